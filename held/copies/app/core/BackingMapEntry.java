/*
 * A live view of one slot in a BuilderMap, reading the key from map.keys and the value from
 * map.values at a fixed index. The constructor snapshots the map's modCount, and each key or value
 * access compares it again, so any change that moves modCount after the entry was handed out makes
 * the entry throw instead of reading a slot that may now hold something else. equals, hashCode and
 * toString read through getKey and getValue, so they throw in the same case. setValue writes
 * through to the map's values array and creates that array on first write.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class BackingMapEntry implements Map.Entry, IterableMarker {
    public final BuilderMap map;
    public final int index;
    public final int expectedModCount;

    public BackingMapEntry(BuilderMap map, int index) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.index = index;
        // Snapshot taken once and never refreshed, so the entry stays usable only until the map's
        // modCount next changes.
        this.expectedModCount = map.modCount;
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // Any Map.Entry with an equal key and value matches, including one from another map;
            // areEqual treats two nulls as equal.
            if (Intrinsics.areEqual(entry.getKey(), getKey()) && Intrinsics.areEqual(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        checkForComodification();
        return this.map.keys[this.index];
    }

    @Override
    public final Object getValue() {
        checkForComodification();
        Object[] values = this.map.values;
        // values may still be null if no value was ever set; checkNotNull throws then instead of
        // indexing a null array.
        Intrinsics.checkNotNull(values);
        return values[this.index];
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        int hashCode = key != null ? key.hashCode() : 0;
        Object value = getValue();
        // Key hash XOR value hash, with 0 for null: a key hash of 6 and a value hash of 3 give 5.
        return hashCode ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        checkForComodification();
        BuilderMap map = this.map;
        // The map's mutability rule is applied before values is allocated or any slot is changed.
        map.checkMutable();
        Object[] values = map.values;
        // values is allocated lazily with the same length as keys, so index stays in range for
        // both arrays.
        if (values == null) {
            int length = map.keys.length;
            if (length < 0) {
                throw new IllegalArgumentException("capacity must be non-negative.");
            }
            values = new Object[length];
            map.values = values;
        }
        int i = this.index;
        Object previous = values[i];
        values[i] = obj;
        return previous;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
