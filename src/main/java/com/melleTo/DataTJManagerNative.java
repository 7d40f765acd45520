package com.melleTo;

import java.util.HashMap;

import app.ads.sdk.ActivityHolder;
import com.talmetec.hub.AnalyticsDispatcher;

// The TJ (statistics) side of the DN ad report: each ad show/click goes to the analytics hub as an event named as
// ADEventReport names it, with the ad fields under ADEvent's keys.
public class DataTJManagerNative {

    public static void adShowTJ(String id, String pos, String type, String ext) {
        report("show", id, pos, type, ext);
    }

    public static void adClickTJ(String id, String pos, String type, String ext) {
        report("clicked", id, pos, type, ext);
    }

    public static void adSelfShowTJ(String id, String pos, String type, String ext) {
        report("selfShow", id, pos, type, ext);
    }

    private static void report(String event, String id, String pos, String type, String ext) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_sid", id);
        params.put("ad_pos", pos);
        params.put("ad_type", type);
        params.put("param", ext);
        AnalyticsDispatcher.getInstance().event(ActivityHolder.getInstance().getContext(), event, params);
    }
}
