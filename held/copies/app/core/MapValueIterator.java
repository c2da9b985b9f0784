/*
 * Iterates over the values of a BoundedCache's data map. Kind 0 hands out WriteThroughEntry
 * wrappers bound to the cache, and any other kind hands out bare values. The entry returned last
 * is kept so that remove can delete it from the owning cache by key.
 */
package app.core;

import java.util.Iterator;

public final class MapValueIterator implements Iterator {
    public final int kind;
    public final BoundedCache owner;
    public final Iterator iterator;
    public CacheEntry current;

    public MapValueIterator(BoundedCache cache, int _kind) {
        // Each kind takes the same iterator over the cache's data values, and kind only changes
        // what next yields.
        switch (_kind) {
            case 0:
                this.kind = _kind;
                this.owner = cache;
                this.iterator = cache.data.values().iterator();
                return;
            case 1:
                this.kind = _kind;
                this.owner = cache;
                this.iterator = cache.data.values().iterator();
                return;
        }

        this.kind = _kind;
        this.owner = cache;
        this.iterator = cache.data.values().iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.iterator.hasNext();
        }

        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                // Both branches store the entry in current before returning, because remove needs
                // its key.
                this.current = (CacheEntry) this.iterator.next();
                return new WriteThroughEntry(this.owner, this.current);
        }

        this.current = (CacheEntry) this.iterator.next();
        return this.current.getValue();
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0: {
                int hasCurrent = ((this.current != null) ? 1 : 0);
                if (hasCurrent == 0) {
                    throw new IllegalStateException();
                }

                // The entry is deleted through the owner by key rather than through the underlying
                // iterator. Clearing current makes a second remove before the next call to next
                // throw IllegalStateException.
                this.owner.remove(this.current.key);
                this.current = null;
                return;
            }
        }

        int hasCurrent = ((this.current != null) ? 1 : 0);
        if (hasCurrent == 0) {
            throw new IllegalStateException();
        }

        this.owner.remove(this.current.key);
        this.current = null;
    }
}
