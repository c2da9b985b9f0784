/*
 * Wraps an ItemSequence as a Java Iterable, giving each iterator() call a new
 * ItemSequenceIterator.
 */
package app.core;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, KMarkers {
    public final ItemSequence sequence;

    public SequenceIterable(ItemSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator iterator() {
        return new ItemSequenceIterator(this.sequence);
    }
}
