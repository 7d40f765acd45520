package com.google.extra.platform;

import android.content.Context;
import android.text.TextUtils;

import com.app.market.DeviceInfo;

import app.ads.sdk.ActivityHolder;
import app.asset.cache.DeviceUtils;

/** App and device values for the report, config and pay code: manifest meta-data and DeviceInfo. */
public class Utils {

    public static String getMateDate(Context context, String key) {
        return DeviceUtils.getMetaDataString(context, key);
    }

    public static String metaData(String key) {
        Context context = ActivityHolder.getInstance().getContext();
        return context == null ? "" : DeviceUtils.getMetaDataString(context, key);
    }

    public static String get_prjid() {
        return metaData("prjid");
    }

    public static String get_appid() {
        return metaData("appid");
    }

    public static String getChannel() {
        return DeviceInfo.getDefaultChannel();
    }

    /** The IMEI only, "" where the system does not give it. */
    public static String get_only_imei() {
        return DeviceInfo.getCachedDeviceId();
    }

    /** The IMEI, else ANDROID_ID. */
    public static String get_imei() {
        String imei = get_only_imei();
        return TextUtils.isEmpty(imei) ? DeviceInfo.getAndroidId() : imei;
    }

    public static String get_oaid() {
        return DeviceInfo.getStoredSecret();
    }

    /** The install's UUID, kept in the store. */
    public static String get_lsn() {
        return DeviceInfo.getOrCreateUuid();
    }

    public static String get_uuid_lsn() {
        return get_lsn();
    }

    public static String get_app_ver() {
        return DeviceInfo.getPackageInfoString();
    }

    /** The app's writable folder, ending with "/". */
    public static String get_wrt_path() {
        Context context = ActivityHolder.getInstance().getContext();
        return context == null ? "" : context.getFilesDir().getAbsolutePath() + "/";
    }
}
