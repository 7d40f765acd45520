/*
 * Registers one ModuleService under index 0 for LifecycleTaskListener in a static map that
 * components returns to callers.
 */
package com.services;

import android.util.SparseArray;

import java.util.HashMap;

import app.registry.store.model.cache.AdConfig;
import sdk.plugin.callbacks.LifecycleTaskListener;
import app.display.screen.service.ModuleService;

public final class ServiceTable implements AdConfig {
    /**
     * Built once when the class loads; every instance hands back this same map.
     */
    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();
    static {

        SparseArray<Object> array1 = new SparseArray<>();
        array1.put(0, new ModuleService());
        services.put(LifecycleTaskListener.class, array1);

    }
    @Override
    public HashMap<Class, SparseArray<Object>> components() {
        return services;
    }
}
