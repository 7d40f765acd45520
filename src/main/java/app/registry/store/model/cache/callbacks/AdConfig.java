package app.registry.store.model.cache.callbacks;

public interface AdConfig {
}
