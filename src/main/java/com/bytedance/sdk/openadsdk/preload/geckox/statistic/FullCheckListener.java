/*
 * Marks whether the full-package check step succeeded in one channel's statistics record. Each
 * callback finds that record by taking the UpdatePackage that the chain passed to
 * FullDownloadInterceptor, then looking it up through StatisticModelStore by the pipeline state's
 * key and then by channel. That input must therefore still be readable from the chain when the
 * callback fires. onError and onChainError store false with the error text, onChainEnd stores
 * true, and each one stamps fullCheckTime from the uptime clock.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.statistic;

import android.os.SystemClock;
import android.util.Pair;

import com.bytedance.sdk.openadsdk.preload.geckox.interceptors.FullDownloadInterceptor;
import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;
import com.bytedance.sdk.openadsdk.preload.geckox.statistic.model.PackageStatisticRecord;
import com.bytedance.sdk.openadsdk.preload.pipeline.Chain;
import com.bytedance.sdk.openadsdk.preload.pipeline.PipelineState;
import com.bytedance.sdk.openadsdk.preload.pipeline.listener.InterceptorListener;

/**
 * Records the result of the full package check.
 */
public final class FullCheckListener extends InterceptorListener {

    /**
     * Called on a step failure; the input Pair's second element must be an UpdatePackage, or the
     * cast throws ClassCastException before anything is recorded.
     */
    @Override
    public <T> void onError(Chain<T> task,
                      PipelineState state,
                      Throwable e) {
        super.onError(task, state, e);
        Pair input =
                task.getInputOf(FullDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        packageStatisticModel.fullCheckSuccess = false;
        packageStatisticModel.fullCheckTime = SystemClock.uptimeMillis();
        // Throwable.getMessage may return null, in which case the record keeps null as its error
        // text.
        packageStatisticModel.fullCheckErrorMsg = e.getMessage();
    }

    @Override
    public <T> void onChainError(Chain<T> task,
                      PipelineState state,
                      Throwable e) {
        super.onChainError(task, state, e);
        Pair input =
                task.getInputOf(FullDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        packageStatisticModel.fullCheckSuccess = false;
        packageStatisticModel.fullCheckTime = SystemClock.uptimeMillis();
        packageStatisticModel.fullCheckErrorMsg = e.getMessage();
    }

    /**
     * Success is only recorded once the whole chain ends; fullCheckTime is a
     * SystemClock.uptimeMillis stamp (milliseconds since boot, excluding deep sleep), so it can be
     * compared with the download stamps set by FullDownloadListener but not with wall-clock time.
     */
    @Override
    public <T> void onChainEnd(Chain<T> task,
                      PipelineState state) {
        super.onChainEnd(task, state);
        Pair input =
                task.getInputOf(FullDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        packageStatisticModel.fullCheckSuccess = true;
        packageStatisticModel.fullCheckTime = SystemClock.uptimeMillis();
    }
}
