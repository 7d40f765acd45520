package app.asset.cache;

import android.content.Context;

import app.config.remote.DialogHelper;

/**
 * dp/px conversions under the names callers use; the conversion itself is DialogHelper.dipToPx.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dpValue) {
        return DialogHelper.dipToPx(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return DialogHelper.dipToPx(context, dpValue);
    }

    public static float pxToSp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
