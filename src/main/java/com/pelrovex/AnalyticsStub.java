/*
 * Acts as an ad bridge in which every ad lifecycle, banner, location and activity-result hook does
 * nothing and isAdReady always reports true. Only page opens and events do work: openAdPage passes
 * to trackEvent, which builds a parameter map and hands it to reportEventWithParams, which
 * forwards it to the ReportManager singleton.
 */
package com.pelrovex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

import app.ad.store.AdBridge;
import app.remoteconfig.sync.ReportManager;

public class AnalyticsStub extends AdBridge {
    @Override
    public boolean isAdReady(Context activity) {
        return true;
    }

    @Override
    public void loadBanner(double marginTopRate, String adPositionId, int adSizeDP, double marginBottomRate, int bannerInterval) {

    }

    @Override
    public void onCreateAd(Activity activity) {
    }

    @Override
    public void onResumeAd(Activity activity) {
    }

    @Override
    public void onPauseAd(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setLocation(double latitude, double longitude, int mode) {
    }

    @Override
    public void openAdPage(Context context, String page) {
        // The page name becomes the event name, and the empty value means no parameter is
        // attached.
        trackEvent(context, page, "");
    }

    @Override
    public void trackEvent(Context context, String eventName, String s) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            // A null or empty value leaves the map empty; otherwise it holds one entry keyed by
            // the event name, e.g. trackEvent(ctx, "shop", "open") reports "shop" with
            // {shop=open}.
            if (!TextUtils.isEmpty(s)) {
                params.put(eventName, s);
            }
            reportEventWithParams(context, eventName, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportEventWithParams(Context context, String key, HashMap<String, String> params) {
        ReportManager.instance().report(key, params);
    }

    @Override
    public void onDestroyAd(Activity activity) {
    }
}
