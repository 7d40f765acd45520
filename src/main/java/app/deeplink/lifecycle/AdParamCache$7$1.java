/*
 * Runnable that calls AdParamCache.launchAfterConfig with the cache and activity stored in its
 * parent config callback.
 */
package app.deeplink.lifecycle;

public class AdParamCache$7$1 implements Runnable {
    public final AdParamCache$7 parent;

    public AdParamCache$7$1(AdParamCache$7 o) {
        parent = o;
    }

    @Override
    public void run() {
        AdParamCache$7 o = parent;
        AdParamCache.launchAfterConfig(o.outer, o.activity);
    }
}
