/*
 * A LinkedHashMap whose put, putAll, remove and clear first call checkMutable, which throws
 * UnsupportedOperationException once the mutable flag is false. Maps from the no-argument
 * constructor start mutable, maps copied from another map start frozen, and mutableCopy returns an
 * editable copy of either. The shared EMPTY instance is frozen in the static block. Byte-array
 * values compare by content in equals, and byte-array keys and values both hash by content.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableMap extends LinkedHashMap {
    public static final ImmutableMap EMPTY;
    /**
     * Read only by checkMutable, which guards put, putAll, remove and clear.
     */
    public boolean mutable;

    public ImmutableMap() {
        this.mutable = true;
    }

    /**
     * Copies the entries but leaves mutable at its default of false, so the result rejects put,
     * putAll, remove and clear until the flag is set.
     */
    public ImmutableMap(Map map) {
        super(map);
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * An empty source gives a fresh mutable map. Otherwise the entries are copied and the flag is
     * set afterward, because the copying constructor leaves it false.
     */
    public final ImmutableMap mutableCopy() {
        if (isEmpty()) {
            return new ImmutableMap();
        }
        ImmutableMap copy = new ImmutableMap(this);
        copy.mutable = true;
        return copy;
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map answers with the shared immutable empty set rather than its own view.
        if (isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Map)) {
            return false;
        }
        Map otherMap = (Map) other;
        // The same reference is equal without a scan. Otherwise sizes must match and every key
        // must be present in the other map. Example: two maps each holding key "k" with distinct
        // arrays {1, 2} are equal, because the arrays are compared with Arrays.equals.
        if (this != otherMap) {
            if (size() != otherMap.size()) {
                return false;
            }
            for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
                if (!otherMap.containsKey(entry.getKey())) {
                    return false;
                }
                Object value = entry.getValue();
                Object otherValue = otherMap.get(entry.getKey());
                // Content comparison applies only when both values are arrays. A byte array
                // against a non-array falls through to equals.
                if ((value instanceof byte[]) && (otherValue instanceof byte[])) {
                    if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                        return false;
                    }
                } else if (!value.equals(otherValue)) {
                    return false;
                }
            }
        }
        return true;
    }

    // byte[] keys and values are hashed by content.
    @Override
    public final int hashCode() {
        int hash = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            Object keyObj = entry.getKey();
            int keyHash;
            if (keyObj instanceof byte[]) {
                byte[] keyBytes = (byte[]) keyObj;
                Charset utf8 = InternalUtil.UTF_8;
                // The hash starts from the array length and folds in each byte times 31. Example:
                // {1, 2} gives 2, then 2*31+1 = 63, then 63*31+2 = 1955.
                keyHash = keyBytes.length;
                for (int j = 0; j < keyBytes.length; j++) {
                    keyHash = keyHash * 31 + keyBytes[j];
                }
                // A zero result, as for an empty array (length 0, no bytes), is replaced by 1.
                if (keyHash == 0) {
                    keyHash = 1;
                }
            } else {
                keyHash = keyObj.hashCode();
            }
            Object valueObj = entry.getValue();
            int valueHash;
            if (valueObj instanceof byte[]) {
                byte[] valueBytes = (byte[]) valueObj;
                Charset utf8 = InternalUtil.UTF_8;
                valueHash = valueBytes.length;
                for (int j = 0; j < valueBytes.length; j++) {
                    valueHash = valueHash * 31 + valueBytes[j];
                }
                if (valueHash == 0) {
                    valueHash = 1;
                }
            } else {
                valueHash = valueObj.hashCode();
            }
            // Entries are summed as key hash XOR value hash, so iteration order does not change
            // the result.
            hash += keyHash ^ valueHash;
        }
        return hash;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        Charset utf8 = InternalUtil.UTF_8;
        // getClass() throws NullPointerException on a null key or value before anything is stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map source) {
        checkMutable();
        // Every key and its value are null-checked before any entry is copied, so one null leaves
        // this map unchanged.
        Iterator keys = source.keySet().iterator();
        while (keys.hasNext()) {
            Object key = keys.next();
            Charset utf8 = InternalUtil.UTF_8;
            key.getClass();
            source.get(key).getClass();
        }
        super.putAll(source);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    static {
        // EMPTY is built with the mutable constructor and then frozen, so put, putAll, remove and
        // clear on it throw UnsupportedOperationException.
        ImmutableMap empty = new ImmutableMap();
        EMPTY = empty;
        empty.mutable = false;
    }
}
