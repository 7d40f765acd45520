package app.registry.store.model.cache;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务表: 合并各模块的注册表, 接口 -> 实现
 */
public final class AppLifecycleListener {

    public static final AppLifecycleListener headers = new AppLifecycleListener();

    private final HashMap<Class, Object> services = new HashMap<>();

    private AppLifecycleListener() {
        // the registries' generated names were stripped, so they are listed here
        AdConfig[] stores = {new com.obvara.ModuleRegistry(), new com.seltalor.ServiceRegistry(),
                new com.services.ServiceTable(), new com.welnofen.ServiceRegistry()};
        for (AdConfig store : stores) {
            for (Map.Entry<Class, SparseArray<Object>> entry : store.components().entrySet()) {
                services.put(entry.getKey(), entry.getValue().get(0));
            }
        }
    }

    public <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }
}
