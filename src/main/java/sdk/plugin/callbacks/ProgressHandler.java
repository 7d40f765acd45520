package sdk.plugin.callbacks;

import app.registry.store.model.cache.config.cache.StringDecoder;

public interface ProgressHandler {
    void setDecoder(StringDecoder decoder);
}
