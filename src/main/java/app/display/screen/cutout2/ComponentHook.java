/*
 * Abstract contract for attaching, starting, pausing, resuming, stopping and detaching events tied
 * to one AdRequest, with every step left to subclasses.
 */
package app.display.screen.cutout2;

import ads.config.AdRequest;

public abstract class ComponentHook extends BaseHook {
    public abstract void detachEvents(AdRequest request);
    public abstract void stopEvents(AdRequest request);
    public abstract void resumeEvents(AdRequest request);
    public abstract void startEvents(AdRequest request);
    public abstract void attachEvents(AdRequest request);
    public abstract void pauseEvents(AdRequest request);
}
