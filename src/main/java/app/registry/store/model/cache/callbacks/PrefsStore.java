/*
 * Declares a store that exposes a version number and supports key removal, init, save and commit
 * steps, and registration of an ExitCallbackRegistry.
 */
package app.registry.store.model.cache.callbacks;

import app.registry.store.model.cache.listeners.ExitCallbackRegistry;

public interface PrefsStore {
    int getVersion();
    void commit();
    void save();
    void remove(String key);
    void init();
    void registerExit(ExitCallbackRegistry exitCallbackRegistry);
}
