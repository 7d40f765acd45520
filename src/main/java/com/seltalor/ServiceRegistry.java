package com.seltalor;

import android.util.SparseArray;

import java.util.HashMap;

import app.registry.store.model.cache.ComponentStore;
import sdk.plugin.callbacks.LifecycleBridge;
import app.core.LifecycleServiceImpl;

public final class ServiceRegistry implements ComponentStore {
    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {
        {
            SparseArray<Object> array = new SparseArray<>();
            array.put(0, new LifecycleServiceImpl());
            services.put(LifecycleBridge.class, array);
        }
    }

    @Override
    public HashMap<Class, SparseArray<Object>> components() {
        return services;
    }
}
