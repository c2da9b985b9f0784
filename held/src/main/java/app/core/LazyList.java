/*
 * List that fills its cache from an ElementSource on demand. get pulls only as many elements as
 * the index needs, while size drains the whole source first.
 */
package app.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class LazyList extends AbstractList {
    public static final AudioRingBuffer LOG = AudioRingBuffer.forClass(LazyList.class);
    public final List cache;
    public final ElementSource source;

    public LazyList(ArrayList arrayList, ElementSource elementSource) {
        this.cache = arrayList;
        this.source = elementSource;
    }

    @Override
    public final Object get(int i) {
        if (this.cache.size() > i) {
            return this.cache.get(i);
        }
        if (this.source.hasNext()) {
            this.cache.add(this.source.next());
            // Adds one element and tries again. For example, get(3) on an empty cache pulls four
            // elements through four nested calls before it returns.
            return get(i);
        }
        // Reached when the source runs out before index i is cached.
        throw new NoSuchElementException();
    }

    @Override
    public final Iterator iterator() {
        return new IndexIterator(this, 1);
    }

    @Override
    public final int size() {
        LOG.debug("potentially expensive size() call");
        LOG.debug("blowup running");
        while (this.source.hasNext()) {
            this.cache.add(this.source.next());
        }
        return this.cache.size();
    }
}
