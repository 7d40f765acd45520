/*
 * Dialog contract that accepts a StringDecoder through setDecoder and offers a dismiss call.
 */
package sdk.plugin.callbacks;

import app.registry.store.model.cache.listeners.StringDecoder;

public interface DialogHandler {
    void setDecoder(StringDecoder decoder);

    void dismiss();

}//DialogHandler
