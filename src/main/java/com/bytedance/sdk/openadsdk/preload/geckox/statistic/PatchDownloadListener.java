/*
 * Fills one channel's statistics record with the patch download's URL, network type, patch and
 * full-package ids and timing, and logs each failed attempt. The chain's input for
 * PatchDownloadInterceptor is a Pair of the download Uri and the UpdatePackage. Every callback
 * casts both and finds the record by state key and channel. The start time is only set if onStart
 * runs before onEnd or onError. onError appends to patchDownloadFailRecords, so repeated failures
 * accumulate.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.statistic;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import com.bytedance.sdk.openadsdk.preload.geckox.interceptors.PatchDownloadInterceptor;
import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;
import com.bytedance.sdk.openadsdk.preload.geckox.statistic.model.PackageStatisticRecord;
import com.bytedance.sdk.openadsdk.preload.geckox.statistic.model.StatisticModel;
import com.bytedance.sdk.openadsdk.preload.geckox.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.preload.pipeline.Chain;
import com.bytedance.sdk.openadsdk.preload.pipeline.PipelineState;
import com.bytedance.sdk.openadsdk.preload.pipeline.listener.InterceptorListener;

/**
 * Records the start, result and failures of the patch package download.
 */
public final class PatchDownloadListener extends InterceptorListener {

    /**
     * Read only in onStart, to look up the network type.
     */
    public final Context context;

    public PatchDownloadListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public <T> void onError(
            Chain<T> task,
            PipelineState state, Throwable e) {
        super.onError(task, state, e);
        Pair input = task.getInputOf(PatchDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        String url = ((Uri) input.first).toString();
        packageStatisticModel.patchDownloadSuccess = false;
        packageStatisticModel.patchDownloadEndTime = SystemClock.uptimeMillis();
        // Adds one entry per failed call; entries from earlier failures are kept, and the message
        // may be null.
        packageStatisticModel.patchDownloadFailRecords.add(new StatisticModel.PackageStatisticModel.DownloadFailRecords(
                url, e.getMessage()));
    }

    @Override
    public <T> void onEnd(Chain<T> task, PipelineState state) {
        super.onEnd(task, state);
        Pair input = task.getInputOf(PatchDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        // The duration is patchDownloadEndTime minus patchDownloadStartTime; for example, a start
        // of 2000 and an end of 2300 give 300 ms.
        packageStatisticModel.patchDownloadSuccess = true;
        packageStatisticModel.patchDownloadEndTime = SystemClock.uptimeMillis();
    }

    @Override
    public <T> void onStart(Chain<T> task, PipelineState state) {
        super.onStart(task, state);
        Pair input = task.getInputOf(PatchDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        packageStatisticModel.patchDownloadUrl = ((Uri) input.first).toString();
        packageStatisticModel.networkType = NetworkUtils.getNetworkType(context);
        packageStatisticModel.patchDownloadStartTime = SystemClock.uptimeMillis();
        // Both getPatch and getFullPackage are dereferenced, so an UpdatePackage lacking either
        // throws here and leaves channel unset; unlike the full-download listener, accessKey and
        // groupName are not written.
        packageStatisticModel.patchId = ((UpdatePackage) input.second).getPatch().getId();
        packageStatisticModel.fullPackageId = ((UpdatePackage) input.second).getFullPackage().getId();
        packageStatisticModel.channel = ((UpdatePackage) input.second).getChannel();
    }
}
