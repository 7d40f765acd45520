/*
 * Static factory methods, each returning a new listener for one step of the package update
 * pipeline, typed only as InterceptorListener. The record, patch-download and full-download
 * listeners are the only ones that take arguments: a GeckoConfig or an Android Context.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.statistic;

import android.content.Context;

import com.bytedance.sdk.openadsdk.preload.geckox.GeckoConfig;
import com.bytedance.sdk.openadsdk.preload.pipeline.listener.InterceptorListener;

public class StatisticListenerFactory {
    /**
     * Each call builds a fresh instance; nothing is cached or shared between callers.
     */
    public static InterceptorListener createRecordListener(GeckoConfig geckoXConfig) {
        return new RecordListener(geckoXConfig);
    }

    /**
     * The listener keeps this Context so it can read the network type when a download starts.
     */
    public static InterceptorListener createPatchDownloadListener(Context context) {
        return new PatchDownloadListener(context);
    }

    public static InterceptorListener createPatchUnzipListener() {
        return new PatchUnzipListener();
    }

    public static InterceptorListener createFullUnzipListener() {
        return new FullUnzipListener();
    }

    public static InterceptorListener createFullVerifyListener() {
        return new FullVerifyListener();
    }

    public static InterceptorListener createPatchApplyListener() {
        return new PatchApplyListener();
    }

    public static InterceptorListener createFullCheckListener() {
        return new FullCheckListener();
    }

    public static InterceptorListener createPatchCheckListener() {
        return new PatchCheckListener();
    }

    public static InterceptorListener createFullDownloadListener(Context context) {
        return new FullDownloadListener(context);
    }

    public static InterceptorListener createPatchVerifyListener() {
        return new PatchVerifyListener();
    }

    public static InterceptorListener createPatchDiffListener() {
        return new PatchDiffListener();
    }
}
