/*
 * Supplies a fixed component table in which slot 0 under BooleanListener.class holds one
 * AgreementServiceImpl, built once in the static initializer; components() returns that same map
 * to every caller.
 */
package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import app.agreement.impl.AgreementServiceImpl;
import app.registry.store.model.cache.AdConfig;
import sdk.plugin.callbacks.BooleanListener;

public final class ServiceRegistry implements AdConfig {
    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> adSource = new SparseArray<>();
        adSource.put(0, new AgreementServiceImpl());
        registry.put(BooleanListener.class, adSource);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> components() {
        return registry;
    }
}
