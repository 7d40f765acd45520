package sdk.plugin.callbacks;

import app.registry.store.model.cache.config.StringDecoder;

public interface DialogHandler {
    void setDecoder(StringDecoder decoder);

    void dismiss();

}//DialogHandler
