package com.app.market;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.google.extra.platform.Utils;
import com.xiaomi.gamecenter.channel.apksign.ChannelCommentUtil;
import com.xiaomi.onetrack.crypto.DigestUtils;

import app.ads.sdk.ActivityHolder;
import app.asset.cache.DisplayInfo;
import app.asset.cache.MmkvStore;
import app.stats.data.cache.io.session.ExitCallbackRegistry;

/** Device and package facts from Android's own APIs, the manifest's meta-data and the key-value store. */
public class DeviceInfo {
    private static DeviceInfo instance;
    private static String cachedDeviceId;
    private static String cachedSerial;
    private static int launchCount = -1;

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    private static Context context() {
        return ActivityHolder.getInstance().getContext();
    }

    /** 0 in landscape, 1 otherwise. */
    public int getScreenMode() {
        Context ctx = context();
        if (ctx != null && ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 0;
        }
        return 1;
    }

    public static DisplayInfo getScreenSize(Context ctx) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        return new DisplayInfo(metrics.widthPixels, metrics.heightPixels);
    }

    public static String getAndroidId() {
        try {
            String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getHashedDeviceId() {
        return ExitCallbackRegistry.md5(getAndroidId().getBytes());
    }

    /** The IMEI, where the system still gives it. */
    public static String getCachedDeviceId() {
        if (cachedDeviceId == null) {
            try {
                TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
                cachedDeviceId = tm.getDeviceId();
            } catch (Throwable e) {
                // no permission, or no phone
            }
            if (cachedDeviceId == null) {
                cachedDeviceId = "";
            }
        }
        return cachedDeviceId;
    }

    /** Build.SERIAL (readable before Android 8). */
    public static String getCachedSerial() {
        if (cachedSerial == null) {
            cachedSerial = Build.UNKNOWN.equals(Build.SERIAL) ? "" : Build.SERIAL;
        }
        return cachedSerial;
    }

    public static String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getSystemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    /** Wall-clock time of the last boot, to the second. */
    public static long getBootTimeMillis() {
        return (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000 * 1000;
    }

    /** The OAID once stored; the project has no OAID provider of its own. */
    public static String getStoredSecret() {
        return MmkvStore.getString("oaid", "");
    }

    /** The token the game stored. */
    public static String readStoredToken() {
        return MmkvStore.getString("token", "");
    }

    public static String getOrCreateUuid() {
        String uuid = MmkvStore.getString("uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            MmkvStore.putString("uuid", uuid);
        }
        return uuid;
    }

    /** How many times the app has started, counted once per process. */
    public static int getStoredCount() {
        if (launchCount < 0) {
            launchCount = MmkvStore.getInt("launch_count", 0) + 1;
            MmkvStore.putInt("launch_count", launchCount);
        }
        return launchCount;
    }

    public static String getDefaultChannel() {
        return Utils.metaData("UMENG_CHANNEL");
    }

    public static String getPackageName() {
        Context ctx = context();
        return ctx == null ? "" : ctx.getPackageName();
    }

    /** The version name. */
    public static String getPackageInfoString() {
        try {
            Context ctx = context();
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            return "";
        }
    }

    public static int getBatteryLevel() {
        try {
            BatteryManager bm = (BatteryManager) context().getSystemService(Context.BATTERY_SERVICE);
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } catch (Throwable e) {
            return 0;
        }
    }

    /** The charger plugged in (BatteryManager.BATTERY_PLUGGED_*), 0 on battery. */
    public static int getChargeType() {
        try {
            Intent battery = context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        } catch (Throwable e) {
            return 0;
        }
    }

    public static int getMusicVolume() {
        try {
            AudioManager am = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
            return am.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Throwable e) {
            return 0;
        }
    }

    public static String getWifiSsid() {
        try {
            WifiManager wm = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String ssid = wm.getConnectionInfo().getSSID();
            return ssid == null ? "" : ssid.replace("\"", "");
        } catch (Throwable e) {
            return "";
        }
    }

    /** Joins a server address and a path. */
    public static String applyTransform(String base, String path) {
        return base + path;
    }

    public static String getMapValue(Map map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : value.toString();
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String toHexString(byte[] bytes) {
        return bytes == null ? "" : DigestUtils.bytesToHex(bytes, true);
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = ChannelCommentUtil.hexToBytes(hex);
        return bytes == null ? new byte[0] : bytes;
    }
}
