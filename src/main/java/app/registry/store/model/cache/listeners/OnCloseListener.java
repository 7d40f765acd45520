/*
 * Empty interface with no methods, so it can act only as a type marker.
 */
package app.registry.store.model.cache.listeners;

public interface OnCloseListener {
}
