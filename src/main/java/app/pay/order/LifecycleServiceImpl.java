/*
 * Forwards each application and activity lifecycle callback it receives to the OrderPayManager
 * singleton, one call per callback, with no logic of its own.
 */
package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

import sdk.plugin.callbacks.ActivityResultListener;

@ServiceImpl
public class LifecycleServiceImpl implements ActivityResultListener {

    @Override
    public void onApplicationCreate(Application app) {
        OrderPayManager.getInstance().applicationOnCreate(app);
    }

    @Override
    public void onContextInit(Context context) {
        // Context initialisation goes to init, kept apart from the applicationOnCreate path.
        OrderPayManager.getInstance().init(context);
    }

    @Override
    public void onActivityPause(Activity activity) {
        OrderPayManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onApplicationAttachBaseContext(Application app, Context ctx) {
        // Both the Application and its base Context are handed over unchanged.
        OrderPayManager.getInstance().applicationAttachBaseContext(app, ctx);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request code, result code and intent pass through untouched, leaving OrderPayManager to
        // decide which results are its own.
        OrderPayManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void warmUp() {
        // The result is discarded; the call only forces the singleton to exist before the first
        // real callback.
        OrderPayManager.getInstance();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        OrderPayManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
        OrderPayManager.getInstance().activityOnNewIntent(intent);
    }

    @Override
    public void onActivityResume(Activity activity) {
        OrderPayManager.getInstance().activityOnResume(activity);
    }
}
