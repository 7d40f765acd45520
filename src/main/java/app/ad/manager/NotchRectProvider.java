package app.ad.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.Method;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import runtime.internal.checks.ReflectionHelper;

/**
 * {@link CutoutMetrics} implementation that reads the notch state through a reflected static lookup
 * and the status bar height from a dimension resource.
 */
public final class NotchRectProvider extends CutoutMetrics {

    /**
     * Name of the class that {@link #invokeStaticString(String, String)} looks up reflectively.
     */
    public final String targetClassName = "android.os.SystemProperties";

    @Override
    public boolean hasCutout(Context context) {
        ReflectionHelper.checkParameterNotNull(context, StringDecoder2.decode(new byte[]{}, 216));

        // MIUI's notch property: "1" on phones with a notch
        return ReflectionHelper.areEqual(invokeStaticString("ro.miui.notch", "0"), "1");
    }

    /**
     * Uses reflection to call a static {@code (String, String)} method of {@link #targetClassName}.
     *
     * @param key     first argument of the call
     * @param defaultValue second argument of the call, also returned when the call fails
     * @return the method's result, or {@code defaultValue} on failure
     */
    @SuppressLint("PrivateApi")
    public final String invokeStaticString(String key, String defaultValue) {
        Class<?> clazz;
        Method m = null;
        ReflectionHelper.checkParameterNotNull(key, StringDecoder2.decode(new byte[]{}, 72));
        ReflectionHelper.checkParameterNotNull(defaultValue, StringDecoder.decode(new byte[]{}, 185));

        try {
            clazz = Class.forName(targetClassName);

            ReflectionHelper.checkValueNotNull(clazz, StringDecoder.decode(new byte[]{}, 208));

            m = clazz.getMethod("get", String.class, String.class);

            ReflectionHelper.checkValueNotNull(m, StringDecoder2.decode(new byte[]{}, 22));

            Object value = m.invoke(clazz, key, defaultValue);
            if (value == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, 251));
            }
            return (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // any other failure falls back to the default as well
        }
        return defaultValue;
    }

    /**
     * Reads the status bar height from a dimension resource; falls back to the default insets
     * when the resource is missing or zero.
     */
    @Override
    public Rect getStatusBarInsets(Context context) {
        ReflectionHelper.checkParameterNotNull(context, StringDecoder2.decode(new byte[]{}, 55));

        int h = 0;

        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 219),
                StringDecoder2.decode(new byte[]{}, 88),
                StringDecoder2.decode(new byte[]{}, 40)
        );
        if (resourceId > 0) {
            h = context.getResources().getDimensionPixelSize(resourceId);
        }

        return h == 0 ? super.getStatusBarInsets(context) : getRotatedInsets(context, h);
    }


}
