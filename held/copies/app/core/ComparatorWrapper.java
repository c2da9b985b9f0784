/*
 * Adapts an ElementComparator to BaseOrdering by passing compare, equals, hashCode and toString
 * straight to the wrapped comparator. Two wrappers around equal comparators are therefore equal
 * and hash alike.
 */
package app.core;

import java.io.Serializable;

public final class ComparatorWrapper extends BaseOrdering implements Serializable {
    public final ElementComparator comparator;

    public ComparatorWrapper(ElementComparator comparator) {
        super(0);
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        // The sign of the result comes unchanged from the wrapped comparator.
        return this.comparator.compare(first, second);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof ComparatorWrapper) {
            ComparatorWrapper wrapper = (ComparatorWrapper) other;
            // Equality depends on the wrapped comparators, not on which wrapper instance holds
            // them.
            return this.comparator.equals((Object) wrapper.comparator);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
