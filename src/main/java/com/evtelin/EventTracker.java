/*
 * Static helpers forward analytics events to AnalyticsDispatcher, together with the Application
 * that ActivityHolder holds. Each method catches every Throwable and only prints it, so a failing
 * dispatcher or holder never reaches the caller.
 */
package com.evtelin;

import android.text.TextUtils;

import com.config.RemoteConfig;
import com.talmetec.hub.AnalyticsDispatcher;

import java.util.HashMap;
import java.util.Map;

import app.asset.cache.AdConfig;
import app.asset.cache.StringDecoder;
import app.ads.sdk.ActivityHolder;

public final class EventTracker {
    private static boolean enabled;

    private EventTracker() {
    }

    public static void trackEvent(String eventId, Map<String, Object> values) {
        try {
            // Each value is stringified with + "", so a null value is sent as the text "null". A
            // null map sends an empty parameter map.
            HashMap params = new HashMap();
            if (values != null) {
                for (String key : values.keySet()) {
                    params.put(key, values.get(key) + "");
                }
            }
            AnalyticsDispatcher.getInstance().event(ActivityHolder.getInstance().getApplication(), eventId, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void checkFlag() {
        boolean flag = enabled;
    }

    public static void trackEventWithDefaults(String eventId) {
        try {
            // TextUtils.equals tolerates a null eventId. Only this one event id gets four
            // parameters, each read from RemoteConfig under its own key; any other id is sent with
            // no parameters.
            if (TextUtils.equals(eventId, AdConfig.decode(new byte[] {}, 30))) {
                HashMap params = new HashMap();

                String firstKey = AdConfig.decode(new byte[] {}, 213);
                params.put(firstKey, RemoteConfig.getConfigValue(StringDecoder.decode(new byte[] {}, 0x622e6769 - 0x622e6679)));
                String secondKey = AdConfig.decode(new byte[] {}, 0xeed039b6 - 0xeed039ae);
                params.put(secondKey, RemoteConfig.getConfigValue(AdConfig.decode(new byte[] {}, 106)));
                String thirdKey = AdConfig.decode(new byte[] {}, 10);
                params.put(thirdKey, RemoteConfig.getConfigValue(StringDecoder.decode(new byte[] {}, 44)));
                String fourthKey = AdConfig.decode(new byte[] {}, 124);
                params.put(fourthKey, RemoteConfig.getConfigValue(AdConfig.decode(new byte[] {}, 78)));
                AnalyticsDispatcher.getInstance().event(ActivityHolder.getInstance().getApplication(), eventId, params);
            } else {
                AnalyticsDispatcher.getInstance().event(ActivityHolder.getInstance().getApplication(), eventId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The map is passed through unchanged, so callers must already supply string values.
     */
    public static void trackEventWithParams(String eventId, HashMap<String, String> params) {
        try {
            AnalyticsDispatcher.getInstance().event(ActivityHolder.getInstance().getApplication(), eventId, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
