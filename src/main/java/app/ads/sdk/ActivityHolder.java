package app.ads.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Application and the live Activities, kept current through ActivityLifecycleCallbacks.
 * The start calls init(context) once (an Activity passed there counts as created).
 */
public final class ActivityHolder implements Application.ActivityLifecycleCallbacks {

    private static final ActivityHolder INSTANCE = new ActivityHolder();

    private Application application;
    // live activities, the last one is on top (most recently created or resumed)
    private final List<Activity> activities = new ArrayList<>();
    private Activity resumed;
    private int started;

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Context context) {
        if (INSTANCE.application != context.getApplicationContext()) {
            INSTANCE.activities.clear();
            INSTANCE.application = (Application) context.getApplicationContext();
            INSTANCE.application.registerActivityLifecycleCallbacks(INSTANCE);
        }
        if (context instanceof Activity) {
            INSTANCE.moveToTop((Activity) context);
        }
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    /** The activity on top of the live ones, resumed or not; null when none is alive. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getActivity() {
        return getTopActivity();
    }

    /** The resumed activity; null while the app is in the background. */
    public Activity getCurrentActivity() {
        return resumed;
    }

    public boolean isForeground() {
        return started > 0;
    }

    private synchronized void moveToTop(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (resumed == activity) {
            resumed = null;
        }
    }
}
