/*
 * Walks any of seven indexed sources with one iterator type. Each constructor records in kind
 * which source it received, and hasNext and next switch on that tag to cast source back and read
 * by position. The bound is captured once at construction, so elements added to or removed from
 * the source afterwards are not seen by the walk. No kind supports remove.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    /**
     * Tag fixed by the constructor that ran, from 0 to 6; next relies on it matching the runtime
     * type of source for its cast.
     */
    public final int kind;
    public final Iterable source;
    /**
     * For kinds other than 2, index is the next position to read and limit is the size taken at
     * construction; a source of size 3 yields positions 0, 1 and 2, and the fourth call to next
     * throws NoSuchElementException.
     */
    public int index;
    public int limit;

    public IndexedIterator(IndexedCollection list) {
        this.kind = 0;
        this.source = list;
        this.index = 0;
        this.limit = list.size();
    }

    public IndexedIterator(IndexedValues list) {
        this.kind = 1;
        this.source = list;
        this.index = 0;
        this.limit = list.size();
    }

    // Array-backed kind: index holds the array length, limit is the read position.
    public IndexedIterator(ArrayIterable arrayIterable) {
        this.kind = 2;
        this.source = arrayIterable;
        this.index = Array.getLength(arrayIterable.array);
        this.limit = 0;
    }

    public IndexedIterator(SizedSequence sequence) {
        this.kind = 3;
        this.source = sequence;
        this.index = 0;
        this.limit = sequence.length();
    }

    public IndexedIterator(ElementSequence sequence) {
        this.kind = 4;
        this.source = sequence;
        this.index = 0;
        this.limit = sequence.count();
    }


    public IndexedIterator(ItemSequence sequence) {
        this.kind = 5;
        this.source = sequence;
        this.index = 0;
        this.limit = sequence.count();
    }

    public IndexedIterator(EntrySequence sequence) {
        this.kind = 6;
        this.source = sequence;
        this.index = 0;
        this.limit = sequence.count();
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.index < this.limit;
            case 1:
                return this.index < this.limit;
            case 2:
                // Reversed comparison: the cursor must stay below the stored length, so a length
                // of 2 allows reads at 0 and 1.
                return this.limit < this.index;
            case 3:
                return this.index < this.limit;
            case 4:
                return this.index < this.limit;
            case 5:
                return this.index < this.limit;
            default:
                return this.index < this.limit;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                // The position is read and bounds-checked before the increment, so a failed call
                // leaves index unchanged.
                int i2 = this.index;
                if (i2 >= this.limit) {
                    throw new NoSuchElementException();
                }
                this.index = i2 + 1;
                return ((IndexedCollection) this.source).elementAt(i2);
            case 1:
                int i3 = this.index;
                if (i3 >= this.limit) {
                    throw new NoSuchElementException();
                }
                this.index = i3 + 1;
                return ((IndexedValues) this.source).valueAt(i3);
            case 2:
                // Uses hasNext rather than an inline check, because for this kind the cursor lives
                // in limit.
                if (!this.hasNext()) {
                    throw new NoSuchElementException();
                }
                // Array.get also reads primitive arrays, boxing each element, and the
                // post-increment advances the cursor only after the read.
                return Array.get(((ArrayIterable) this.source).array, this.limit++);
            case 3:
                int i4 = this.index;
                if (i4 >= this.limit) {
                    throw new NoSuchElementException();
                }
                this.index = i4 + 1;
                return ((SizedSequence) this.source).get(i4);
            case 4:
                int i5 = this.index;
                if (i5 >= this.limit) {
                    throw new NoSuchElementException();
                }
                this.index = i5 + 1;
                return ((ElementSequence) this.source).get(i5);
            case 5:
                int i6 = this.index;
                if (i6 >= this.limit) {
                    throw new NoSuchElementException();
                }
                this.index = i6 + 1;
                return ((ItemSequence) this.source).get(i6);
            default:
                int i7 = this.index;
                if (i7 >= this.limit) {
                    throw new NoSuchElementException();
                }
                this.index = i7 + 1;
                return ((EntrySequence) this.source).get(i7);
        }
    }

    @Override
    public final void remove() {
        // Every kind throws, so iteration never changes the source.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            case 3:
                throw new UnsupportedOperationException();
            case 4:
                throw new UnsupportedOperationException();
            case 5:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
