/*
 * Relays each application, activity, event and crash callback of ContextStringHandler to the
 * AnalyticsDispatcher singleton, one call per method. No fields are kept: every method looks the
 * dispatcher up again through getInstance and passes its arguments through unchanged.
 */
package sdk.analytics.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;
import com.talmetec.hub.AnalyticsDispatcher;

import java.util.HashMap;

import sdk.plugin.callbacks.ContextStringHandler;

@ServiceImpl
public class AnalyticsServiceImpl implements ContextStringHandler {


    @Override
    public void onApplicationCreate(Application application) {
        AnalyticsDispatcher.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onContextInit(Context context) {
        AnalyticsDispatcher.getInstance().init(context);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnPause(activity);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {
        // On Android, attachBaseContext runs before Application.onCreate, so if the host forwards
        // both in platform order, the dispatcher receives the base context before
        // applicationOnCreate.
        AnalyticsDispatcher.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void onEvent(Context context, String eventName, HashMap<String, String> args) {
        AnalyticsDispatcher.getInstance().event(context, eventName, args);
    }

    /**
     * 预热
     */
    @Override
    public void warmUp() {
        // Calls getInstance only for its side effect and discards the result, so any cost of
        // creating the dispatcher falls here rather than on the first real callback.
        AnalyticsDispatcher.getInstance();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void crashUpload(String crashReason, HashMap<String, Object> hashMap) {
        // The crash reason and map go through untouched.
        AnalyticsDispatcher.getInstance().crashUpload(crashReason,hashMap);
    }
}
