/*
 * Process-wide static caches: one concurrent map and four CacheSlot entries, null until set.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedCaches {
    public static final ConcurrentHashMap connectionCache = new ConcurrentHashMap();
    public static final CacheSlot[] slots = new CacheSlot[4];
}
