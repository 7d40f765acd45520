package app.display.screen.cutout2;

import app.display.screen.host.AdParamCache;

public abstract class Dispatcher {
    public boolean enabled;

    public abstract void dispatch(AdParamCache param, Callback callback);

    public interface Callback {}
}
