package sdk.plugin.callbacks;

import android.content.Context;

import app.registry.store.model.cache.config.ConfigBridge;

public interface UiEventListener  {

    void show(Context context, String message);

    void hook(int event, ConfigBridge viewpr);

    void apply(boolean accept, String requirements);
}
