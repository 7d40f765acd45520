// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk), not rebuilt: only the members the project calls.
// Each call (of MobclickAgent, UMGameAgent and UMConfigure) is printed and kept in `calls` for runs and tests to read.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** Each call as "method arg1 arg2 ...". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void record(String method, Object... args) {
        StringBuilder line = new StringBuilder(method);
        for (Object arg : args) {
            line.append(' ').append(arg);
        }
        System.out.println("Umeng " + line);
        calls.add(line.toString());
    }

    public static void onResume(Context context) {
        record("onResume");
    }

    public static void onPause(Context context) {
        record("onPause");
    }

    public static void onKillProcess(Context context) {
        record("onKillProcess");
    }

    public static void onPageStart(String page) {
        record("onPageStart", page);
    }

    public static void onPageEnd(String page) {
        record("onPageEnd", page);
    }

    public static void onProfileSignIn(String id) {
        record("onProfileSignIn", id);
    }

    public static void onProfileSignIn(String provider, String id) {
        record("onProfileSignIn", provider, id);
    }

    public static void onProfileSignOff() {
        record("onProfileSignOff");
    }

    public static void onEventObject(Context context, String id, Map<String, Object> map) {
        record("onEventObject", id, map);
    }

    public static void onEventValue(Context context, String id, Map<String, String> map, int value) {
        record("onEventValue", id, map, value);
    }

    public static void setFirstLaunchEvent(Context context, List<String> events) {
        record("setFirstLaunchEvent", events);
    }
}
