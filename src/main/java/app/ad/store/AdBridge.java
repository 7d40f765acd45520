/*
 * Abstract contract for an ad and event back end: subclasses supply every abstract hook, covering
 * readiness checks, page and banner loading, event reporting, location and the activity lifecycle
 * from onCreateAd to onDestroyAd.
 */
package app.ad.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class AdBridge {
    public abstract void reportEventWithParams(Context context, String event, HashMap<String, String> params);

    public abstract boolean isAdReady(Context activity);
    public abstract void onActivityResult(Activity activity, int i, int i2, Intent intent);

    public abstract void openAdPage(Context context, String posId);

    public abstract void loadBanner(double cash, String item, int amount, double price, int source);

    public abstract void trackEvent(Context context, String eventName, String eventValue);

    public abstract void setLocation(double cash, double coin, int source);

    public abstract void onCreateAd(Activity activity);

    public abstract void onResumeAd(Activity activity);

    public abstract void onPauseAd(Activity activity);

    public abstract void onDestroyAd(Activity activity);

    /**
     * It has an empty default body, so only subclasses that need it must override it.
     */
    public void logEvent(Context context, String event, HashMap<String, String> params) {
    }
}
