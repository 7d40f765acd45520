/*
 * Routes the base analytics adapter's callbacks to the ReportManager singleton: application attach
 * and creation, SDK init, activity create, resume, pause and destroy, common and custom
 * parameters, account, crash and real-time uploads, and level start, finish and failure. Every
 * event overload funnels into event with a HashMap, which copies the values into an Object map and
 * passes them through trackEvents to sendEvents. Debug mode, player level, profile, payment,
 * purchase, use, bonus, eventValue, OpenGL and activity-result hooks do nothing.
 */
package com.talmetec;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.remoteconfig.sync.ReportManager;

public class AnalyticsAdapter extends sdk.analytics.adapter.AnalyticsAdapter {
    /**
     * Static, so other code can send an event without an adapter instance; the map is passed on as
     * given.
     */
    public static void trackEvents(String eventName, Map<String, Object> extra) {
        ReportManager.instance().sendEvents(eventName, extra);
    }

    @Override
    public void applicationAttachBaseContext(Application application) {
        ReportManager.instance().attach(application);
    }

    @Override
    public void applicationOnCreate(Application application) {
        ReportManager.instance().init();
    }

    @Override
    public void onCreate(Activity activity) {
        // Runs on every activity creation, so each created activity starts a session.
        ReportManager.instance().startSession();
    }

    @Override
    public void onResume(Activity activity) {
        ReportManager.instance().resume(activity);
    }

    @Override
    public void setDebugMode(boolean debug) {
    }

    @Override
    public boolean init(Context context) {
        ReportManager.instance().initSdk();
        // Returns true whatever initSdk does, unless it throws.
        return true;
    }

    @Override
    public void setPlayerLevel(int level) {
    }

    @Override
    public void trackCommonParameter(Map<String, Object> map) {
        ReportManager.instance().setCommonParams(map);
    }

    @Override
    public void trackCustomParameter(String key) {
        ReportManager.instance().setCustomParam(key);
    }

    @Override
    public void crashUpload(String message, HashMap<String, Object> extra) {
        ReportManager.instance().uploadCrash(message, extra);
    }

    @Override
    public void realTimeUpload(String eventName, HashMap<String, Object> extra) {
        ReportManager.instance().uploadRealTime(eventName, extra);
    }

    @Override
    public void setAccountId(String account) {
        ReportManager.instance().setAccount(account);
    }

    @Override
    public void onPause(Activity activity) {
        ReportManager.instance().pause(activity);
    }

    @Override
    public void event(Context context, String eventName, String label) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            // A null or empty label gives an empty map; otherwise a single entry keyed by the
            // event name, e.g. ("level", "3") becomes {level=3}.
            if (!TextUtils.isEmpty(label)) {
                params.put(eventName, label);
            }
            event(context, eventName, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void event(Context context, String eventName, HashMap<String, String> extra) {
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            // Copying into an Object-valued map matches what trackEvents takes; a null extra makes
            // putAll throw, which the catch below prints.
            params.putAll(extra);
            trackEvents(eventName, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void event(Context context, String eventName) {
        // The empty label means the event is sent with no parameters.
        event(context, eventName, "");
    }

    @Override
    public void setOpenGLContext(GL10 gl) {
    }

    @Override
    public void startLevel(String s) {
        // The recordLevel codes used here are 0 for start, 1 for finish and -1 for failure; a
        // start has no second string, so an empty one is passed.
        ReportManager.instance().recordLevel(0, s, "");
    }

    @Override
    public void finishLevel(String s, String s1) {
        ReportManager.instance().recordLevel(1, s, s1);
    }

    @Override
    public void profileSignIn(String s, String s1) {
    }

    @Override
    public void profileSignIn(String s) {
    }

    @Override
    public void profileSignOff() {
    }

    @Override
    public void failLevel(String s, String s1) {
        ReportManager.instance().recordLevel(-1, s, s1);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Called for each destroyed activity, not only the last one.
        ReportManager.instance().destroy();
    }

    @Override
    public void pay(double amount, String item, int count, double price, int revenueType) {
    }

    @Override
    public void buy(String s, int i, double v) {

    }

    @Override
    public void pay(double amount, double currencyAmount, int currencyType) {

    }

    @Override
    public void use(String s, int i, double v) {

    }

    @Override
    public void bonus(double value, int bonusType) {

    }

    @Override
    public void bonus(String s, int i, double v, int i1) {

    }

    @Override
    public void eventValue(Context context, String s, HashMap<String, String> hashMap, int i) {

    }
}
