/*
 * Fetches a string value for a key from a bound remote service, binding on first use and waiting
 * for the connection callback. fetchValue binds through serviceConnection, whose
 * onServiceConnected stores the binder proxy in service and notifies lock to wake the blocked
 * caller. queryRemote then passes the app's package name, a hex digest of its first signing
 * certificate and the key to the remote call. The package name and digest are cached in fields
 * after they are first computed. A bind failure, a timeout or a RemoteException yields an empty
 * string, while a call on the main thread throws.
 */
package app.config.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.repackage.a.a.a.a;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class RemoteQueryClient {
    /**
     * Set by onServiceConnected and cleared on disconnect; while it is null, fetchValue binds
     * first.
     */
    public a service = null;
    public String packageName = null;
    /**
     * Stays null if no signature or digest algorithm was found, so the next query recomputes it.
     */
    public String signatureHash = null;
    /**
     * Monitor for the hand-off between the thread delivering onServiceConnected and the thread
     * blocked in fetchValue.
     */
    public final Object lock = new Object();
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Assigned before notify, so the woken waiter sees the proxy once it reacquires lock.
            RemoteQueryClient.this.service = a.a_2.a(service);
            synchronized (RemoteQueryClient.this.lock) {
                RemoteQueryClient.this.lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            RemoteQueryClient.this.service = null;
        }
    };

    /**
     * Holder-class idiom: the shared instance is created on first access to ClientHolder.
     */
    public static class ClientHolder {
        public static final RemoteQueryClient client = new RemoteQueryClient();
    }

    public RemoteQueryClient() {
    }

    /**
     * Synchronized so that only one caller binds or queries at a time; lock.wait releases lock but
     * keeps this instance's monitor held.
     */
    public synchronized String fetchValue(Context context, String key) {
        String result;
        // Refuses main-thread callers because the method can block for up to three seconds.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 178));
        }
        if (this.service == null) {
            boolean ret = false;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecoder2.decode(new byte[]{}, 6), StringDecoder2.decode(new byte[]{}, 17)));
            intent.setAction(StringDecoder.decode(new byte[]{}, 102));
            // Flag 1 is BIND_AUTO_CREATE, which starts the service if it is not already running.
            ret = context.bindService(intent, this.serviceConnection, 1);
            if (ret) {
                // wait up to 3 seconds for the service connection
                synchronized (this.lock) {
                    try {
                        // On a timeout or an interrupt, service may still be null and the check
                        // below returns an empty string; a late connection still fills service for
                        // a later call.
                        this.lock.wait(3000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (this.service == null) {
            result = "";
        } else {
            try {
                result = queryRemote(context, key);
            } catch (RemoteException e) {
                e.printStackTrace();
                result = "";
            }
        }
        return result;
    }

    /**
     * True when the package is installed with a version code of at least 1; API 28 and newer read
     * getLongVersionCode instead of versionCode.
     */
    public boolean hasInstalledPackage(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(StringDecoder.decode(new byte[]{}, 34), 0);
            if (Build.VERSION.SDK_INT < 28) {
                if (packageInfo != null && packageInfo.versionCode >= 1) {
                    return true;
                }
                return false;
            } else if (packageInfo != null && packageInfo.getLongVersionCode() >= 1) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final String queryRemote(Context context, String key) throws RemoteException {
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty(this.signatureHash)) {
            String hash = null;
            Signature[] signatures;
            try {
                // Flag 64 is GET_SIGNATURES.
                signatures = context.getPackageManager().getPackageInfo(this.packageName, 64).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                signatures = null;
            }
            if (signatures != null && signatures.length > 0) {
                // hex digest of the first signing certificate
                Signature signature = signatures[0];
                String algorithm = StringDecoder2.decode(new byte[]{}, 101);
                byte[] signatureBytes = signature.toByteArray();
                try {
                    MessageDigest digest = MessageDigest.getInstance(algorithm);
                    if (digest != null) {
                        byte[] hashBytes = digest.digest(signatureBytes);
                        StringBuilder builder = new StringBuilder();
                        int length = hashBytes.length;
                        for (int i = 0; i < length; i++) {
                            // OR-ing in 0x100 forces three hex digits, so substring(1, 3) keeps
                            // two with any leading zero; for example byte 0x0a gives 10a, then 0a.
                            builder.append(Integer.toHexString(hashBytes[i] & 0xff | 0x100).substring(1, 3));
                        }
                        hash = builder.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            this.signatureHash = hash;
        }
        a remote = this.service;
        String pkg = this.packageName;
        String sign = this.signatureHash;

        String value = ((a.a_2.a_3) remote).a(pkg, sign, key);
        // Null or empty remote answers are normalized to an empty string.
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
