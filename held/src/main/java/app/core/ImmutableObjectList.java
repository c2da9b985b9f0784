/*
 * A read-only list over an array where only the first offset slots are elements, so offset is also
 * the size and the array may be longer. EMPTY uses a zero-length array and size 0.
 */
package app.core;

import java.util.Objects;

public final class ImmutableObjectList extends OrderedSet {
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int offset;

    public ImmutableObjectList(int size, Object[] elements) {
        this.elements = elements;
        this.offset = size;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return this.offset;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // Indices are checked against offset, not the array length, so slots past the size are
        // never returned; a null element within range throws.
        Preconditions2.checkElementIndex(i, this.offset);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int copyIntoArray(int i, Object[] target) {
        Object[] source = this.elements;
        int count = this.offset;
        // Copies the elements into target starting at position i and returns the next free
        // position; for example, i = 2 with size 3 gives 5.
        System.arraycopy(source, 0, target, i, count);
        return i + count;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.offset;
    }
}
