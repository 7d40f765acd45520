package app.ad.manager;

import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import runtime.internal.checks.ReflectionHelper;

/**
 * {@link CutoutMetrics} implementation that queries a class loaded through the context's class loader.
 */
public final class SystemNotchChecker extends CutoutMetrics {
    @Override
    public boolean hasCutout(Context context) throws IllegalAccessException, InvocationTargetException {
        ReflectionHelper.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, 95));
        return readSystemFlag(context);
    }

    /**
     * Calls a static no-argument boolean method of a class loaded through the context's class loader.
     * Returns {@code false} if the class or the method is missing.
     */
    public final boolean readSystemFlag(Context context) throws IllegalAccessException, InvocationTargetException {
        boolean isNotchOpen = false;
        try {
            Class<?> cls = context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 225));
            Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, 240));
            Object object = method.invoke(cls);
            if (object == null) {
                throw new NullPointerException(StringDecoder2.decode(new byte[]{}, 32));
            }
            isNotchOpen = (boolean) object;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return isNotchOpen;
    }


    /**
     * Uses reflection to read a flag and an {@code int[]} size; the second element is used as the
     * height when the flag is set, otherwise the height is 0.
     */
    @Override
    public Rect getStatusBarInsets(Context context) {
        ReflectionHelper.checkParameterNotNull(context, StringDecoder2.decode(new byte[]{}, 230));

        int h = 0;

        try {
            Class<?> DimensionUtils = context.getClassLoader().loadClass(StringDecoder2.decode(new byte[]{}, 210));
            try {

                Method method1 = DimensionUtils.getMethod(StringDecoder.decode(new byte[]{}, 170));
                Object o1 = method1.invoke(DimensionUtils);
                if (o1 == null) {
                    throw new NullPointerException(StringDecoder2.decode(new byte[]{}, 45));
                }
                boolean bl = (boolean) o1;

                Method method2 = DimensionUtils.getMethod(StringDecoder2.decode(new byte[]{}, 105));
                Object o2 = method2.invoke(DimensionUtils);
                if (o2 == null) {
                    throw new NullPointerException(StringDecoder2.decode(new byte[]{}, 40));
                }
                int[] wh = (int[]) o2;
                h = bl ? Integer.parseInt(String.valueOf(wh[1])) : 0;
            } catch (Exception e) {
                e.printStackTrace();
                h = 0;
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            h = 0;
        } catch (Exception e) {
            e.printStackTrace();
            h = 0;
        }

        return getRotatedInsets(context, h);

    }


}
