/*
 * Static Android helpers that look up resource ids by name in the app's own package, divide
 * doubles with decimal rounding, label the active network, put an activity into sticky immersive
 * full screen, read manifest meta-data as text and test the screen-size class. The methods share
 * no state. getDimensionId builds on getResourceId, and getNetworkType builds on getNetWorkClass.
 * Lookup failures and null contexts mostly come back as 0 or an empty string rather than
 * exceptions.
 */
package app.asset.cache;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import java.math.BigDecimal;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

final public class DeviceUtils {
    /**
     * Resolves the name through the app's own Resources. It returns 0 for a null context or a
     * failed package lookup, and getIdentifier also gives 0 for an unknown name, so 0 always means
     * not found.
     */
    public static int getResourceId(Context context, String resource, String type) {
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                Resources resources = pm.getResourcesForApplication(context.getPackageName());
                return resources.getIdentifier(resource, type, context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Going through Double.toString lets BigDecimal see the short decimal form, not the exact
     * binary value. For example, divide(2.0, 3.0, 2) rounds half up to 0.67. A zero v2 makes
     * BigDecimal.divide throw ArithmeticException.
     */
    public static double divide(double v1, double v2, int scale){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Returns an empty string for a null context or when no network is connected or connecting.
     * Otherwise it returns one decoded label when the type name matches, or the subtype label.
     */
    public static String getNetworkType(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 248));
            NetworkInfo activeNetworkinfo = connectivityManager.getActiveNetworkInfo();
            if (null != activeNetworkinfo && activeNetworkinfo.isConnectedOrConnecting()) {
                String name = activeNetworkinfo.getTypeName();
                // Only the type name is lower-cased, so the decoded string must itself be lower
                // case to match.
                if (name.toLowerCase().equals(StringDecoder2.decode(new byte[]{}, 166)))
                    return StringDecoder.decode(new byte[]{}, 104);
                else {
                    return getNetWorkClass(activeNetworkinfo.getSubtype());
                }
            } else return "";
        }else {return "";}
    }

    /**
     * Any subtype not listed here, including ones added in later platform levels, falls to the
     * default label.
     */
    private static String getNetWorkClass(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return StringDecoder2.decode(new byte[]{}, 163);
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return StringDecoder.decode(new byte[]{}, 150);
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return StringDecoder.decode(new byte[]{}, 147);
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return StringDecoder2.decode(new byte[]{}, 77);
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return StringDecoder2.decode(new byte[]{}, 216);
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return StringDecoder.decode(new byte[]{}, 13);
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return StringDecoder.decode(new byte[]{}, 210);
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return StringDecoder2.decode(new byte[]{}, 37);
            case TelephonyManager.NETWORK_TYPE_LTE:
                return StringDecoder2.decode(new byte[]{}, 150);
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return StringDecoder2.decode(new byte[]{}, 252);
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return StringDecoder2.decode(new byte[]{}, 82);
            default:
                return StringDecoder.decode(new byte[]{}, 241);
        }
    }

    public static int getDimensionId(Context context){
        if(context!=null){
            return getResourceId(context,StringDecoder.decode(new byte[]{}, 45),StringDecoder.decode(new byte[]{}, 239));
        }
        return 0;
    }
    /**
     * set each activity where you need full screen
     */
    public static void setImmersiveMode(Activity activity){
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from KITKAT, so older devices keep their
        // window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                            View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Appending to "" turns any meta-data value into text, so an integer 5 becomes "5". A missing
     * key, or a null metaData bundle (which throws and is caught), yields "".
     */
    public static String getMetaDataString(Context context,String key){
        String metaKey = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData.get(key) != null) {
                metaKey += appInfo.metaData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metaKey;
    }

    /**
     * Size constants run SMALL < NORMAL < LARGE < XLARGE, so >= LARGE counts both large classes,
     * while UNDEFINED (0) is not a tablet.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
