package app.registry.store.model.cache;

import android.util.SparseArray;

import java.util.HashMap;

public interface AdConfig {

    HashMap<Class, SparseArray<Object>> components();
}
