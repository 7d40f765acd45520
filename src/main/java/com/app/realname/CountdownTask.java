/*
 * Main-thread step queued by LoginResponseHandler that picks which dialog the user sees from the
 * server's countdown value.
 */
package com.app.realname;

import app.asset.cache.StringDecoder;

public class CountdownTask implements Runnable {
    public final LoginResponseHandler outer;
    public final int seconds;

    public CountdownTask(LoginResponseHandler outer, int seconds) {
        this.outer = outer;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        // A count of 5 opens the wait dialog for 5 seconds, while 0 or a negative count opens the
        // retry prompt instead.
        if (this.seconds > 0) {
            RealNameLoginActivity.showWaitDialogFor(outer.activity, outer.activity, outer.username, this.seconds);
        } else {
            RealNameLoginActivity.showDelayedRetryDialogFor(outer.activity, outer.activity, "请稍后重试", outer.username, this.seconds);
        }
    }
}
