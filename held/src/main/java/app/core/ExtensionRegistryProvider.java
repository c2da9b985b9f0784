/*
 * Returns one shared registry per process, looked up lazily with double-checked locking on the
 * volatile cachedRegistry. The first caller reflectively calls a static getEmptyRegistry on
 * RegistryLoader.extensionClass. If that class is absent, the call throws, or it yields null,
 * EMPTY_REGISTRY is used instead. Later calls return the cached value without taking the lock.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryProvider {
    public static volatile ExtensionRegistryProvider cachedRegistry;
    public static final ExtensionRegistryProvider EMPTY_REGISTRY;

    static {
        ExtensionRegistryProvider registry = new ExtensionRegistryProvider();
        Map map = Collections.EMPTY_MAP;
        EMPTY_REGISTRY = registry;
    }


    public static ExtensionRegistryProvider getInstance() {
        ProtoRuntime runtime = ProtoRuntime.instance;
        ExtensionRegistryProvider registry = cachedRegistry;
        if (registry == null) {
            ExtensionRegistryProvider loaded;
            synchronized (ExtensionRegistryProvider.class) {
                // Read again under the lock, so a thread that waited here does not redo the lookup
                // after another thread already stored a result.
                loaded = cachedRegistry;
                if (loaded == null) {
                    Class extensionClass = RegistryLoader.extensionClass;
                    loaded = null;
                    if (extensionClass != null) {
                        try {
                            // Prefer the full registry when its class is present
                            loaded = (ExtensionRegistryProvider) extensionClass.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
                        } catch (Exception e) {
                            // falls back to the empty registry below
                        }
                    }
                    if (loaded == null) {
                        loaded = EMPTY_REGISTRY;
                    }
                    cachedRegistry = loaded;
                }
            }
            return loaded;
        }
        return registry;
    }
}
