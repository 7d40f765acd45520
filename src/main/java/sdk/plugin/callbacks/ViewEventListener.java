/*
 * View contract for setting title and message text, for open, cancel and clear, and for loading an
 * AdRequest.
 */
package sdk.plugin.callbacks;

import app.registry.store.model.cache.listeners.AdRequest;

public interface ViewEventListener {
    void init();

    void open();



    void showMessage(String message);

    void cancel();

    void setTitle(String title);

    void clear();

    void setMessage(String message);

    void load(AdRequest request);
}
