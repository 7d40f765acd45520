/*
 * Empty interface that declares no methods, so it serves only as a type marker.
 */
package app.registry.store.model.cache.listeners.events;

public interface EventCallback {
}
