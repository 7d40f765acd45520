/*
 * Progress contract whose only member hands a StringDecoder to the implementer.
 */
package sdk.plugin.callbacks;

import app.registry.store.model.cache.listeners.StringDecoder;

public interface ProgressHandler {
    void setDecoder(StringDecoder decoder);
}
