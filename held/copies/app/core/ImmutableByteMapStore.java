/*
 * Implements DataStore for ImmutableByteMap values and uses the map's mutable flag as a freeze
 * marker. put merges one map into another and first copies the target when it is frozen. get
 * freezes a map in place, and contains reports whether it is frozen. remove returns a fresh
 * writable map, and find always throws.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class ImmutableByteMapStore implements DataStore {
    @Override
    public final Object put(Object obj, Object other) {
        ImmutableByteMap incoming = (ImmutableByteMap) other;
        ImmutableByteMap target = (ImmutableByteMap) obj;
        // An empty incoming map leaves target untouched, so the same instance comes back, frozen
        // or not.
        if (!incoming.isEmpty()) {
            // A frozen target is never written. It is replaced by a new map, or by a mutable copy
            // when it has entries, so callers must keep the returned map.
            if (!target.mutable) {
                if (target.isEmpty()) {
                    target = new ImmutableByteMap();
                } else {
                    target = new ImmutableByteMap(target);
                    target.mutable = true;
                }
            }
            target.checkMutable();
            if (!incoming.isEmpty()) {
                target.putAll(incoming);
            }
        }
        return target;
    }

    @Override
    public final Object get(Object obj) {
        ((ImmutableByteMap) obj).mutable = false;
        return obj;
    }

    @Override
    public final TypedPair2 find(Object obj) {
        throw StringFormat.unexpectedType(obj);
    }

    @Override
    public final Map asMap(Object obj) {
        return (ImmutableByteMap) obj;
    }

    @Override
    public final Object remove(Object obj) {
        // Starts from the shared EMPTY map: with no entries a new ImmutableByteMap is returned,
        // otherwise a copy of EMPTY marked mutable.
        AbstractMap abstractMap = ImmutableByteMap.EMPTY;
        if (abstractMap.isEmpty()) {
            return new ImmutableByteMap();
        }
        ImmutableByteMap immutableByteMap = new ImmutableByteMap(abstractMap);
        immutableByteMap.mutable = true;
        return immutableByteMap;
    }

    @Override
    public final int compare(int i, Object obj, Object defaultEntry) {
        ImmutableByteMap immutableByteMap = (ImmutableByteMap) obj;
        // Only an empty map with a null defaultEntry reaches return 0; a non-null defaultEntry or
        // a map with any entry ends in an exception.
        if (defaultEntry != null) {
            throw new ClassCastException();
        }
        if (!immutableByteMap.isEmpty()) {
            Iterator it = immutableByteMap.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                entry.getKey();
                entry.getValue();
                throw null;
            }
        }
        return 0;
    }

    @Override
    public final boolean contains(Object obj) {
        // True means frozen, so a map just passed through get reports true.
        return !((ImmutableByteMap) obj).mutable;
    }

    @Override
    public final Map toMap(Object obj) {
        return (ImmutableByteMap) obj;
    }
}
