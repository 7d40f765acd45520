/*
 * Accepts a Context through bind, and isBound reports the bound state.
 */
package sdk.plugin.callbacks;

import android.content.Context;

public interface ContextHandler {
    void bind(Context context);

    boolean isBound();

}
