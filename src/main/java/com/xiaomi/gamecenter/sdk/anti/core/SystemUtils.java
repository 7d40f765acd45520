/*
 * Device and network checks in which every method first asks PatchProxy for a patched result and
 * returns it when one is supported. getSdkVersion reads a system value through reflection and
 * caches it in cachedSdkLevel. isSdkSupported compares that value against 6, and isUidRestricted
 * runs a second reflective query for the process uid only when that comparison passes.
 * isNetworkConnected queries ConnectivityManager, and formatDuration turns milliseconds into hours
 * and minutes through a decoded format pattern.
 */
package com.xiaomi.gamecenter.sdk.anti.core;

import android.content.Context;
import android.net.ConnectivityManager;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Locale;

import app.asset.cache.AdConfig;
import app.asset.cache.StringDecoder;

public class SystemUtils {
    /**
     * -1 means not yet read; it stays -1 after a failed read, so the next call tries again.
     */
    private static int cachedSdkLevel = -1;
    private static final int sdkLevelLow = 4;
    private static final int sdkLevelMin = 6;
    public static ChangeQuickRedirect changeQuickRedirect;

    // Reads the value once through reflection and caches it.
    private static int getSdkVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 416, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (cachedSdkLevel < 0) {
            try {
                Class<?> cls = Class.forName(AdConfig.decode(new byte[]{}, 98));
                // The Class object is passed as the receiver of a static method; the two string
                // arguments yield a String that is parsed, and non-numeric text throws and is
                // caught below.
                cachedSdkLevel = Integer.parseInt((String) cls.getMethod(AdConfig.decode(new byte[]{}, 19), new Class[]{String.class, String.class}).invoke(cls, new Object[]{StringDecoder.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 216)}));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedSdkLevel;
    }

    public static boolean isSdkSupported(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 417, new Class[]{Context.class}, Boolean.TYPE);
        // A failed read leaves -1, which makes this false.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : getSdkVersion() >= 6;
    }

    public static boolean isUidRestricted(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 418, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Stays false when the SDK check fails, reflection throws, or the result is not a Boolean.
        boolean isSupported = false;
        if (isSdkSupported(context)) {
            try {
                int myUid = android.os.Process.myUid();
                Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, 121));
                Object res = cls.getMethod(AdConfig.decode(new byte[]{}, 82), new Class[]{Integer.TYPE}).invoke(cls, new Object[]{Integer.valueOf(myUid)});
                if (res instanceof Boolean) {
                    isSupported = ((Boolean) res).booleanValue();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return isSupported;
    }

    public static boolean isNetworkConnected(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 419, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 221));
        // False when there is no active network or it reports not connected.
        if (cmgr.getActiveNetworkInfo() == null || !cmgr.getActiveNetworkInfo().isConnected()) {
            return false;
        }
        return true;
    }

    public static String formatDuration(long duration) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(duration)}, null, changeQuickRedirect, true, 420, new Class[]{Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Integer division truncates: 5,430,000 ms gives 90 minutes, passed as 1 hour and 30
        // minutes; a negative duration gives negative parts.
        long minutes = duration / 1000 / 60;
        return String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, 180), new Object[]{Integer.valueOf((int) (minutes / 60)), Integer.valueOf((int) (minutes % 60))});
    }
}
