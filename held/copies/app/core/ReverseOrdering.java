package app.core;

import java.io.Serializable;

/**
 * Orders objects in reverse of Orderings.NATURAL by swapping the two arguments before delegating;
 * equals, hashCode and toString all derive from that natural ordering.
 */
public final class ReverseOrdering extends BaseComparator implements Serializable {
    public ReverseOrdering() {
        super(0);
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return Orderings.NATURAL.compare(obj2, obj);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReverseOrdering) {
            return Orderings.NATURAL.equals(Orderings.NATURAL);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Negating the natural ordering's hash keeps this comparator's hash apart from the one it
        // reverses.
        return -Orderings.NATURAL.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return Orderings.NATURAL.toString().concat(".reverse()");
    }
}
