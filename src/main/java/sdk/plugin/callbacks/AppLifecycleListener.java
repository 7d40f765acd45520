/*
 * Declares application and activity lifecycle hooks as default methods with empty bodies, so an
 * implementer overrides only the hooks it needs and every other call does nothing.
 */
package sdk.plugin.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface AppLifecycleListener {

    default void onApplicationCreate(Application application) {}

    default void onContextInit(Context context) {}


    default void onActivityCreate(Activity activity) {}

    default void onActivityResume(Activity activity) {}

    default void onApplicationAttachBaseContext(Application application, Context context) {}

    default void warmUp() {}


    default void onActivityPause(Activity activity) {}

    default void onActivityDestroy(Activity activity) {}
}
