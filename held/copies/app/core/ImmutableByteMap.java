/*
 * A LinkedHashMap that can be frozen and that compares and hashes byte-array values by content
 * rather than by identity. put, putAll, remove and clear call checkMutable first, so the shared
 * EMPTY instance, frozen in the static block, throws UnsupportedOperationException on any of them.
 * equals and hashCode go through the static mapsEqual and hashOf. deepCopy clones byte-array
 * values so the copy shares no arrays with its source.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableByteMap extends LinkedHashMap {
    public static final ImmutableByteMap EMPTY = new ImmutableByteMap();
    /**
     * When false, checkMutable makes the mutators throw. The no-arg constructor sets it true, but
     * the Map constructor leaves it at the default false, so such a map rejects later changes.
     */
    public boolean mutable;


    public ImmutableByteMap() {
        this.mutable = true;
    }

    public ImmutableByteMap(final Map map) {
        super(map);
    }

    /**
     * Adds up, over all entries, the XOR of the key and value hashes from valueHash. Addition
     * makes the sum independent of iteration order, so maps with equal entries hash alike.
     * Example: key hash 3 and value hash 5 contribute 3 ^ 5 = 6.
     */
    public static int hashOf(final Map map) {
        int hash = 0;
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            final int keyHash = valueHash(entry.getKey());
            hash = (hash + (valueHash(entry.getValue()) ^ keyHash));
        }
        return hash;
    }

    /**
     * Byte arrays are hashed by content: start from the length, then hash * 31 + each signed byte,
     * and turn a zero result into 1. Example: {1, 2} gives 2*31+1 = 63, then 63*31+2 = 1955. An
     * empty array gives 1. A null value throws NullPointerException from hashCode.
     */
    public static int valueHash(final Object o) {
        if (o instanceof byte[]) {
            final byte[] array = (byte[])o;
            final int length = array.length;
            final Charset charset = CharsetHolder.charset;
            int hash = length;
            for (int i = 0; i < length; ++i) {
                hash = hash * 31 + array[i];
            }
            int result;
            if (hash == 0) {
                result = 1;
            }
            else {
                result = hash;
            }
            return result;
        }
        if (o instanceof NumberHolder) {
            throw new UnsupportedOperationException();
        }
        return o.hashCode();
    }

    /**
     * Returns a plain LinkedHashMap, so the copy is mutable and keeps insertion order. The
     * capacity size*4/3+1 keeps the default 0.75 load factor from forcing a resize while it fills:
     * 6 entries give 9. Only byte-array values are cloned; keys and other values are shared.
     */
    public static LinkedHashMap deepCopy(final Map map) {
        final LinkedHashMap<Object, Object> linkedHashMap = new LinkedHashMap<Object, Object>(map.size() * 4 / 3 + 1);
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            final Object key = entry.getKey();
            final Object value = entry.getValue();
            Object copy = value;
            if (value instanceof byte[]) {
                final byte[] array = (byte[])value;
                copy = Arrays.copyOf(array, array.length);
            }
            linkedHashMap.put(key, copy);
        }
        return linkedHashMap;
    }

    /**
     * A same-reference pair is equal at once and a size mismatch is unequal. Otherwise each key of
     * map must be present in other with an equal value, and byte arrays are compared with
     * Arrays.equals. An array paired with a non-array falls to equals, which compares arrays by
     * identity, so the result is false. A null value in map throws NullPointerException.
     */
    public static boolean mapsEqual(final Map map, final Map other) {
        if (map == other) {
            return true;
        }
        if (map.size() != other.size()) {
            return false;
        }
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!other.containsKey(entry.getKey())) {
                return false;
            }
            final Object value = entry.getValue();
            final Object otherValue = other.get(entry.getKey());
            if (value instanceof byte[] && otherValue instanceof byte[]) {
                if (!Arrays.equals((byte[])value, (byte[])otherValue)) {
                    return false;
                }
            }
            else if (!value.equals(otherValue)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    public final void checkMutable() {
        if (this.mutable) {
            return;
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public final Set entrySet() {
        // An empty map hands back the shared immutable empty set rather than its live view.
        if (this.isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof Map && mapsEqual(this, (Map)o);
    }

    @Override
    public final int hashCode() {
        return hashOf(this);
    }

    @Override
    public final Object put(final Object key, final Object value) {
        checkMutable();
        final Charset charset = CharsetHolder.charset;
        // These getClass calls throw NullPointerException for a null key or value before anything
        // is stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(final Map map) {
        checkMutable();
        for (final Object key : map.keySet()) {
            final Charset charset = CharsetHolder.charset;
            // Every key and value is null-checked before super.putAll runs, so a single null
            // rejects the whole batch and this call stores none of it.
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(final Object o) {
        this.checkMutable();
        return super.remove(o);
    }

    static {
        // Freezes the shared empty instance, which the no-arg constructor built as mutable.
        ImmutableByteMap.EMPTY.mutable = false;
    }
}
