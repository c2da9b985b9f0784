/*
 * Supplies one lazily created InstanceHolder through double-checked locking: getInstance returns
 * the volatile instance field when it is set, otherwise locks the class, checks again and stores
 * whatever HolderFactory.create returns. EMPTY_INSTANCE is a separate holder built once in the
 * static block and never replaced.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class InstanceHolder {
    public static final InstanceHolder EMPTY_INSTANCE;
    public static volatile InstanceHolder instance;

    static {
        InstanceHolder holder = new InstanceHolder();
        Map map = Collections.EMPTY_MAP;
        EMPTY_INSTANCE = holder;
    }

    public static InstanceHolder getInstance() {
        InstanceHolder instance2 = instance;
        if (instance2 != null) {
            return instance2;
        }
        synchronized (InstanceHolder.class) {
            InstanceHolder instance3 = instance;
            if (instance3 != null) {
                return instance3;
            }
            int code = PlatformState.code;
            InstanceHolder instance4 = HolderFactory.create();
            instance = instance4;
            return instance4;
        }
    }
}
