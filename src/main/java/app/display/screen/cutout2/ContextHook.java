/*
 * Abstract contract to bind events with an AdHostBridge, dispatch them and unbind them for an
 * AdRequest.
 */
package app.display.screen.cutout2;

import ads.config.AdHostBridge;
import ads.config.AdRequest;

public abstract class ContextHook extends BaseHook {
    public abstract void unbindEvents(AdRequest request);
    public abstract void dispatchEvents(AdRequest request);
    public abstract void bindEvents(AdRequest request, AdHostBridge config);
}
