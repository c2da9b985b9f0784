/*
 * A read-only Map over an entries array. Every mutator throws UnsupportedOperationException. Key
 * lookups and size answer as for an empty map: containsKey is false, get is null, getOrDefault
 * gives the default, size is 0 and isEmpty is true. The entry set, key set and values views are
 * wrappers over the same entries array; each is built on first request and cached in a transient
 * field. equals, hashCode and toString all work through the entry set view.
 */
package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ImmutableObjectMap implements Map, Serializable {
    /**
     * Shared instance backed by a zero-length array.
     */
    public static final ImmutableObjectMap EMPTY = new ImmutableObjectMap(new Object[0]);
    public final transient Object[] entries;
    /**
     * The three view caches start null and are filled lazily; the fill is not synchronized, so two
     * threads calling at once may each build a wrapper, and the later write wins.
     */
    public transient ArrayBackedSet entrySetCache;
    public transient ArrayBackedSet keySetCache;
    public transient ArrayBackedCollection valuesCache;

    public ImmutableObjectMap(Object[] entries) {
        this.entries = entries;
    }

    @Override // java.util.Map
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        return false;
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        // Uses the same kind-1 collection over entries that values() builds and caches, so
        // whichever method runs first creates it for both.
        ArrayBackedCollection collection = this.valuesCache;
        if (collection == null) {
            collection = new ArrayBackedCollection(1, this.entries);
            this.valuesCache = collection;
        }
        return collection.contains(obj);
    }

    @Override // java.util.Map
    public final Set entrySet() {
        ArrayBackedSet set = this.entrySetCache;
        if (set == null) {
            set = new ArrayBackedSet(0, this.entries);
            this.entrySetCache = set;
        }
        return set;
    }

    @Override // java.util.Map
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        // Equality is entry-set equality, so any Map implementation whose entry set matches is
        // equal to this one.
        return ((ArrayBackedSet) entrySet()).equals(map.entrySet());
    }

    @Override // java.util.Map
    public final Object get(Object obj) {
        return null;
    }

    @Override // java.util.Map
    public final Object getOrDefault(Object obj, Object obj2) {
        return obj2;
    }

    @Override // java.util.Map
    public final int hashCode() {
        // The hash is the sum of the entry hashes, with null counting as 0. Addition ignores
        // order, so entries hashing to 3 and 5 give 8 in either order.
        Iterator it = ((ArrayBackedSet) entrySet()).iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        return true;
    }

    @Override // java.util.Map
    public final Set keySet() {
        ArrayBackedSet set = this.keySetCache;
        if (set == null) {
            // The key set is a kind-1 set wrapped around a kind-0 collection over the entries;
            // only the outer set is cached.
            ArrayBackedCollection collection = new ArrayBackedCollection(0, this.entries);
            set = new ArrayBackedSet(1, collection);
            this.keySetCache = set;
        }
        return set;
    }

    @Override // java.util.Map
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final int size() {
        return 0;
    }

    public final String toString() {
        // The product is always 0, so the builder starts at zero capacity and grows as text is
        // appended.
        StringBuilder sb = new StringBuilder((int) Math.min(0 * 8L, 1073741824L));
        sb.append('{');
        boolean z = true;
        // The flag is true only for the first entry, so ", " goes between entries and never before
        // the first, giving output such as "{a=1, b=2}".
        for (Map.Entry entry : (Iterable<Map.Entry>) (ArrayBackedSet) entrySet()) {
            if (!z) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            z = false;
        }
        sb.append('}');
        return sb.toString();
    }

    @Override // java.util.Map
    public final Collection values() {
        // Same lazy creation and caching as in containsValue, sharing the valuesCache field.
        ArrayBackedCollection collection = this.valuesCache;
        if (collection != null) {
            return collection;
        }
        ArrayBackedCollection collection2 = new ArrayBackedCollection(1, this.entries);
        this.valuesCache = collection2;
        return collection2;
    }
}
