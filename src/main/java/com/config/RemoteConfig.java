/*
 * Reads configuration strings from a native method keyed by an account string, but only once the
 * privacy agreement has been accepted, and parses one of them as JSON to look up single values.
 * decodeConfig depends on the native method being linked, which init sets up through
 * NativeBridge.load; if the method is not linked, the UnsatisfiedLinkError is caught and the
 * result stays empty. setListener stores one static listener, and notifyListener calls it.
 */
package com.config;

import android.text.TextUtils;

import com.app.bridge.NativeBridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.ads.sdk.ActivityHolder;
import app.privacy.PrivacyManager;
import app.asset.cache.Logger2;

public final class RemoteConfig {

    /**
     * Holds one listener at a time; setListener replaces any earlier one, and passing null clears
     * it.
     */
    private static ConfigListener listener;

    private RemoteConfig() {
    }

    public static void init() {
        NativeBridge.load();
    }

    public static native String cEhquVlfiJbidEEQB(String str);

    /**
     * Returns "" when the agreement is not given, when the native method is not linked, or when it
     * returns null, so callers never receive null.
     */
    public static String decodeConfig(String account) {
        String logContentpre = StringDecoder.decode(new byte[]{}, 116) + account;
        Logger2.i(StringDecoder2.decode(new byte[]{}, 158), logContentpre);
        String config = "";
        //是否同意平台政策
        if (PrivacyManager.getInstance(ActivityHolder.getInstance().getContext()).isAgreed()) {
            try {
                config = RemoteConfig.cEhquVlfiJbidEEQB(account);
            } catch (UnsatisfiedLinkError e) {
                // no library behind it (see init): keep the default ""
            }
            String logContent1 = StringDecoder.decode(new byte[]{}, 127) + account + StringDecoder2.decode(new byte[]{}, 104) + config;
            Logger2.i(StringDecoder.decode(new byte[]{}, 7), logContent1);
            if (null == config)
                config = "";
        }
        return config;
    }

    public static void notifyListener() {
        // Reads the field into a local once, so a concurrent setListener(null) between the null
        // check and the call cannot cause a NullPointerException.
        ConfigListener listener = RemoteConfig.listener;
        if (null != listener) {
            listener.onUpdate();
        }
    }

    /**
     * Returns "" when the config is empty, is not valid JSON, or lacks the key; other value types
     * come back as their string form, e.g. a JSON number 3 becomes "3".
     */
    public static String getConfigValue(String key) {
        String content = RemoteConfig.decodeConfig(StringDecoder.decode(new byte[]{}, 121));
        String value = "";
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has(key)) {
                    value = String.valueOf(jsonObject.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String logContent = StringDecoder.decode(new byte[]{}, 39) + key + StringDecoder2.decode(new byte[]{}, 89) + value;
        Logger2.i(StringDecoder.decode(new byte[]{}, 102), logContent);
        return value;
    }

    public static String fetchDefaultConfig() {
        return RemoteConfig.decodeConfig(StringDecoder2.decode(new byte[]{}, 217));
    }

    public static void setListener(final ConfigListener listener) {
        RemoteConfig.listener = listener;
    }

    public interface ConfigListener {
        void onUpdate();
    }
}
