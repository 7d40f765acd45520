/*
 * Callback that takes one string per event; AdParamCache.register accepts an implementation of it.
 */
package app.registry.store.model.cache.listeners.events;

public interface AppContextHolder {
    void onEvent(String data);
}
