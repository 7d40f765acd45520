/*
 * Runnable that calls AdParamCache.openMain with the cache and activity stored in its parent
 * privacy callback.
 */
package app.deeplink.lifecycle;

public class AdParamCache$3$1_ implements Runnable {
    public final AdParamCache$3 parent;

    public AdParamCache$3$1_(AdParamCache$3 o) {
        parent = o;
    }

    @Override
    public void run() {
        AdParamCache$3 o = parent;
        AdParamCache.openMain(o.outer, o.activity);
    }
}
