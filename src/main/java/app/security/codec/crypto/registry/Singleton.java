package app.security.codec.crypto.registry;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the project's singletons: getInstance(Class) creates each class once through its no-argument
 * constructor and hands back the cached instance afterwards.
 */
public class Singleton {

    private static final Map<Class<?>, Object> instances = new HashMap<>();

    public static Object getInstance(Class<?> clazz) {
        synchronized (instances) {
            Object instance = instances.get(clazz);
            if (instance == null) {
                try {
                    Constructor<?> constructor = clazz.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    instance = constructor.newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create " + clazz.getName(), e);
                }
                instances.put(clazz, instance);
            }
            return instance;
        }
    }
}
