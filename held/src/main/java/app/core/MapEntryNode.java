/*
 * Map entry with a Comparable key and a mutable value, tied to a NodeOwner. Entries sort by key,
 * equal any Map.Entry with equal key and value, and hash as key hash XOR value hash, as the
 * Map.Entry contract requires. setValue calls the owner's invalidate() before replacing the value.
 */
package app.core;

import java.util.Map;

public final class MapEntryNode implements Map.Entry, Comparable {

    public final Comparable key;
    public Object value;
    public final NodeOwner owner;

    public MapEntryNode(NodeOwner nodeOwner, Comparable comparable, Object obj) {
        this.owner = nodeOwner;
        this.key = comparable;
        this.value = obj;
    }

    public MapEntryNode(NodeOwner nodeOwner, Map.Entry entry) {
        this(nodeOwner, (Comparable) entry.getKey(), entry.getValue());
    }

    public final Comparable getComparableKey() {
        return this.key;
    }

    @Override
    public final int compareTo(Object obj) {
        // Needs a non-null key, and the argument must be a MapEntryNode or the cast throws
        // ClassCastException.
        return this.key.compareTo(((MapEntryNode) obj).key);
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            Comparable comparable = this.key;
            Object key = entry.getKey();
            if (comparable == null ? key != null : !comparable.equals(key)) {
                return false;
            }
            Object obj2 = this.value;
            Object value = entry.getValue();
            if (obj2 == null ? value != null : !obj2.equals(value)) {
                return false;
            }
        }
        return true;
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    public final int hashCode() {
        Comparable comparable = this.key;
        int iHashCode = 0;
        int iHashCode2 = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        if (obj != null) {
            iHashCode = obj.hashCode();
        }
        // A null key or value counts as 0; e.g. key hash 6 and value hash 3 give 6 ^ 3 = 5.
        return iHashCode2 ^ iHashCode;
    }

    public final Object setValue(Object obj) {
        // The owner is invalidated before the value changes; the previous value is returned.
        this.owner.invalidate();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
