package com.talmetec;

import com.talmetec.hub.AnalyticsDispatcher;

import app.ads.sdk.ActivityHolder;

// Starts the analytics hub when the behaviour side starts (AnalyticsDispatcher.init runs once).
public final class AnalyticsFacade {

    private AnalyticsFacade() {
    }

    public static void initialize() {
        AnalyticsDispatcher.getInstance().init(ActivityHolder.getInstance().getContext());
    }
}
