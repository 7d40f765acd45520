/*
 * Abstract base for startup steps that subclasses implement, ranked by getOrder.
 */
package com.app.startup;

import android.app.Application;
import android.content.Context;

public abstract class AppInitializer {
    /**
     * Nothing here sets this flag; isInitialized only reports it.
     */
    public boolean ready = false;

    public abstract void init(Application app, Context baseContext);

    public abstract void onAppCreate(Application app);

    public abstract int getOrder();

    public final boolean isInitialized() {
        return ready;
    }
}
