/*
 * Declares a binder interface for a device identifier service, with a client proxy that turns each
 * call into a Parcel transaction on a remote IBinder. Each proxied call obtains a request Parcel
 * and a reply Parcel, then writes the interface token and sends a fixed transaction code. It then
 * reads back any remote exception before the result, and recycles both Parcels in finally.
 * Failures are swallowed: isEnabled yields false, getOaid yields null and resetIdentifier simply
 * returns.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.asset.cache.StringCipher;

public interface IDeviceIdService extends IInterface {


    /**
     * Defines no asInterface or onTransact, so callers build Proxy2 directly around a binder they
     * already hold.
     */
    public abstract class Stub extends Binder implements IDeviceIdService {
        public static class Proxy2 implements IDeviceIdService {

            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isEnabled() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first so the remote side's interface check can accept the
                    // call before it reads anything else.
                    _data.writeInterfaceToken(StringCipher.decode(new byte[]{}, 61));
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    // A nonzero int is read as true, so a reply of 1 gives true and 0 gives false.
                    return _reply.readInt() != 0;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getOaid() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringCipher.decode(new byte[]{}, 230));
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } catch (Throwable e) {
                    _result = null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isTrackingLimited() {
                return false;
            }

            @Override
            public void resetIdentifier() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringCipher.decode(new byte[]{}, 220));
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } catch (Throwable e) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    boolean isEnabled();

    String getOaid();

    boolean isTrackingLimited();

    void resetIdentifier();
}
