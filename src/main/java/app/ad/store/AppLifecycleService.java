/*
 * Forwards each lifecycle callback received through LifecycleBridge to the shared
 * AdActivityTracker instance, one tracker method per callback, so all lifecycle state lives in
 * that tracker rather than in this class.
 */
package app.ad.store;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import sdk.plugin.callbacks.LifecycleBridge;

@ServiceImpl
public class AppLifecycleService implements LifecycleBridge {
    @Override
    public void onApplicationCreate(Application application) {
        AdActivityTracker.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onContextInit(Context context) {
        // The context argument is ignored; only the tracker's own init is run.
        AdActivityTracker.getInstance().init();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AdActivityTracker.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AdActivityTracker.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AdActivityTracker.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        AdActivityTracker.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        AdActivityTracker.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void warmUp() {
        // The returned tracker is discarded, so the only effect is creating the singleton if it
        // does not exist yet.
        AdActivityTracker.getInstance();
    }
}
