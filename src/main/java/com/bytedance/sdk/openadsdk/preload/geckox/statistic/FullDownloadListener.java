/*
 * Fills one channel's statistics record with the full-package download's URL, network type, ids
 * and timing, and logs each failed attempt. The chain's input for FullDownloadInterceptor is a
 * Pair whose first element is the download Uri and whose second is the UpdatePackage. Every
 * callback casts both and finds the record by state key and channel. onStart writes the start
 * fields and onEnd marks success. onError marks failure and appends to the fail list instead of
 * replacing it, so repeated failures accumulate.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.statistic;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.sdk.openadsdk.preload.geckox.interceptors.FullDownloadInterceptor;
import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;
import com.bytedance.sdk.openadsdk.preload.geckox.statistic.model.PackageStatisticRecord;
import com.bytedance.sdk.openadsdk.preload.geckox.statistic.model.StatisticModel;
import com.bytedance.sdk.openadsdk.preload.geckox.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.preload.pipeline.Chain;
import com.bytedance.sdk.openadsdk.preload.pipeline.PipelineState;
import com.bytedance.sdk.openadsdk.preload.pipeline.listener.InterceptorListener;

/**
 * Records the start, result and failures of the full package download.
 */
public final class FullDownloadListener extends InterceptorListener {

    /**
     * Read only in onStart, to look up the current network type.
     */
    public final Context context;

    public FullDownloadListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public <T> void onError(
            Chain<T> task,
            PipelineState state, Throwable e) {
        super.onError(task, state, e);
        Pair input = task.getInputOf(FullDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        String url = ((Uri) input.first).toString();
        packageStatisticModel.fullDownloadSuccess = false;
        packageStatisticModel.fullDownloadEndTime = SystemClock.uptimeMillis();
        // Each failed call adds one URL and message entry; earlier entries stay in the list, and
        // the message may be null.
        packageStatisticModel.fullDownloadFailRecords.add(new StatisticModel.PackageStatisticModel.DownloadFailRecords(
                url, e.getMessage()));
    }

    @Override
    public <T> void onEnd(
            Chain<T> task,
            PipelineState state) {
        super.onEnd(task, state);
        Pair input = task.getInputOf(FullDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        packageStatisticModel.fullDownloadSuccess = true;
        // The download duration is fullDownloadEndTime minus fullDownloadStartTime, both on the
        // uptime clock; for example, a start of 1000 and an end of 1450 give 450 ms.
        packageStatisticModel.fullDownloadEndTime = SystemClock.uptimeMillis();
    }

    @Override
    public <T> void onStart(Chain<T> task, PipelineState state) {
        super.onStart(task, state);
        Pair input = task.getInputOf(FullDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        packageStatisticModel.fullDownloadUrl = ((Uri) input.first).toString();
        packageStatisticModel.networkType = NetworkUtils.getNetworkType(context);
        packageStatisticModel.fullDownloadStartTime = SystemClock.uptimeMillis();
        // getFullPackage is dereferenced here, so an UpdatePackage without one throws at this
        // point and leaves channel, accessKey and groupName unwritten.
        packageStatisticModel.fullPackageId = ((UpdatePackage) input.second).getFullPackage().getId();
        packageStatisticModel.channel = ((UpdatePackage) input.second).getChannel();
        // TextUtils.isEmpty treats null and an empty string alike, so a missing access key or
        // group name leaves whatever value the record already holds untouched.
        if (!TextUtils.isEmpty(((UpdatePackage) input.second).getAccessKey())) {
            packageStatisticModel.accessKey = ((UpdatePackage) input.second).getAccessKey();
        }
        if (!TextUtils.isEmpty(((UpdatePackage) input.second).getGroupName())) {
            packageStatisticModel.groupName = ((UpdatePackage) input.second).getGroupName();
        }
    }
}
