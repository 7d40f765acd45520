/*
 * Abstract event sink that reports named ad events and binds, unbinds, loads or clears hooks per
 * AdRequest, keeping a Dispatcher alongside.
 */
package app.display.screen.cutout2;

import ads.config.AdHostBridge;
import ads.config.AdRequest;

public abstract class ComponentEvents extends BaseHook {
    /**
     * Left null here until a subclass or caller assigns it.
     */
    public Dispatcher dispatcher;

    public abstract void reportEvent(String adUnitId, String adType, String eventName, String extra);
    public abstract void bindHook(AdRequest request, AdHostBridge config);
    public abstract void unbindHook(AdRequest request);
    public abstract void loadHook(AdRequest request);
    public abstract void clearHooks();
}
