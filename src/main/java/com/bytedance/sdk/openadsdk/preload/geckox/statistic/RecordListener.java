/*
 * Sends the statistics gathered for one pipeline run to StatisticReporter, together with
 * geckoXConfig and the model that StatisticModelStore holds under the state's key. It reports on
 * onChainEnd, onChainError and onError. A run that fails in a step and then again at chain level
 * may therefore report more than once, depending on which callbacks the pipeline fires.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.statistic;

import com.bytedance.sdk.openadsdk.preload.geckox.GeckoConfig;
import com.bytedance.sdk.openadsdk.preload.pipeline.Chain;
import com.bytedance.sdk.openadsdk.preload.pipeline.PipelineState;
import com.bytedance.sdk.openadsdk.preload.pipeline.listener.InterceptorListener;

/**
 * Reports the collected statistics when the chain ends or fails.
 */
public final class RecordListener extends InterceptorListener {

    /**
     * Passed unchanged to every report call.
     */
    public final GeckoConfig geckoXConfig;

    public RecordListener(GeckoConfig geckoXConfig) {
        this.geckoXConfig = geckoXConfig;
    }

    @Override
    public <T> void onChainEnd(Chain<T> task,
                      PipelineState state) {
        super.onChainEnd(task, state);
        StatisticReporter.report(geckoXConfig, StatisticModelStore.get(state.getKey()));
    }


    @Override
    public <T> void onChainError(Chain<T> task,
                      PipelineState state, Throwable e) {
        super.onChainError(task, state, e);
        StatisticReporter.report(geckoXConfig, StatisticModelStore.get(state.getKey()));
    }

    /**
     * Reports on a single step's failure as well, not only when the chain finishes.
     */
    @Override
    public <T> void onError(Chain<T> task,
                      PipelineState state, Throwable e) {
        super.onError(task, state, e);
        StatisticReporter.report(geckoXConfig, StatisticModelStore.get(state.getKey()));
    }
}
