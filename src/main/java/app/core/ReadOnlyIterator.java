/*
 * Base for iterators that refuse removal: subclasses supply hasNext and next, and remove throws no
 * matter what kind holds.
 */
package app.core;

import java.util.Iterator;

public abstract class ReadOnlyIterator implements Iterator {
    /**
     * Set by subclasses; within remove, every value leads to the same exception.
     */
    public final int kind;

    public ReadOnlyIterator(int kind) {
        this.kind = kind;
    }

    /**
     * Removal is never supported.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
