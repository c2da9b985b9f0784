/*
 * Presents another immutable list in reverse order without copying it. Every index is translated
 * through size − 1 − index into the source. Lookups, size, subList and reverse all delegate to the
 * source, so this view always reflects the source's contents.
 */
package app.core;

import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedList extends AbstractImmutableList {

    public final transient AbstractImmutableList source;

    public ReversedList(AbstractImmutableList source) {
        this.source = source;
    }

    @Override
    public boolean contains(Object object) {
        return source.contains(object);
    }

    @Override
    public boolean isPartialView() {
        return source.isPartialView();
    }

    @Override
    public Object get(int index) {
        AbstractImmutableList list = this.source;
        Checks.checkElementIndex(index, list.size());
        // For size 5, index 1 reads source index 3; the index is checked against the source size
        // first.
        return list.get((list.size() - 1) - index);
    }

    @Override
    public int indexOf(Object object) {
        AbstractImmutableList list = this.source;
        // The first match in reverse order is the source's last match. In [a, b, a], indexOf(a)
        // maps source index 2 to 0.
        int i = list.lastIndexOf(object);
        if (i >= 0) {
            return (list.size() - 1) - i;
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public int lastIndexOf(Object object) {
        AbstractImmutableList list = this.source;
        // The reverse mapping: the source's first match is the last one here. In [a, b, a], source
        // index 0 maps to 2.
        int i = list.indexOf(object);
        if (i >= 0) {
            return (list.size() - 1) - i;
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public int size() {
        return source.size();
    }

    @Override
    public AbstractImmutableList reverse() {
        // Reversing twice gives back the source itself, not a second wrapper.
        return this.source;
    }

    @Override
    public AbstractImmutableList subList(int fromIndex, int toIndex) {
        AbstractImmutableList list = this.source;
        Checks.checkFromToIndex(fromIndex, toIndex, list.size());
        // The half-open range [from, to) maps to source [size − to, size − from) and is then
        // reversed. For size 5, subList(1, 3) takes source indices 2 to 4, reversed.
        return list.subList(list.size() - toIndex, list.size() - fromIndex).reverse();
    }
}
