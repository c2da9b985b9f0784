/*
 * Gives a live view of a BuilderMap's values. Reads, removals and clear go straight to the map,
 * adding is refused, and size follows map.length.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection implements Collection, IterableMarker {
    public final BuilderMap map;
    
    public MapValuesView(final BuilderMap map) {
        this.map = map;
    }
    
    @Override
    public final boolean add(final Object o) {
        // A value can't be added without a key, so add and addAll always throw.
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void clear() {
        this.map.clear();
    }
    
    @Override
    public final boolean contains(final Object o) {
        return this.map.containsValue(o);
    }
    
    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }
    
    @Override
    public final Iterator iterator() {
        // kind 2 walks the map's values
        return new BuilderMapIterator(this.map, 2);
    }
    
    @Override
    public final boolean remove(final Object o) {
        // Checked before the lookup, so a map that can't be changed rejects the call even when the
        // value is absent.
        this.map.checkMutable();
        // Only one entry is removed, even if several keys map to equal values.
        final int i = this.map.indexOfValue(o);
        if (i < 0) {
            return false;
        }
        this.map.removeEntryAt(i);
        return true;
    }
    
    @Override
    public final boolean removeAll(final Collection collection) {
        this.map.checkMutable();
        // AbstractCollection removes through iterator(), so mutability is checked once up front.
        return super.removeAll(collection);
    }
    
    @Override
    public final boolean retainAll(final Collection collection) {
        this.map.checkMutable();
        return super.retainAll((Collection<?>)collection);
    }
    
    @Override
    public final int size() {
        // Counts entries, with equal values counted once per entry.
        return this.map.length;
    }
}
