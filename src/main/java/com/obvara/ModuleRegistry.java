/*
 * Supplies a fixed map from callback interface to a SparseArray of implementations, filled once by
 * the static initializer and returned by components.
 */
package com.obvara;

import android.util.SparseArray;

import java.util.HashMap;

import app.registry.store.model.cache.AdConfig;
import sdk.plugin.callbacks.ContextStringHandler;
import sdk.analytics.adapter.AnalyticsServiceImpl;
import sdk.plugin.callbacks.PageEventListener;
import app.cache.AppInitializer;

public final class ModuleRegistry implements AdConfig {
    /**
     * Static and shared, so every instance's components call returns the same map object.
     */
    private static final HashMap<Class, SparseArray<Object>> modules = new HashMap<>();
    static {
        SparseArray<Object> array0 = new SparseArray<>();
        array0.put(0, new AnalyticsServiceImpl());
        modules.put(ContextStringHandler.class, array0);
        SparseArray<Object> array1 = new SparseArray<>();
        // Each interface gets one entry, under index 0.
        array1.put(0, new AppInitializer());
        modules.put(PageEventListener.class, array1);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> components() {
        return modules;
    }
}
