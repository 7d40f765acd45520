package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import app.agreement.impl.AgreementServiceImpl;
import sdk.core.framework.service.component.ComponentProvider;
import sdk.core.framework.service.component.callbacks.AdSource;

public final class ServiceRegistry implements ComponentProvider {
    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> adSource = new SparseArray<>();
        adSource.put(0, new AgreementServiceImpl());
        registry.put(AdSource.class, adSource);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> components() {
        return registry;
    }
}
