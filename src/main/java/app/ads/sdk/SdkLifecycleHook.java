package app.ads.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.ads.core.base.AdManager;
import app.asset.cache.MmkvStore;
import com.tencent.mmkv.MMKV;
import app.registry.store.model.cache.QuotaStoreHolder;
import com.google.extra.config.ConfigEvtevel;
import com.google.psoffers.MMKVUtils;
import sdk.plugin.callbacks.AppLifecycleListener;

/**
 * Application-time setup, done once per Application when its first activity is created (the app has no
 * Application class),
 * then each activity event handed on to the plugin services of the service locator.
 */
public final class SdkLifecycleHook {

    private static Application application;

    private SdkLifecycleHook() {
    }

    private static AppLifecycleListener[] services() {
        return new AppLifecycleListener[]{QuotaStoreHolder.tagToId, QuotaStoreHolder.notification,
                QuotaStoreHolder.moduleRegistry, QuotaStoreHolder.iconResId};
    }

    public static synchronized void onCreate(Activity activity) {
        if (application != activity.getApplication()) {
            application = activity.getApplication();
            ActivityHolder.init(activity);
            MMKV.initialize(application);
            MmkvStore.init(application);
            MMKVUtils.init(application);
            ConfigEvtevel.getInstance().initConfig(application);
            // ad sources (plugins), then the ad configuration that starts them
            AdManager.getInstance().applicationAttachBaseContext(application, application.getBaseContext());
            AdManager.getInstance().applicationOnCreate(application);
            for (AppLifecycleListener service : services()) {
                if (service != null) {
                    service.onApplicationAttachBaseContext(application, application.getBaseContext());
                    service.onApplicationCreate(application);
                    service.onContextInit(activity);
                }
            }
        }
        for (AppLifecycleListener service : services()) {
            if (service != null) {
                service.onActivityCreate(activity);
            }
        }
    }

    public static void onResume(Activity activity) {
        for (AppLifecycleListener service : services()) {
            if (service != null) {
                service.onActivityResume(activity);
            }
        }
    }

    public static void onPause(Activity activity) {
        for (AppLifecycleListener service : services()) {
            if (service != null) {
                service.onActivityPause(activity);
            }
        }
    }

    public static void onDestroy(Activity activity) {
        for (AppLifecycleListener service : services()) {
            if (service != null) {
                service.onActivityDestroy(activity);
            }
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        if (QuotaStoreHolder.notification != null) {
            QuotaStoreHolder.notification.onActivityNewIntent(intent);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (QuotaStoreHolder.notification != null) {
            QuotaStoreHolder.notification.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
