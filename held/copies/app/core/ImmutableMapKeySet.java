package app.core;

import java.util.Iterator;

/**
 * Key view of an ImmutableMap backed by a prebuilt key list. Iteration, asList and copying all
 * read that list directly.
 */
public final class ImmutableMapKeySet extends ImmutableCollection {
    public final transient ImmutableListImpl keys;
    public final transient ImmutableMap map;

    public ImmutableMapKeySet(ImmutableMap immutableMap, ImmutableListImpl immutableListImpl) {
        this.map = immutableMap;
        this.keys = immutableListImpl;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        return this.keys.copyIntoArray(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.get(obj) != null;
    }

    @Override
    public final ImmutableList asList() {
        return this.keys;
    }

    @Override
    public final Iterator iterator() {
        return this.keys.listIterator(0);
    }

    @Override
    public final int size() {
        // Size comes from the map, so the list must hold exactly one entry per mapping.
        return this.map.size();
    }
}
