/*
 * Holds a shared instance, EMPTY, built once in the static initializer with a null cache, plus a
 * distinct SENTINEL object.
 */
package app.core;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EmptyMap extends MediaUtil implements Serializable {
    public static final EmptyMap EMPTY;
    public static final Object SENTINEL;
    /**
     * Transient, so serialization does not write the cache.
     */
    public transient HashMap cache;

    static {
        Map map = Collections.EMPTY_MAP;
        Map map1 = Collections.EMPTY_MAP;
        EmptyMap empty = new EmptyMap();
        empty.cache = null;
        EMPTY = empty;
        SENTINEL = new Object();
    }

    public EmptyMap() {
        super(0);
    }
}
