/*
 * Utility routines for the game SDK: device capability checks, package signature digests, random
 * and time-based tokens, and formatting of amounts. Every method first calls PatchProxy.proxy with
 * its own numeric id and parameter types, and returns the proxied result instead of running its
 * own body whenever that result reports isSupported. The capability checks share one integer
 * level, read by reflection and cached in a static field, which hasMinCheckLevel, hasMinGuardLevel
 * and hasPositiveLevel compare against thresholds. isReady and isUidAllowed build on those checks.
 * The remaining methods are independent helpers built on digest and randomness primitives.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.wali.basetool.ConfigStore;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

import strguard.encoding.runtime.StringDecoder.impl.AdConfig;
import strguard.encoding.runtime.StringDecoder.impl.StringDecoder2;

public class SocketTouch {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * hasMinCheckLevel and hasMinGuardLevel compare against these same values written as literals,
     * so change the constants and the literals together.
     */
    private static final int MIN_CHECK_LEVEL = 4;
    private static final int MIN_GUARD_LEVEL = 6;
    /**
     * -1 means not loaded yet, and loadCachedLevel reads it again whenever it is negative.
     */
    private static int cachedLevel = -1;

    private static boolean hasMinCheckLevel(Context context) {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[]{Context.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1794, clsArr, Boolean.TYPE);
        // If the level lookup failed, the cached level is -1, so this check returns false.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : loadCachedLevel() >= 4;
    }

    public static boolean hasMinGuardLevel(Context context) {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[]{Context.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1795, clsArr, Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : loadCachedLevel() >= 6;
    }

    public static boolean hasPositiveLevel(Context context) {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[]{Context.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1797, clsArr, Boolean.TYPE);
        // Unlike the two threshold checks, a level of 1, 2 or 3 already passes here.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : loadCachedLevel() > 0;
    }

    // Reads the level once through reflection and caches it; stays negative if the lookup fails.
    private static int loadCachedLevel() {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1798, clsArr, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Because the cache is only skipped when non-negative, a failed lookup or a parsed
        // negative value triggers a new reflective lookup on every call.
        if (cachedLevel < 0) {
            try {
                Class<?> cls = Class.forName(StringDecoder2.decode(new byte[0], 60));
                Method method = cls.getMethod(StringDecoder2.decode(new byte[0], 141), new Class[]{String.class, String.class});
                Object[] objArr = new Object[2];
                objArr[0] = AdConfig.timer(new byte[0], 154);
                objArr[1] = StringDecoder2.decode(new byte[0], 148);
                // The static method is invoked with the class as receiver, which reflection
                // ignores for static methods; a non-numeric result throws NumberFormatException,
                // which is caught below and leaves the cache unchanged.
                cachedLevel = Integer.parseInt((String) method.invoke(cls, objArr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedLevel;
    }

    private static String getSystemProperty(String str) {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[]{String.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1799, clsArr, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Any failure in the reflective lookup or call, including a missing class or method,
        // leaves the result as the empty string.
        String str2 = "";
        try {
            Method method = Class.forName(AdConfig.timer(new byte[0], 47)).getMethod(AdConfig.timer(new byte[0], 203), new Class[]{String.class});
            Object[] objArr = new Object[1];
            objArr[0] = str;
            str2 = (String) method.invoke(null, objArr);
            return str2;
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    public static boolean isUidAllowed(Context context) {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[]{Context.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1796, clsArr, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean z = false;
        // The reflective query runs only when the cached level is at least 6; below that the
        // answer is false without any lookup.
        if (hasMinGuardLevel(context)) {
            try {
                int myUid = Process.myUid();
                Class cls = Class.forName(AdConfig.timer(new byte[0], 225));
                // The process's own uid is passed as the single int argument.
                Object invoke = cls.getMethod(AdConfig.timer(new byte[0], 132), new Class[]{Integer.TYPE}).invoke(cls, new Object[]{Integer.valueOf(myUid)});
                // A null or non-Boolean result leaves the answer false.
                if (invoke instanceof Boolean) {
                    z = ((Boolean) invoke).booleanValue();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return z;
    }

    public static boolean isReady(Context context) {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        boolean z = false;
        Class[] clsArr = new Class[]{Context.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1793, clsArr, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Short-circuit evaluation means readStaticFlag is not consulted when the level is below
        // 4.
        if (hasMinCheckLevel(context) && readStaticFlag()) {
            z = true;
        }
        return z;
    }

    public static boolean readStaticFlag() {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1800, clsArr, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean z = false;
        try {
            Class<?> cls = Class.forName(StringDecoder2.decode(new byte[0], 133));
            // Reads a static boolean field; a missing class or field, a null value or a
            // non-Boolean value all throw and are swallowed below, so the result is false.
            z = ((Boolean) cls.getField(StringDecoder2.decode(new byte[0], 189)).get(cls)).booleanValue();
        } catch (Exception unused) {
        }
        return z;
    }

    public static String[] getPackageSignatureInfo(Context context, String str) {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[]{Context.class, String.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 1786, clsArr, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        PackageInfo packageInfo;
        String[] strArr = null;
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills packageInfo.signatures.
            packageInfo = context.getPackageManager().getPackageInfo(str, 64);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo != null) {
            // Only the first signature is digested; the array is {signature digest, versionCode as
            // decimal text}, and null is returned when the package is not installed.
            strArr = new String[]{digestSignature(packageInfo.signatures[0].toByteArray()), "" + packageInfo.versionCode};
        }
        return strArr;
    }

    private static String digestSignature(byte[] bArr) {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[]{byte[].class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bArr}, null, changeQuickRedirect, true, 1787, clsArr, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String str = null;
        if (bArr == null) {
            return null;
        }
        // The raw signature bytes are hex-encoded first, and that hex text, not the raw bytes, is
        // what gets digested.
        String hex = HmacSHA1Encryption.toHex(bArr).toString();
        try {
            // If the charset named here is unsupported, the exception is logged and the method
            // returns null.
            str = HmacSHA1Encryption.toHex(MD5.digest(hex.getBytes(AdConfig.timer(new byte[0], 147)))).toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    // Random slice of the MD5 of both values, followed by the slice's offset and length.
    public static String buildDigestTag(String str, String str2) {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[]{String.class, String.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 1790, clsArr, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty inputs both become empty strings so the concatenation never contains the
        // text null.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        if (TextUtils.isEmpty(str2)) {
            str2 = "";
        }
        String digest = MD5.digestToHex((str + StringDecoder2.decode(new byte[0], 159) + str2).getBytes());
        // randomUpTo returns at least 1, so the slice never starts at index 0; start ranges over 1
        // to 20.
        int start = randomUpTo(20);
        // Length ranges from 1 up to the characters remaining after start; for example with a
        // 32-character digest and start 5 the length is 1 to 27, and substring(5, 5 + length)
        // stays within bounds.
        int length = randomUpTo(digest.length() - start);
        String slice = digest.substring(start, start + length);
        // The offset and length are appended so a receiver can recompute the digest and check the
        // slice.
        String range = start + StringDecoder2.decode(new byte[0], 2) + length;
        return AdConfig.timer(new byte[0], 205) + slice + StringDecoder2.decode(new byte[0], 134) + range;
    }

    public static String generateUuidDigest() {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1789, clsArr, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A fresh random UUID is hashed on each call, so two calls practically never return the
        // same value.
        return MD5.digestToString(UUID.randomUUID().toString().getBytes());
    }

    public static String getTimeDelta() {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1788, clsArr, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        long j;
        // The stored value is expected to be a millisecond timestamp in decimal text.
        String stored = ConfigStore.getInstance().get(AdConfig.timer(new byte[0], 123));
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // With nothing stored, the current epoch time in milliseconds is returned unchanged rather
        // than a difference.
        if (TextUtils.isEmpty(stored)) {
            j = timeInMillis;
        } else {
            // A stored value that is not a valid long throws NumberFormatException, which is not
            // caught here and reaches the caller.
            j = timeInMillis - Long.valueOf(stored).longValue();
        }
        return String.valueOf(j);
    }

    public static String formatAmount(long j) {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[]{Long.TYPE};
        int i = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 1792, clsArr, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Integer division truncates toward zero, so 1250 gives 12 and -150 gives -1; this text is
        // used only when there is no remainder.
        String valueOf = String.valueOf(j / 100);
        // For 1250 the remainder is 50, so the formatted branch is taken with 12.5; for 1200 the
        // remainder is 0 and the plain 12 is returned. Negative values with a remainder, such as
        // -150, also take the formatted branch.
        if ((((double) j) % 100.0d) != 0.0d) {
            i = 1;
        }
        return i != 0 ? String.format(AdConfig.timer(new byte[0], 239), new Object[]{Double.valueOf(((double) j) / 100.0d)}) : valueOf;
    }

    public static int randomUpTo(int i) {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        // The array is passed before its element is assigned, but it is the same array object, so
        // clsArr[0] already holds Integer.TYPE when proxy runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 1791, clsArr, clsArr[0] = Integer.TYPE);
        // Random.nextInt(i) yields 0 to i - 1, so the result ranges from 1 to i inclusive; i of 0
        // or less throws IllegalArgumentException. A new Random is created on every call.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : new Random().nextInt(i) + 1;
    }

    public static String shortDigest(String str) {
        ChangeQuickRedirect changeQuickRedirect = SocketTouch.changeQuickRedirect;
        Class[] clsArr = new Class[]{String.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1801, clsArr, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance(AdConfig.timer(new byte[0], 19));
            // getBytes uses the platform default charset, so the same text can digest differently
            // on platforms with different defaults.
            byte[] bytes = str.getBytes();
            instance.update(bytes, 0, bytes.length);
            // Flag 8 is Base64.URL_SAFE, and only the first 16 characters of the encoded digest
            // are kept; if the encoding is shorter than 16, substring throws and the method
            // returns the empty string.
            return Base64.encodeToString(instance.digest(), 8).substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }
}
