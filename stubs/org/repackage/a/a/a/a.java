// Stand-in for the repackaged HeyTap OpenID service interface (org.repackage.a.a.a.a, an AIDL interface of the HeyTap
// OpenID SDK), written from its one caller app.config.support.RemoteQueryClient: asInterface, and the proxy's query
// (package, signature hash, id name) sent to the vendor's service.
package org.repackage.a.a.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface a extends IInterface {

    abstract class a_2 {
        public static a a(IBinder binder) {
            return binder == null ? null : new a_3(binder);
        }

        public static class a_3 implements a {
            private final IBinder remote;

            a_3(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String a(String pkg, String sign, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeString(pkg);
                    data.writeString(sign);
                    data.writeString(key);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
