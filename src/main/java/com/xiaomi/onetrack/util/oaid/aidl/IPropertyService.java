/*
 * Provides a binder lookup of a property named by three strings, structured like the provider
 * variant. asInterface gives back a local implementation if the binder holds one, otherwise a
 * Proxy2 around it. Proxy2.getProperty writes the token, then category, iface and property, and
 * sends them as transaction code 1. It returns the reply string, or null when anything fails.
 * getProperty exists only on Proxy2, so it is called through that type.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringCipher;

public interface IPropertyService extends IInterface {

    abstract class Stub extends Binder implements IPropertyService {

        public static IPropertyService asInterface(IBinder obj) {
            // Null input returns null without building a proxy.
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(StringDecoder.decode(new byte[]{}, 238));
            if (iin != null && iin instanceof IPropertyService) {
                return (IPropertyService) iin;
            }
            return new Proxy2(obj);
        }

        public static class Proxy2 implements IPropertyService {

            /**
             * Public field, so the wrapped binder can be read or replaced from outside.
             */
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getProperty(String category, String iface, String property) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringCipher.decode(new byte[]{}, 175));
                    // Argument order is part of the wire format: category, then iface, then
                    // property.
                    _data.writeString(category);
                    _data.writeString(iface);
                    _data.writeString(property);
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // Read before finally runs, so the recycled reply no longer matters to the
                    // result.
                    return _reply.readString();
                } catch (Exception e) {
                    // Any Exception, including a remote one, turns into null.
                    e.printStackTrace();
                    return null;
                } finally {
                    _data.recycle();
                    _reply.recycle();
                }
            }
        }
    }
}
