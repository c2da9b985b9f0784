/*
 * Walks every value stored in the owner's a0 map, whose entries hold collections, flattening them
 * key by key. next moves to the next map entry only once the current value iterator is used up,
 * and keeps that entry's key and collection. remove deletes the last returned value, drops the
 * whole map entry once its collection becomes empty, and decrements the owner's b0.
 */
package app.core;

import app.core.gn4;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MultimapIterator implements Iterator {
    public final gn4 owner;
    public final Iterator entries;
    public Object currentKey;
    public Collection currentValues;
    public Iterator valueIterator;

    public MultimapIterator(final gn4 owner) {
        this.owner = owner;
        // The entry iterator reads the owner's map directly, so removals made through it change
        // the owner.
        this.entries = owner.a0.entrySet().iterator();
        this.currentKey = null;
        this.currentValues = null;
        // Starting with an empty value iterator makes the first next call load the first entry.
        this.valueIterator = EmptyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        return this.entries.hasNext() || this.valueIterator.hasNext();
    }

    @Override
    public final Object next() {
        // The entry is advanced only here, so currentValues always matches the map entry the
        // entries iterator last returned.
        if (!this.valueIterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)this.entries.next();
            this.currentKey = entry.getKey();
            this.currentValues = (Collection)entry.getValue();
            this.valueIterator = this.currentValues.iterator();
        }
        return this.valueIterator.next();
    }

    @Override
    public final void remove() {
        this.valueIterator.remove();
        Objects.requireNonNull((Object)this.currentValues);
        if (this.currentValues.isEmpty()) {
            // Removing through the entry iterator is only valid after next has loaded this entry,
            // so remove must follow next.
            this.entries.remove();
        }
        --this.owner.b0;
    }
}
