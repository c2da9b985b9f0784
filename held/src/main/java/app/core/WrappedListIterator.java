/*
 * ListIterator over a WrappedCollection whose backing list is held as its delegate. Each operation
 * calls validate before forwarding to the underlying list iterator. add also raises the owner's
 * tracker count and calls onFirstElementAdded when the collection was empty before the insert. The
 * index constructor positions the iterator through listIterator(index), so the delegate must be a
 * List there.
 */
package app.core;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends WrappedIteratorBase implements ListIterator {
    /**
     * The wrapped collection with which this iterator is associated.
     */
    public final WrappedCollection owner;

    public WrappedListIterator(final WrappedCollection c) {
        super(c);

        owner = c;
    }

    public WrappedListIterator(final WrappedCollection c, final int index) {
        super(c, ((List) c.delegate).listIterator(index));

        owner = c;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListIterator#add(java.lang.Object)
     */
    @Override
    public final void add(final Object o) {
        // Emptiness is sampled before the insert, because afterwards the owner would no longer be
        // empty. This is how the callback fires only on the change from empty to non-empty.
        boolean emptyA = owner.isEmpty();
        validate();
        ((ListIterator) delegate).add(o);
        // The owner's count is raised only after the underlying add returns, so an add that throws
        // leaves the count unchanged.
        owner.tracker.count++;
        if (emptyA) {
            owner.onFirstElementAdded();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListIterator#hasPrevious()
     */
    @Override
    public final boolean hasPrevious() {
        validate();
        return ((ListIterator) delegate).hasPrevious();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListIterator#nextIndex()
     */
    @Override
    public final int nextIndex() {
        validate();
        return ((ListIterator) delegate).nextIndex();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListIterator#previous()
     */
    @Override
    public final Object previous() {
        validate();
        return ((ListIterator) delegate).previous();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListIterator#previousIndex()
     */
    @Override
    public final int previousIndex() {
        validate();
        return ((ListIterator) delegate).previousIndex();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListIterator#set(java.lang.Object)
     */
    @Override
    public final void set(final Object o) {
        // Replacing an element keeps the size, so unlike add this makes no tracker update.
        validate();
        ((ListIterator) delegate).set(o);
    }

}
