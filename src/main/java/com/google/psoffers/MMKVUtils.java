/*
 * Wraps one MMKV key-value store with the ID "vimedia", opened in multi-process mode, behind
 * static typed getters and setters. init must run before any other call: it sets up the MMKV
 * library and then runs a one-time migration of older data into that store. After that, every read
 * and write goes straight to the store by key.
 */
package com.google.psoffers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public final class MMKVUtils {

    /**
     * Set by the first init call, so later calls skip library setup and migration.
     */
    private static boolean initialized;

    private MMKVUtils() {
    }

    /**
     * Repeated calls are harmless; only the first one initializes MMKV and migrates data.
     */
    public static void init(Context context) {
        if (!initialized) {
            MMKV.initialize(context);
            // Migration runs after MMKV.initialize because it opens and writes stores.
            migrateLegacyData(context);
        }
        initialized = true;
    }

    private static void migrateLegacyData(Context context) {
        // Migration runs only when BM_V_LSN is 0 or absent and the MMKV_SAVED flag is unset. The
        // flag is written at the end, so later inits skip this, but clear() removes the flag too,
        // so migration can run again on the next init.
        if (getInt("BM_V_LSN", 0) == 0 && !getBoolean("MMKV_SAVED", false)) {
            //旧数据在默认MMKV中时直接复制，否则从SharedPreferences导入
            if (MMKV.defaultMMKV().getInt("BM_V_LSN", 0) != 0){
                MMKV mmkv = MMKV.defaultMMKV();
                int v_lsn = mmkv.getInt("BM_V_LSN", 0);
                // This branch copies only BM_V_LSN and leaves other keys in the default store
                // behind.
                putInt("BM_V_LSN",v_lsn);

            }else {
                SharedPreferences preferences = context.getSharedPreferences("mainxxx", Context.MODE_PRIVATE);
                // Imports every entry of the SharedPreferences file "mainxxx" into the vimedia
                // store.
                getMMKV().importFromSharedPreferences(preferences);

            }


            // BM_D_UUID is copied from the default store after either branch, but only when it
            // holds a non-empty string.
            if (!TextUtils.isEmpty(MMKV.defaultMMKV().getString("BM_D_UUID", ""))){
                putString("BM_D_UUID", MMKV.defaultMMKV().getString("BM_D_UUID", ""));

            }


            putBoolean("MMKV_SAVED", true);
        }
    }

    /**
     * Every accessor below calls this, so all reads and writes target the same named multi-process
     * store.
     */
    public static MMKV getMMKV() {
        return MMKV.mmkvWithID("vimedia", MMKV.MULTI_PROCESS_MODE);
    }

    public static void clear() {
        getMMKV().clearAll();
    }

    public static String getString(String key, String defaultValue) {
        return getMMKV().getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getMMKV().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getMMKV().getLong(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return getMMKV().getFloat(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getMMKV().getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getMMKV().putString(key, value);
    }

    public static void putInt(String key, int value) {
        getMMKV().putInt(key, value);
    }

    public static void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    public static void putFloat(String key, float value) {
        getMMKV().putFloat(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }

    public static boolean contains(String key) {
        return getMMKV().contains(key);
    }

    public static void remove(String key) {
        getMMKV().remove(key);
    }

}
