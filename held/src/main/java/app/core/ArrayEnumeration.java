/*
 * Walks the source's elements array in order from index 0, one element per nextElement call.
 */
package app.core;

import java.util.Enumeration;

public final class ArrayEnumeration implements Enumeration {
    public int index;
    public final ArraySource source;

    public ArrayEnumeration(ArraySource source) {
        this.source = source;
        this.index = 0;
    }

    @Override
    public final boolean hasMoreElements() {
        return this.index < this.source.elements.length;
    }

    @Override
    public final Object nextElement() {
        // Calling past the end throws ArrayIndexOutOfBoundsException instead of
        // NoSuchElementException.
        return this.source.elements[this.index++];
    }
}
