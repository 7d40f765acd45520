/*
 * Adds no methods to AppLifecycleListener, so implementers supply only the callbacks they inherit
 * from it.
 */
package app.registry.store.model.cache.callbacks;

import sdk.plugin.callbacks.AppLifecycleListener;

public interface UiThread extends AppLifecycleListener {
}
