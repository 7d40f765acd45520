/*
 * Wraps MMKV as a static typed key-value store, so callers never handle instances. init
 * initializes MMKV when no root directory is set, copies legacy values the first time it runs in a
 * process, and starts UsageTimer on every call. The single-key methods go through getMMKV, which
 * opens the store named by storeId, while the overloads taking an id open that store instead.
 * Every instance is opened with mode 2, MMKV's multi-process mode.
 */
package app.asset.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.ad.store.UsageTimer;
import app.asset.cache.StringDecoder;
import app.asset.cache.TextDecoder;

public final class MmkvStore {
    private static final String storeId = new String(xorDecode(new byte[]{}, 29));
    /**
     * Set by the first init call, so later calls skip initialization and migration.
     */
    private static boolean migrated = false;

    private MmkvStore() {
    }

    // Undoes a chained XOR: each byte was mixed with the one before it, the first one with the key.
    private static byte[] xorDecode(byte[] encoded, Integer key) {
        if (encoded.length == 0) {
            return encoded;
        }
        // The loop runs from the end so each byte is XORed with its predecessor while that
        // predecessor is still encoded. For example, {5,6,3} with key 1 becomes {5,6,5}, then
        // {5,3,5}, then {4,3,5}. The input array is changed in place.
        for (int i = encoded.length - 1; i > 0; i--) {
            encoded[i] = (byte) (encoded[i] ^ encoded[i - 1]);
        }
        encoded[0] = (byte) (encoded[0] ^ key.intValue());
        return encoded;
    }

    public static void init(Context context) {
        if (!migrated) {
            // MMKV must be initialized before getMMKV can open a store, and migrateLegacyPrefs
            // uses getMMKV.
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(context);
            }
            migrateLegacyPrefs(context);
        }
        // Runs on every call, unlike the guarded steps above.
        UsageTimer.sharedInstance().init();
        migrated = true;
    }

    // Copies older stored values into this store once, then sets a flag so it is not repeated.
    private static void migrateLegacyPrefs(Context context) {
        // The copy runs only when this store holds a zero for the first key and the done flag is
        // unset.
        if (getInt(TextDecoder.decode(new byte[]{}, 180), 0) == 0 && !getBoolean(TextDecoder.decode(new byte[]{}, 151), false)) {
            // When the default MMKV instance holds zero for this key, one int is copied from it.
            // Otherwise the whole private SharedPreferences file is imported.
            if (MMKV.defaultMMKV().getInt(StringDecoder.decode(new byte[]{}, 77), 0) == 0) {
                int val = MMKV.defaultMMKV().getInt(TextDecoder.decode(new byte[]{}, 109), 0);
                putInt(TextDecoder.decode(new byte[]{}, 196), val);
            } else {
                SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 2), 0);
                getMMKV().importFromSharedPreferences(sp);
            }
            // Setting the flag makes later calls skip the copy.
            putBoolean(StringDecoder.decode(new byte[]{}, 55), true);
        }
    }

    public static boolean contains(String key) {
        return getMMKV().contains(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getMMKV().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        return getMMKV().getFloat(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        getMMKV().putFloat(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return getMMKV().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        getMMKV().putInt(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return getMMKV().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return getMMKV().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getMMKV().putString(key, value);
    }

    public static void clear() {
        getMMKV().clearAll();
    }

    public static void remove(String key) {
        getMMKV().remove(key);
    }

    public static MMKV getMMKV() {
        // The instance is looked up on each call and is not cached here.
        return MMKV.mmkvWithID(storeId, 2);
    }

    // Forms that name the store first: the value is kept in the MMKV of that id.
    public static String getString(String id, String key, String defaultValue) {
        // Each call opens the store for the given id in the same mode as getMMKV, so these entries
        // are kept apart from the default store's keys.
        return MMKV.mmkvWithID(id, 2).getString(key, defaultValue);
    }

    public static void putString(String id, String key, String value) {
        MMKV.mmkvWithID(id, 2).putString(key, value);
    }

    public static int getInt(String id, String key, int defaultValue) {
        return MMKV.mmkvWithID(id, 2).getInt(key, defaultValue);
    }

    public static void putInt(String id, String key, int value) {
        MMKV.mmkvWithID(id, 2).putInt(key, value);
    }

    public static boolean getBoolean(String id, String key, boolean defaultValue) {
        return MMKV.mmkvWithID(id, 2).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String id, String key, boolean value) {
        MMKV.mmkvWithID(id, 2).putBoolean(key, value);
    }
}
