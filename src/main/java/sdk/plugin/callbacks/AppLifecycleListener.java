package sdk.plugin.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface AppLifecycleListener {

    void onCreate(Application application);

    void attachContext(Context context);


    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onInit(Application application, Context context);

    void onExit();


    void onActivityPause(Activity activity);

    void onActivityDestroy(Activity activity);
}
