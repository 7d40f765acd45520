/*
 * Computes an ID string once per process. The constructor reflectively loads a class named by a
 * decoded string, finds a method on it taking a Context, and derives the ID. b wraps construction
 * in a double-checked singleton, and a() returns the stored value. A prior value is read through
 * an i object before the reflective call is tried.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.common.util.i;

import java.lang.reflect.Method;

import shell.common.common.core.core.StringDecoder;
import shell.common.common.core.core.StringDecoder2;

public class d {
    public static final String f = null;
    /**
     * volatile so the double-checked locking in b sees a fully built instance.
     */
    public static volatile d g;
    public static final String h = null;
    public static final String i = null;
    public static final String j = null;
    public i d;
    public Class<?> b;
    public Object a;
    public Method c;
    public String e;

    public d(Context context) {
        String className = StringDecoder.decode(new byte[]{}, 231);
        try {
            b = Class.forName(className);
            a = b.newInstance();
        } catch (Exception e) {
            // 捕获异常，不做处理
        }
        // If loading failed, b is null, so getMethod throws a NullPointerException that the helper
        // catches, leaving c null.
        c = a(b, StringDecoder2.decode(new byte[]{}, 45), Context.class);
        e = a(context);
    }



    private Method a(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        try {
            return clazz.getMethod(methodName, parameterTypes);
        } catch (Exception e) {
            // 捕获异常，不做处理
        }
        return null;
    }


    public static d b(Context context) {
        if (g == null) {
            synchronized (d.class) {
                if (g == null) {
                    g = new d(context);
                }
            }
        }
        return g;
    }

    private i c(Context context) {
        if (d == null) {
            d = new i(context.getApplicationContext(), StringDecoder2.decode(new byte[]{}, 156));
        }
        return d;
    }

    private String a(Context context) {
        if (context == null) {
            return null;
        }
        // A non-null value from i.a is reused; only a null triggers the reflective call, whose
        // result is passed to i.b under a separately decoded key.
        String id = c(context).a(StringDecoder2.decode(new byte[]{}, 209), (String)null);
        if (id == null) {
            id = a(context, c);
            c(context).b(StringDecoder2.decode(new byte[]{}, 61), id);
        }
        // An ID equal to a decoded sentinel is reported as null.
        if (TextUtils.equals(id, StringDecoder.decode(new byte[]{}, 14))) {
            return null;
        }
        return id;
    }

    private String a(Context context, Method idMethod) {
        Object target = a;
        // A missing instance or method yields one decoded fallback; a failed or non-String invoke
        // yields another.
        if (target != null && idMethod != null) {
            try {
                Object result = idMethod.invoke(target, context);
                if (result instanceof String) {
                    return (String)result;
                }
            } catch (Exception e) {
                MLog.e(StringDecoder.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 77), e);
            }
            return StringDecoder.decode(new byte[]{}, 172);
        }
        return StringDecoder2.decode(new byte[]{}, 118);
    }

    public String a() {
        return e;
    }
}
