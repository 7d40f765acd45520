/*
 * Holds a process-wide map from a service interface to a SparseArray of implementations keyed by
 * int, filled once when the class loads.
 */
package com.seltalor;

import android.util.SparseArray;

import java.util.HashMap;

import app.registry.store.model.cache.AdConfig;
import sdk.plugin.callbacks.ActivityResultListener;
import app.pay.order.LifecycleServiceImpl;

public final class ServiceRegistry implements AdConfig {
    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {
        {
            SparseArray<Object> array = new SparseArray<>();
            // Key 0 holds the only ActivityResultListener implementation registered here.
            array.put(0, new LifecycleServiceImpl());
            services.put(ActivityResultListener.class, array);
        }
    }

    /**
     * Returns the static map itself, so every instance shares it and any change a caller makes is
     * seen by all.
     */
    @Override
    public HashMap<Class, SparseArray<Object>> components() {
        return services;
    }
}
