/*
 * Abstract lifecycle contract with attach, start, resume, stop and detach steps for an AdRequest;
 * unlike ComponentHook it has no pause step.
 */
package app.display.screen.cutout2;

import ads.config.AdRequest;

public abstract class LifecycleHook extends BaseHook {
    public abstract void onStop(AdRequest request);
    public abstract void onResume(AdRequest request);
    public abstract void onStart(AdRequest request);
    public abstract void onDetach(AdRequest request);
    public abstract void onAttach(AdRequest request);
}
