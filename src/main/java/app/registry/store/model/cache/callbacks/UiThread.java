package app.registry.store.model.cache.callbacks;

public interface UiThread extends AppLifecycleListener {
}
