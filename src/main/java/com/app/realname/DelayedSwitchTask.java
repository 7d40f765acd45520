/*
 * Main-thread step queued by VerifyResponseHandler that opens the wait dialog with the verify
 * request URL and a fixed count of 120.
 */
package com.app.realname;

public class DelayedSwitchTask implements Runnable {
    public final VerifyResponseHandler outer;

    public DelayedSwitchTask(VerifyResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        RealNameLoginActivity.showWaitDialogFor(outer.outer.outer.activity, outer.outer.outer.activity, this.outer.url, 120);
    }
}
