/*
 * Declares a binder interface with a single getOaid call. Stub attaches itself as the local
 * implementation and converts binders in asInterface, and Proxy2 performs the call over a remote
 * IBinder with transaction code 1. A null result stands for any failure on the way.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringCipher;

public interface IOaidProvider extends IInterface {


    abstract class Stub extends Binder implements IOaidProvider {

        public Stub() {
            // Attaching this object lets a same-process queryLocalInterface with a matching
            // descriptor return it directly instead of a proxy.
            this.attachInterface(this, StringCipher.decode(new byte[]{}, 29));
        }

        // Yields the local interface registered for the descriptor, otherwise a proxy to the remote binder.
        public IOaidProvider asInterface(IBinder obj) {
            // A null binder gives null rather than a proxy around nothing.
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(StringDecoder.decode(new byte[]{}, 35));
            if (iin instanceof IOaidProvider) {
                return (IOaidProvider) iin;
            }
            return new Proxy2(obj);
        }
    }

    String getOaid();

    class Proxy2 implements IOaidProvider {
        private IBinder remote;

        public Proxy2(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public String getOaid() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String _result;
            try {
                _data.writeInterfaceToken(StringCipher.decode(new byte[]{}, 138));
                remote.transact(1, _data, _reply, 0);
                // Rethrows an exception the remote side wrote into the reply, which the catch
                // below then turns into null.
                _reply.readException();
                _result = _reply.readString();
            } catch (Throwable e) {
                // Both transport failures and remote exceptions land here, so null covers either
                // case.
                _result = null;
                e.printStackTrace();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }
    }
}
