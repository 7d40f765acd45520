package app.bitmap.loader;

import java.util.HashMap;

import org.json.JSONObject;

import ads.core.nativead.config.AdParamCache;
import app.ads.core.base.AdManager;
import app.ads.sdk.ActivityHolder;
import app.asset.cache.EventTracker;
import app.notice.config.AdConfig;

/**
 * The ad configuration the game's positions refer to (app.notice.config.AdConfig): loads it, hands each ad source
 * its parameters, and turns a position into the JSON parameters of its request.
 */
public final class RemoteConfigLoader {

    private static AdConfig config;

    private RemoteConfigLoader() {
    }

    /** Loads the ad configuration and starts each ad source it lists. */
    public static synchronized void loadConfig() {
        config = AdConfig.loadConfig(ActivityHolder.getInstance().getContext());
        if (config == null) {
            return;
        }
        for (AdConfig.AppContextHolder source : config.appList) {
            HashMap<String, String> params = new HashMap<>();
            params.put("source", source.id);
            params.put("appId", source.appId);
            params.put("appKey", source.appKey);
            AdParamCache cache = new AdParamCache();
            if (cache.load(new JSONObject(params).toString())) {
                AdManager.getInstance().tryLoadAd(cache);
            }
        }
    }

    /** The request parameters of a position (AdConfig.findPosition); null when none is loaded or listed. */
    public static synchronized HashMap<String, String> findPosition(String position) {
        return config == null || position == null ? null : config.findPosition(position);
    }

    /** The JSON parameters of a position's request with the size it is opened at; "" for an unknown position. */
    public static String buildUrl(String position, int width, int height, int inlineHeight, int gravity) {
        HashMap<String, String> params = findPosition(position);
        if (params == null) {
            return "";
        }
        params.put("width", "" + width);
        params.put("height", "" + height);
        params.put("inlineHeight", "" + inlineHeight);
        params.put("gravity", "" + gravity);
        return new JSONObject(params).toString();
    }

    /** The string values of a JSON object; empty when the text is not one. */
    public static HashMap<String, String> parseJsonMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            map.putAll(EventTracker.parse(json));
        } catch (Exception e) {
            // not a JSON object: no parameters
        }
        return map;
    }
}
