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
    public void applicationOnCreate2(Application application) {
        AnalyticsDispatcher.getInstance().applicationOnCreate(application);
    }

    @Override
    public void init2(Context context) {
        AnalyticsDispatcher.getInstance().init(context);
    }

    @Override
    public void onPause(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnPause(activity);
    }

    @Override
    public void applicationAttachBaseContext2(Application application, Context base) {
        AnalyticsDispatcher.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void event2(Context context, String eventName, HashMap<String, String> args) {
        AnalyticsDispatcher.getInstance().event(context, eventName, args);
    }

    /**
     * 预热
     */
    @Override
    public void warmUp() {
        AnalyticsDispatcher.getInstance();
    }

    @Override
    public void onCreate(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onResume(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnResume(activity);
    }

    @Override
    public void crashUpload2(String crashReason, HashMap<String, Object> hashMap) {
        AnalyticsDispatcher.getInstance().crashUpload(crashReason,hashMap);
    }
}
