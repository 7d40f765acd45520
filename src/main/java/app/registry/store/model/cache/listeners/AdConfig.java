/*
 * Single-method callback that delivers a string result with an int result code, as passed to
 * AdParamCache.load.
 */
package app.registry.store.model.cache.listeners;

public interface AdConfig {
    public void onResult(String result, int resultCode);
}
