/*
 * Marks whether the patch check step succeeded in one channel's statistics record. The record is
 * found through the UpdatePackage given to PatchDownloadInterceptor, via StatisticModelStore and
 * the pipeline state's key. onError and onChainError record failure, stamp patchCheckTime and keep
 * the exception message. onChainEnd records success and the time, while onEnd writes nothing, so
 * success is only recorded at the chain level.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.statistic;

import android.os.SystemClock;
import android.util.Pair;

import com.bytedance.sdk.openadsdk.preload.geckox.interceptors.PatchDownloadInterceptor;
import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;
import com.bytedance.sdk.openadsdk.preload.geckox.statistic.model.PackageStatisticRecord;
import com.bytedance.sdk.openadsdk.preload.pipeline.Chain;
import com.bytedance.sdk.openadsdk.preload.pipeline.PipelineState;
import com.bytedance.sdk.openadsdk.preload.pipeline.listener.InterceptorListener;

/**
 * Records the result of the patch package check.
 */
public final class PatchCheckListener extends InterceptorListener {
    /**
     * The input Pair's second element is cast to UpdatePackage, and its channel selects the record
     * within the model stored under the state's key.
     */
    @Override
    public <T> void onError(Chain<T> task,
                      PipelineState state, Throwable e) {
        super.onError(task, state, e);
        Pair input =
                task.getInputOf(PatchDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        packageStatisticModel.patchCheckSuccess = false;
        packageStatisticModel.patchCheckTime = SystemClock.uptimeMillis();
        packageStatisticModel.patchCheckErrorMsg = e.getMessage();
    }

    /**
     * Only forwards to the superclass; the success flag is set later, in onChainEnd.
     */
    @Override
    public <T> void onEnd(Chain<T> task,
                      PipelineState state) {
        super.onEnd(task, state);
    }

    /**
     * A chain-wide failure writes the same three fields as a step failure, so the record cannot
     * show which of the two callbacks set them.
     */
    @Override
    public <T> void onChainError(Chain<T> task,
                      PipelineState state, Throwable e) {
        super.onChainError(task, state, e);
        Pair input =
                task.getInputOf(PatchDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        packageStatisticModel.patchCheckSuccess = false;
        packageStatisticModel.patchCheckTime = SystemClock.uptimeMillis();
        packageStatisticModel.patchCheckErrorMsg = e.getMessage();
    }

    /**
     * patchCheckTime is an uptime stamp, so it can be compared with patchDownloadEndTime from
     * PatchDownloadListener but not with wall-clock time.
     */
    @Override
    public <T> void onChainEnd(Chain<T> task,
                      PipelineState state) {
        super.onChainEnd(task, state);
        Pair input =
                task.getInputOf(PatchDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        packageStatisticModel.patchCheckSuccess = true;
        packageStatisticModel.patchCheckTime = SystemClock.uptimeMillis();
    }
}
