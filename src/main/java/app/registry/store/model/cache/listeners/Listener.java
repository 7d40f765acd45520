/*
 * Single-method callback that takes no arguments and returns nothing, invoked as onFinish.
 */
package app.registry.store.model.cache.listeners;

public interface Listener {
    public void onFinish();
}
