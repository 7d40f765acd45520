package com.obvara;

import android.util.SparseArray;

import java.util.HashMap;

import app.registry.store.model.cache.AdConfig;
import sdk.plugin.callbacks.ContextStringHandler;
import sdk.analytics.adapter.AnalyticsServiceImpl;

public final class ModuleRegistry implements AdConfig {
    private static final HashMap<Class, SparseArray<Object>> modules = new HashMap<>();
    static {
        SparseArray<Object> array0 = new SparseArray<>();
        array0.put(0, new AnalyticsServiceImpl());
        modules.put(ContextStringHandler.class, array0);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> components() {
        return modules;
    }
}
