package app.deeplink.lifecycle;

import java.util.HashMap;

import app.asset.cache.MmkvStore;

/**
 * Keeps the hide-ad flag (stored). Nothing of the project reads a deep link's parameters, so they are not kept.
 */
public final class AdActivityTracker {

    private static final AdActivityTracker INSTANCE = new AdActivityTracker();
    private static final String KEY_HIDE_AD_FLAG = "hideAdFlag";

    public static AdActivityTracker getInstance() {
        return INSTANCE;
    }

    public int getHideAdFlag() {
        return MmkvStore.getInt(KEY_HIDE_AD_FLAG, 0);
    }

    public void setHideAdFlag(int flag) {
        MmkvStore.putInt(KEY_HIDE_AD_FLAG, flag);
    }

    public void setDeeplinkParams(HashMap<String, String> params) {
    }
}
