package sdk.plugin.callbacks;

import app.registry.store.model.cache.config.ConfigListener;

public interface  StateReporter{

    void onError(String errorMessage);

    int getState();

    void init();

    void bindConfig(ConfigListener configListener);

    void reset();

    void close();
}
