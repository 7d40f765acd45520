/*
 * Holds one shared settings accessor obtained through Singleton.getInstance. Its constructor binds
 * a ContextHelper to the context held by ActivityHolder, and every lookup delegates to that
 * helper. When the helper is null, all three lookups return an empty string.
 */
package app.settings.base;

import app.ads.sdk.ActivityHolder;
import app.asset.cache.ContextHelper;
import app.security.codec.crypto.registry.Singleton;

public class SettingsFacade extends Singleton {

    public ContextHelper helper = null;

    public SettingsFacade() {
        helper = ContextHelper.getInstance(ActivityHolder.getInstance().getContext());
    }

    public static SettingsFacade getInstance() {
        return (SettingsFacade) Singleton.getInstance(SettingsFacade.class);
    }

    public String getValue(String key, String defValue) {
        // Without a helper, the empty string is returned, not defValue.
        if (helper == null) {
            return "";
        }
        // defValue is used only when the key is absent from helper.values.
        return helper.values.containsKey(key) ? helper.values.get(key) : defValue;
    }

    public String translate(String key) {
        if (helper == null) {
            return "";
        }
        return helper.translate(key);
    }

    public String resolveKey(String resourceKey, boolean isOnline) {
        if (helper == null) {
            return "";
        }
        return this.helper.resolveKey(resourceKey, isOnline);
    }
}
