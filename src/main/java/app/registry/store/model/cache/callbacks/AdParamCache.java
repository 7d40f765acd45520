/*
 * Declares a string cache that is bound to an Android Context, filled per URL and key through
 * load, and read back per URL with get. It also covers enabling, clearing, sizing, level setting,
 * refreshing and holder registration.
 */
package app.registry.store.model.cache.callbacks;

import android.content.Context;
import app.registry.store.model.cache.listeners.AdConfig;
import app.registry.store.model.cache.listeners.events.AppContextHolder;

public interface AdParamCache {
    void setEnabled(boolean enabled);
    void clear();
    int size();
    void bind(Context context);
    /**
     * Reports the outcome through AdConfig.onResult, which carries a result string and an int
     * code.
     */
    void load(String url, String key, AdConfig listener);
    String get(String url);
    void setLevel(int level);
    void refresh();
    void register(AppContextHolder holder);
}
