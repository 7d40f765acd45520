/*
 * Abstract dispatch of cached ad parameters to a callback.
 */
package app.display.screen.cutout2;

import ads.core.nativead.config.AdParamCache;

public abstract class Dispatcher {
    public boolean enabled;

    public abstract void dispatch(AdParamCache param, Callback callback);

    /**
     * Declares no methods, so it only marks a type.
     */
    public interface Callback {}
}
