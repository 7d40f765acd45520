package app.deeplink.sdk.sdk.lifecycle;

import android.app.Activity;

/**
 * The activity that takes deep links: intents aimed at a class of its package carry deep-link parameters.
 */
public final class DeeplinkConfig {

    private static final DeeplinkConfig CONFIG = new DeeplinkConfig();
    private String host = "";

    public static DeeplinkConfig getConfig() {
        return CONFIG;
    }

    public void attach(Activity activity) {
        host = activity.getClass().getName();
    }

    public String getHost() {
        return host;
    }
}
