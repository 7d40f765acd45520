package app.display.screen.cutout2;

import app.display.screen.host.AdConfig;
import ads.config.AdRequest;

public abstract class ComponentEvents extends BaseHook {
    public Dispatcher dispatcher;

    public abstract void reportEvent(String adUnitId, String adType, String eventName, String extra);
    public abstract void bindHook(AdRequest request, AdConfig config);
    public abstract void unbindHook(AdRequest request);
    public abstract void clearHooks();
}
