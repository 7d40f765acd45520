/*
 * Declares one abstract yes-or-no check, isEnabled, given the Application.
 */
package app.ad.store;

import android.app.Application;

public abstract class InitGate {
    public abstract boolean isEnabled(Application application);
}
