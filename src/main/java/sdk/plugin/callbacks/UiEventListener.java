/*
 * UI contract for displaying messages with a Context and for handling accept decisions.
 */
package sdk.plugin.callbacks;

import android.content.Context;

import app.registry.store.model.cache.listeners.events.EventCallback;

public interface UiEventListener  {

    void display(Context context, String message);

    /**
     * Callbacks are registered against an int event code rather than a named type.
     */
    void register(int event, EventCallback viewpr);

    void handle(boolean accept, String requirements);
}
