/*
 * Holds three longs as an immutable value. Equality and hashing use all three fields, but ordering
 * uses only the first.
 */
package app.core;

import java.util.Objects;

public final class OrderedTriple implements Comparable {
    public final long first;
    public final long second;
    public final long third;

    public OrderedTriple(long first, long second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final int compareTo(Object other) {
        OrderedTriple it = (OrderedTriple) other;
        // Ordering looks at first alone, so (5,1,1) and (5,2,2) compare as 0 even though equals is
        // false; a sorted set keeps only one of them. Passing a non-OrderedTriple throws
        // ClassCastException.
        return Long.compare(this.first, it.first);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OrderedTriple)) return false;
        OrderedTriple that = (OrderedTriple) other;
        return this.first == that.first && this.second == that.second && this.third == that.third;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.first, this.second, this.third);
    }

}
