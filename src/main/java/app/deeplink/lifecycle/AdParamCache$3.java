/*
 * Handles the privacy prompt result for one activity. On agreement, if the shared remote config
 * reports version 1 or 4, it schedules AdParamCache.openMain 100 ms later; any other version
 * finishes the activity and ends the process. On disagreement it shows the cache's dialog, then
 * schedules a follow-up runnable.
 */
package app.deeplink.lifecycle;

import android.app.Activity;

import app.deeplink.sdk.asset.cache.MainThreadPoster;
import app.config.remote.RemoteConfig;
import app.privacy.PrivacyCallback;

public class AdParamCache$3
        implements PrivacyCallback {
    public final AdParamCache outer;
    public final Activity activity;

    public AdParamCache$3(AdParamCache cache, Activity activity) {
        outer = cache;
        this.activity = activity;
    }

    @Override
    public void onAgree() {
        if (RemoteConfig.sharedInstance()
                .getVersion() != 1
                && RemoteConfig.sharedInstance()
                .getVersion() != 4) {
            activity.finish();
            // System.exit runs right after finish, so the process ends without waiting for the
            // activity's teardown.
            System.exit(0);
        } else {
            MainThreadPoster.postDelayed(new AdParamCache$3$1_(this), 100L);
        }
    }

    @Override
    public void onDisagree() {
        outer.showDialog();
        MainThreadPoster.postDelayed(new AdParamCache$3$1(this), 100L);
    }
}
