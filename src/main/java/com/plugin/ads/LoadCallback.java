/*
 * Handles the result of an asynchronous ad load started by LoadTask. Only a non-null, ready
 * AdConfig goes on.
 */
package com.plugin.ads;

import app.lib.core.util.text.StringDecoder;
import app.sdk.ad.callback.AdLoadListener;
import app.sdk.ad.manager.AppContextHolder;
import app.sdk.ad.model.AdConfig;
import app.sdk.ad.model.RequestInfo;

public class LoadCallback implements AdLoadListener {
    public final LoadTask task;

    public LoadCallback(LoadTask task) {
        this.task = task;
    }

    @Override
    public void onLoaded(AdConfig adConfig, RequestInfo requestInfo) {
        if (adConfig == null) {
            return;
        }
        if (!adConfig.isReady()) {
            return;
        }
        // It first reports an event carrying the task's input, then asks the shared holder to show
        // at the config's level.
        AppContextHolder.getInstance().handleEvent(StringDecoder.decode(new byte[]{}, 57), this.task.loadInput);
        AppContextHolder appContextHolder = AppContextHolder.getInstance();
        appContextHolder.show(adConfig.getLevel(), this.task.loadInput);
    }
}
