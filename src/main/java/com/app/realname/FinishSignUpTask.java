package com.app.realname;

import app.core.ui.PrefStore;

public class FinishSignUpTask implements Runnable {
    public final RegisterResultListener outer;
    public final int index;

    public FinishSignUpTask(RegisterResultListener outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public void run() {
        PrefStore.getInstance(this.outer.outer.activity).setIndex(this.index);
        PrefStore.getInstance(this.outer.outer.activity).setAlias(this.outer.account);
        PrefStore.getInstance(this.outer.outer.activity).setLabel(this.outer.password);
        this.outer.outer.activity.finish();
    }
}
