/*
 * Map entry copied from a cache node; setValue first passes the new value to the owning cache's
 * put, then updates its own copy.
 */
package app.core;

import java.util.AbstractMap;

public final class WriteThroughEntry extends AbstractMap.SimpleEntry {
    public final BoundedCache owner;

    public WriteThroughEntry(BoundedCache boundedCache, CacheNode node) {
        super(node.key, node.value());
        this.owner = boundedCache;
    }

    @Override
    public final Object setValue(Object obj) {
        this.owner.put(getKey(), obj, false);
        return super.setValue(obj);
    }
}
