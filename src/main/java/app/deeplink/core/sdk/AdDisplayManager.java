package app.deeplink.core.sdk;

import app.ads.core.base.AdManager;

/**
 * Shows the ads that wait for the game window to take focus.
 */
public final class AdDisplayManager {

    private static final AdDisplayManager INSTANCE = new AdDisplayManager();

    public static AdDisplayManager getInstance() {
        return INSTANCE;
    }

    public void showAd() {
        AdManager.getInstance().showLayouts();
    }
}
