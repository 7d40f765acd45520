/*
 * A Runnable that, when run, starts an asynchronous load of its stored string, with the result
 * going to a LoadCallback bound to this task.
 */
package com.plugin.ads;

import app.sdk.ad.manager.AppContextHolder;

public class LoadTask implements Runnable {
    public final String loadInput;

    public LoadTask(BaseAd ad, String str) {
        this.loadInput = str;
    }

    @Override
    public void run() {
        AppContextHolder.getInstance().loadAsync(this.loadInput, new LoadCallback(this));
    }
}
