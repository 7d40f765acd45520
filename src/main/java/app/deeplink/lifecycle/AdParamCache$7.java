/*
 * Remote config callback that hands launchAfterConfig, for its stored cache and activity, to
 * MainThread.post for every result code it receives.
 */
package app.deeplink.lifecycle;

import android.app.Activity;

import app.asset.cache.MainThread;
import app.config.remote.RemoteConfig;

public class AdParamCache$7
        implements RemoteConfig.ConfigCallback {
    public final AdParamCache outer;
    public final Activity activity;

    public AdParamCache$7(AdParamCache cache, Activity activity) {
        outer = cache;
        this.activity = activity;
    }

    @Override
    public void onResult(int i) {
        MainThread.post(new AdParamCache$7$1(this));
    }
}
