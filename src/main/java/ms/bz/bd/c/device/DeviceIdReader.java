/*
 * Reads telephony identifiers by invoking a TelephonyManager method found through reflection,
 * using a method name produced by IoUtils.decode. Both methods are synchronized on the class,
 * share the two static cache fields and return values through StringSanitizer, which turns null
 * into an empty string. Once cachedDeviceId is set, both methods return it without touching
 * TelephonyManager.
 */
package ms.bz.bd.c.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class DeviceIdReader {
    public static String cachedDeviceId = null;
    public static String cachedSerial = null;

    @SuppressLint("MissingPermission")
    public synchronized static String getDeviceId(Context context) {
        // After getSerialNumber has filled cachedDeviceId, this method returns that value and
        // makes no reflection call.
        if (cachedDeviceId != null) {
            return StringSanitizer.sanitize(cachedDeviceId);
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                throw new NullPointerException("null TM");
            }
                Class c = tm.getClass();
                // A missing service, a missing method, an access failure or an invocation failure
                // all end in the empty catch below.
                Method method = c.getDeclaredMethod(new String(IoUtils.decode("")));
                method.setAccessible(true);
                cachedSerial = (String) method.invoke(tm);
        } catch (Throwable ignored) { }
        // Returns the sanitized value stored by this call, or the one from an earlier call, or an
        // empty string when nothing was ever stored.
        return StringSanitizer.sanitize(cachedSerial);
    }

    @SuppressLint("MissingPermission")
    public synchronized static String getSerialNumber(Context context) {
        if (cachedDeviceId != null) {
            return StringSanitizer.sanitize(cachedDeviceId);
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                throw new NullPointerException("null TM");
            }
                Class c = tm.getClass();
                Method method = c.getDeclaredMethod(new String(IoUtils.decode("")));
                method.setAccessible(true);
                // The value is cached here, so every later call to either method returns it
                // straight away.
                cachedDeviceId = (String) method.invoke(tm);
        } catch (Throwable ignored) { }
        return StringSanitizer.sanitize(cachedDeviceId);
    }
}
