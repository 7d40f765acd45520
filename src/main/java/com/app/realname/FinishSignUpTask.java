/*
 * Runs 500 ms after an adult's verification succeeds. It saves the age, name and ID number to
 * PrefStore, then closes the activity.
 */
package com.app.realname;

import app.core.ui.PrefStore;

public class FinishSignUpTask implements Runnable {
    public final RegisterResultListener outer;
    public final int age;

    public FinishSignUpTask(RegisterResultListener outer, int age) {
        this.outer = outer;
        this.age = age;
    }

    @Override
    public void run() {
        PrefStore.getInstance(this.outer.outer.activity).setIndex(this.age);
        PrefStore.getInstance(this.outer.outer.activity).setAlias(this.outer.name);
        PrefStore.getInstance(this.outer.outer.activity).setLabel(this.outer.idNumber);
        // The activity is closed only after all three values have been handed to PrefStore.
        this.outer.outer.activity.finish();
    }
}
