/*
 * Declares two inputs an implementer accepts: a string tag and an Android Context to attach.
 */
package app.registry.store.model.cache.callbacks;

import android.content.Context;

public interface ContextHelper {
    void setTag(String tag);
    void attachContext(Context context);
}
