/*
 * Lazy drop-or-take wrapper over a counted sequence's iterator: one constructor skips the first
 * count elements, the other stops after count elements, and both refuse removal.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LimitedIterator implements Iterator, IterableMarker {
    // 0: skips the first `remaining` elements; otherwise yields at most `remaining` elements.
    public final int mode;
    public final Iterator delegate;
    public int remaining;

    /**
     * The byte parameter only tells this overload apart from the other one and selects mode 1.
     */
    public LimitedIterator(CountedSequence countedSequence, byte marker) {
        this.mode = 1;
        this.remaining = countedSequence.count;
        this.delegate = countedSequence.sequence.iterator();
    }

    public LimitedIterator(CountedSequence countedSequence) {
        this.mode = 0;
        this.delegate = countedSequence.sequence.iterator();
        this.remaining = countedSequence.count;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                // Skipping happens on the first query rather than at construction. For example,
                // with a,b,c,d and count 2 it drops a and b, then reports true for c; a shorter
                // sequence is drained and the call returns false.
                while (this.remaining > 0 && this.delegate.hasNext()) {
                    this.delegate.next();
                    --this.remaining;
                }
                return this.delegate.hasNext();
            default:
                return this.remaining > 0 && this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                while (this.remaining > 0 && this.delegate.hasNext()) {
                    this.delegate.next();
                    --this.remaining;
                }
                return this.delegate.next();
            default:
                // Once count elements have been handed out, later calls throw even if the delegate
                // has more; count 2 over a,b,c yields a and b, then throws.
                if (this.remaining == 0) {
                    throw new NoSuchElementException();
                }
                --this.remaining;
                return this.delegate.next();
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
