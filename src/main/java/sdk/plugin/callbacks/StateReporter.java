/*
 * Contract with init, bindConfig, reset and close steps, plus onError reporting and an int state
 * query.
 */
package sdk.plugin.callbacks;

import app.registry.store.model.cache.listeners.OnCloseListener;

public interface  StateReporter{

    void onError(String errorMessage);

    int getState();

    void init();

    void bindConfig(OnCloseListener configListener);

    void reset();

    void close();
}
