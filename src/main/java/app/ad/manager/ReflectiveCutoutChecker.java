/*
 * Detects a cutout by calling a method found by reflection, on a class whose name is decoded at
 * runtime. The method is called once per flag value, and a true result for either flag counts as a
 * cutout.
 */
package app.ad.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

/**
 * 通过反射技术实现刘海检测。
 */
public final class ReflectiveCutoutChecker extends CutoutMetrics {

    @Override
    public boolean hasCutout(Context context) throws IllegalAccessException, InvocationTargetException {
        // both flags are always queried; either one reports a cutout
        return querySystemFlag(32)
                | querySystemFlag(8);
    }

    @SuppressLint("PrivateApi")
    public final boolean querySystemFlag(int flag) throws IllegalAccessException, InvocationTargetException {
        // A missing class or method is logged and yields false, while access or invocation errors
        // propagate to the caller.
        try {
            final Class<?> noticeTools = Class.forName(StringDecoder.decode(new byte[]{}, 153));

            Method method = noticeTools.getMethod(StringDecoder2.decode(new byte[]{}, 209), int.class);
            // The class object is passed as the receiver, and a null result throws instead of
            // being unboxed.
            Object invoke = method.invoke(noticeTools, flag);
            if (invoke == null) {
                throw new NullPointerException(StringDecoder2.decode(new byte[]{}, 164));
            }
            return (boolean) invoke;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }
}
