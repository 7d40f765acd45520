/*
 * Abstract contract to attach, update and detach a window for one AdRequest.
 */
package app.display.screen.cutout2;

import ads.config.AdRequest;

public abstract class WindowHook extends BaseHook {
    public abstract void detachWindow(AdRequest request);
    public abstract void updateWindow(AdRequest request);
    public abstract void attachWindow(AdRequest request);
}
