/*
 * Wraps android.util.Log debug, error, info and warning calls behind one static switch. Output
 * appears only after setEnabled(true), since the flag starts false.
 */
package app.stats.data.cache.io.session;

import android.util.Log;

public class OnCloseListener {

    public static boolean enabled;

    public static void d(String name, String msg) {
        if (isEnabled()) {
            Log.d(name, msg);
        }
    }

    public static boolean isEnabled() {
        return OnCloseListener.enabled;
    }

    public static void setEnabled(boolean z) {
        OnCloseListener.enabled = z;
    }

    public static void e(String name, String msg) {
        if (isEnabled()) {
            Log.e(name, msg);
        }
    }

    public static void i(String name, String msg) {
        if (isEnabled()) {
            Log.i(name, msg);
        }
    }

    public static void w(String str, String msg) {
        if (isEnabled()) {
            Log.w(str, msg);
        }
    }
}
