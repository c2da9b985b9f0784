package app.core;

import java.util.Iterator;

/**
 * Entry view of an ImmutableMap backed by a prebuilt entry list. Iteration, asList and copying all
 * read that list directly.
 */
public final class ImmutableMapEntrySet extends ImmutableCollection {
    public final transient ImmutableListImpl entries;
    public final transient ImmutableMap map;

    public ImmutableMapEntrySet(ImmutableMap immutableMap, ImmutableListImpl immutableListImpl) {
        this.map = immutableMap;
        this.entries = immutableListImpl;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        return this.entries.copyIntoArray(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.get(obj) != null;
    }

    @Override
    public final ImmutableList asList() {
        return this.entries;
    }

    @Override
    public final Iterator iterator() {
        return this.entries.listIterator(0);
    }

    @Override
    public final int size() {
        // Size comes from the map, so the list must hold exactly one entry per mapping.
        return this.map.size;
    }
}
