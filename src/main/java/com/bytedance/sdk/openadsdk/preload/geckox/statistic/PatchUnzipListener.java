/*
 * Records the outcome of the patch unzip step in one channel's statistics record. The record is
 * found through the UpdatePackage in the PatchDownloadInterceptor input and the pipeline state's
 * key. onError stores false with the exception message, and onEnd stores true; both set
 * patchUnzipTime from the uptime clock. The outcome is written to the patchVerifySuccess and
 * patchVerifyErrorMsg fields.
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
 * Records the result of the patch unzip step.
 */
public final class PatchUnzipListener extends InterceptorListener {
    /**
     * The time stamp is also set on failure, so patchUnzipTime on its own does not show that the
     * step succeeded.
     */
    @Override
    public <T> void onError(Chain<T> task,
                      PipelineState state, Throwable e) {
        super.onError(task, state, e);
        Pair input =
                task.getInputOf(PatchDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        packageStatisticModel.patchVerifySuccess = false;
        packageStatisticModel.patchUnzipTime = SystemClock.uptimeMillis();
        packageStatisticModel.patchVerifyErrorMsg = e.getMessage();
    }

    @Override
    public <T> void onEnd(Chain<T> task, PipelineState state) {
        super.onEnd(task, state);
        Pair input =
                task.getInputOf(PatchDownloadInterceptor.class);
        PackageStatisticRecord packageStatisticModel = StatisticModelStore.get(state.getKey())
                .getRecord(((UpdatePackage) input.second).getChannel());
        // Success leaves patchVerifyErrorMsg as it was, so a message stored by an earlier onError
        // on the same record remains.
        packageStatisticModel.patchVerifySuccess = true;
        packageStatisticModel.patchUnzipTime = SystemClock.uptimeMillis();
    }
}
