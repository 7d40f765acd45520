/*
 * Reports no cutout by default and turns the status bar height into an inset rectangle on the
 * screen edge where the current display rotation puts it. getStatusBarInsets reads the height from
 * the platform status_bar_height dimen and passes it to getRotatedInsets, which reads the default
 * display's rotation.
 */
package app.ad.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

/**
 * 刘海屏检测与定位。
 */
public class CutoutMetrics {

    /**
     * Default for devices with no specific check; the throws clause lets reflective overrides pass
     * their failures up to the caller.
     */
    public boolean hasCutout(Context context) throws IllegalAccessException, InvocationTargetException {
        return false;
    }

    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public Rect getStatusBarInsets(Context context) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives 0, so every rotation then yields an all-zero rectangle instead
        // of failing.
        int statusBarHeight = identifier > 0 ? resources.getDimensionPixelOffset(identifier) : 0;
        return getRotatedInsets(context, statusBarHeight);
    }

    public final Rect getRotatedInsets(Context context, int statusBarHeight) {
        Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
        if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, 80));
        }
        WindowManager windowManager = (WindowManager) systemService;

        final Display display = windowManager.getDefaultDisplay();
        final int rotation = display.getRotation();

        // For example, height 63 at ROTATION_90 gives left 63, while ROTATION_180 and any unlisted
        // value give all zeros.
        switch (rotation) {
            case Surface.ROTATION_0:
                return new Rect(0, statusBarHeight, 0, 0);
            case Surface.ROTATION_90:
                return new Rect(statusBarHeight, 0, 0, 0);
            case Surface.ROTATION_180:
                return new Rect();
            case Surface.ROTATION_270:
                return new Rect(0, 0, statusBarHeight, 0);
        }
        return new Rect(0, 0, 0, 0);
    }

}
