package app.asset.cache;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread through one Handler on the main Looper.
 */
public final class MainThread {

    private static final MainThread INSTANCE = new MainThread();
    private static Handler handler;

    public static MainThread getInstance() {
        return INSTANCE;
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }
}
