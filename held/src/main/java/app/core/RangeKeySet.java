/*
 * Set view over one slice of a SortedArrayHolder's keys, delimited by its bounds array. Index -1
 * covers keys from 0 up to bounds[0]; index n covers keys from bounds[n] up to bounds[n + 1]. So
 * bounds {3, 7} give size 3 for index -1 and size 4 for index 0.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class RangeKeySet extends AbstractSet {
    public final SortedArrayHolder array;
    public final int index;

    public RangeKeySet(SortedArrayHolder array, int index) {
        super();
        this.array = array;
        this.index = index;
    }

    public final int start() {
        int i = this.index;
        if (i == -1) {
            return 0;
        }
        return this.array.bounds[i];
    }

    public final int end() {
        return this.array.bounds[this.index + 1];
    }

    @Override
    public final boolean contains(Object element) {
        int start = start();
        int end = end();
        // Binary search needs the slice sorted by the chosen comparator: keyOrder for the leading
        // slice, RangeComparator otherwise.
        KeyComparator comparator = index == -1 ? SortedArrayHolder.keyOrder : RangeComparator.comparator;
        return Arrays.binarySearch(this.array.keys, start, end, element, comparator) >= 0;
    }

    @Override
    public final Iterator iterator() {
        return new RangeIterator(this, 0);
    }

    @Override
    public final int size() {
        return end() - start();
    }
}
