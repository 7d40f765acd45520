/*
 * Declares a binder interface that returns identifier strings, overall or for a given package, and
 * reports whether the service supports them. Stub is the server half: onTransact checks the
 * interface token, dispatches codes 1 to 5 to getOAID, getVAID, isSupported, getOAIDForPackage and
 * getVAIDForPackage, and writes a no-exception marker followed by the result. Proxy2 is the client
 * half and sends the same codes with the same argument layout. Strings come back null on failure,
 * and isSupported comes back false.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringCipher;

public interface IOaidService extends IInterface {


    /**
     * A subclass supplies the five interface methods, and this class only moves Parcel data in and
     * out of them.
     */
    abstract class Stub extends Binder implements IOaidService {

        /**
         * Prefers an in-process implementation found on the binder; anything else is wrapped in a
         * proxy.
         */
        public static IOaidService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(StringCipher.decode(new byte[]{}, 207));
            // The instanceof test already rejects null, so a missing local interface also falls
            // through to the proxy.
            if (((iin != null) && (iin instanceof IOaidService))) {
                return ((IOaidService) iin);
            }
            return new Proxy2(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Decoded on every call and used both to answer the interface query and to verify each
            // incoming token.
            String descriptor = StringDecoder.decode(new byte[]{}, 241);
            Object _result;
            switch (code) {
                // Binder's descriptor query is answered without a token check, since the caller is
                // asking which interface this is.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case 1:
                    // enforceInterface throws if the caller's token does not match, so the
                    // implementation never runs for a mismatched caller.
                    data.enforceInterface(descriptor);
                    _result = this.getOAID();
                    // The no-exception marker must precede the payload because the proxy calls
                    // readException before it reads the string.
                    reply.writeNoException();
                    reply.writeString(((String) _result));
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    _result = this.getVAID();
                    reply.writeNoException();
                    reply.writeString(((String) _result));
                    return true;
                case 3: {
                    data.enforceInterface(descriptor);
                    boolean _arg0 = this.isSupported();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false, which the proxy reads
                    // back with a nonzero test.
                    reply.writeInt(_arg0 ? 1 : 0);
                    return true;
                }
                case 4: {
                    data.enforceInterface(descriptor);
                    // The package name sits right after the token, where the proxy wrote it.
                    String _arg0 = data.readString();
                    _result = this.getOAIDForPackage(_arg0);
                    reply.writeNoException();
                    reply.writeString(((String) _result));
                    return true;
                }
                case 5: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    _result = this.getVAIDForPackage(_arg0);
                    reply.writeNoException();
                    reply.writeString(((String) _result));
                    return true;
                }
                // Other codes go to Binder's own handling, which covers the standard system
                // transactions.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Each method sends the code that onTransact above maps to the same method, so the two
         * halves must keep codes and argument order in step.
         */
        public static class Proxy2 implements IOaidService {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public String getOAID() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 126));
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    _result = null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getVAID() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 119));
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    _result = null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupported() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(StringCipher.decode(new byte[]{}, 190));
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero reply counts as supported.
                    _result = 0 != _reply.readInt();
                } catch (Throwable e) {
                    _result = false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getOAIDForPackage(String packageName) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringCipher.decode(new byte[]{}, 46));
                    // Written after the token and before transact, in the position onTransact
                    // reads it from.
                    _data.writeString(packageName);
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    _result = null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getVAIDForPackage(String packageName) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 102));
                    // Same layout as getOAIDForPackage: token, then package name, but sent under
                    // code 5.
                    _data.writeString(packageName);
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    _result = null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    String getOAID();

    String getOAIDForPackage(String packageName);

    String getVAID();

    String getVAIDForPackage(String packageName);

    boolean isSupported();
}
