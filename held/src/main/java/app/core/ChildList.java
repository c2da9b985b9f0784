/*
 * Wraps an ArrayList of child elements as a JsonElement. Iteration, equality and hashing all go to
 * that list, so two instances holding equal elements in the same order are equal.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChildList extends JsonElement implements Iterable {
    public final ArrayList items;

    public ChildList() {
        this.items = new ArrayList();
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            return (other instanceof ChildList) && ((ChildList) other).items.equals(this.items);
        }
        return true;
    }

    @Override
    public final String getAsString() {
        int size = this.items.size();
        // Only a one-element list converts. It returns that element's own string, and size 0 or 2
        // or more throws IllegalStateException.
        if (size != 1) {
            String m = ThriftUtil.appendNumber(size, "Array must have size 1, but has size ", new StringBuilder(String.valueOf(size).length() + 37));
            throw new IllegalStateException(m);
        }
        return ((JsonElement) this.items.get(0)).getAsString();
    }
}
