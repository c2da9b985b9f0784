/*
 * An entry of a SortedArrayMap that orders by key and follows the Map.Entry contract for equality
 * and hashing. compareTo looks only at keys, while equals and hashCode use both key and value, so
 * two entries can compare as 0 yet be unequal. setValue writes only after the owning map's
 * ensureMutable check.
 */
package app.core;

import java.util.Map;

public final class SortedEntry implements Map.Entry, Comparable {
    public final SortedArrayMap owner;
    public final Comparable key;
    public Object value;

    public SortedEntry(SortedArrayMap owner, Comparable keyArg, Object valueArg) {
        this.owner = owner;
        this.key = keyArg;
        this.value = valueArg;
    }

    @Override // java.lang.Comparable
    public int compareTo(Object o) {
        // Keys must be non-null and mutually comparable: a null key here throws
        // NullPointerException, and an argument that is not a SortedEntry throws
        // ClassCastException.
        SortedEntry entry = (SortedEntry) o;
        return this.key.compareTo(entry.key);
    }

    @Override // java.util.Map.Entry
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any Map.Entry can be equal to this one, not just a SortedEntry, and a null key or value
        // matches only null.
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Comparable comparable = this.key;
            Object key = entry.getKey();
            if (comparable == null ? key == null : comparable.equals(key)) {
                Object value = this.value;
                Object value2 = entry.getValue();
                if (value == null ? value2 == null : value.equals(value2)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public int hashCode() {
        Comparable comparable = this.key;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        // Key hash XOR value hash, as Map.Entry defines it; for example, key hash 6 and value hash
        // 3 give 5, and a null value leaves just the key hash.
        return obj != null ? obj.hashCode() ^ hashCode : hashCode;
    }

    @Override // java.util.Map.Entry
    public Object setValue(Object obj) {
        // ensureMutable runs before the field changes, so if it throws, the old value stays in
        // place.
        this.owner.ensureMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    public String toString() {
        return this.key + "=" + this.value;
    }
}
