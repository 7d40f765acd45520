/*
 * Forwards each application and activity lifecycle callback it receives to AdActivityTracker, one
 * call per callback, adding no logic of its own. warmUp only obtains the tracker instance without
 * calling anything on it.
 */
package app.display.screen.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.ad.store.AdActivityTracker;
import sdk.plugin.callbacks.LifecycleTaskListener;

/**
 * Holds no fields; every method fetches the tracker again through getInstance.
 */
@ServiceImpl
public class ModuleService implements LifecycleTaskListener {
    @Override
    public void onApplicationCreate(Application application) {
        AdActivityTracker.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onContextInit(Context context) {
        // The Context parameter is dropped because init takes no arguments.
        AdActivityTracker.getInstance().init();
    }

    @Override
    public void onActivityStart(Activity activity) {
        // Activity callbacks forwarded here are create, start, resume and pause only.
        AdActivityTracker.getInstance().activityOnStart(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AdActivityTracker.getInstance().activityOnPause(activity);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        // Passes the application and its base context on unchanged.
        AdActivityTracker.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void warmUp() {
        // Only makes sure the tracker instance exists
        AdActivityTracker.getInstance();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AdActivityTracker.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AdActivityTracker.getInstance().activityOnResume(activity);
    }
}
