/*
 * Walks an IndexedHashMap by entry position, returning values through valueAt when kind is 1 and
 * keys through keyAt when kind is 0, with subclasses deciding how an index maps to an element.
 * Each constructor snapshots the map's modCount, and next() and remove() throw
 * ConcurrentModificationException once the map's count no longer matches that snapshot. nextIndex
 * holds the slot to read next, or -1 when done, and lastIndex holds the slot last returned so
 * remove() can delete that entry by its key.
 */
package app.core;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import androidx.media3.common.util.Assertions;

public abstract class HashMapIterator implements Iterator {
    public final AbstractMap map;
    public int nextIndex;
    public int lastIndex;
    public int expectedModCount;
    public final int kind;

    /**
     * Value-iterating form: kind is fixed at 1, and the marker byte is not read, serving only to
     * tell this overload apart from the key-iterating one.
     */
    public HashMapIterator(IndexedHashMap owner, byte marker) {

        this.kind = 1;
        Objects.requireNonNull(owner);
        this.map = owner;

        this.expectedModCount = owner.modCount;
        // An empty map starts at -1, so hasNext() is false from the outset and next() throws
        // NoSuchElementException.
        this.nextIndex = !owner.isEmpty() ? 0 : -1;
        this.lastIndex = -1;
    }

    @Override
    public final boolean hasNext() {
        switch(this.kind) {
            case 1: {
                return this.nextIndex >= 0;
            }
            default: {
                return this.nextIndex >= 0;
            }
        } }

    @Override
    public final Object next() {
        switch(this.kind) {
            case 1: {
                IndexedHashMap source =  (IndexedHashMap)this.map;
                if (source.modCount != this.expectedModCount) {
                    throw new ConcurrentModificationException();
                } else if (!this.hasNext()) {
                    throw new NoSuchElementException();
                } else {
                    Object element = this.valueAt(this.lastIndex = this.nextIndex);
                    int following = this.nextIndex + 1;

                    // With entryCount 3, returning slot 2 gives following 3, which is not below 3,
                    // so nextIndex becomes -1 and iteration ends.
                    this.nextIndex = following >= source.entryCount ? -1 : following;
                    return element;
                }
            }
            default: {
                IndexedHashMap source =  (IndexedHashMap)this.map;
                if (source.modCount != this.expectedModCount) {
                    throw new ConcurrentModificationException();
                } else if (!this.hasNext()) {
                    throw new NoSuchElementException();
                } else {
                    Object element = this.keyAt(this.lastIndex = this.nextIndex);
                    int following = this.nextIndex + 1;

                    this.nextIndex = following >= source.entryCount ? -1 : following;
                    return element;
                }
            }
        } }

    /**
     * Key-iterating form: kind 0 sends next() to keyAt.
     */
    public HashMapIterator(IndexedHashMap owner) {
        this.kind = 0    ;
        this.map = owner;

        {
            this.expectedModCount = owner.modCount;
            this.nextIndex = !owner.isEmpty() ? 0 : -1;
            this.lastIndex = -1;
        }

    }

    public abstract Object keyAt(int index);
    public abstract Object valueAt(int index);
    @Override
    public final void remove() {
        switch(this.kind) {
            case 1: {
                IndexedHashMap source =  (IndexedHashMap)this.map;
                if (source.modCount != this.expectedModCount) {
                    throw new ConcurrentModificationException();
                } else {
                    // lastIndex is -1 before any next() and again after each remove(), so two
                    // removes in a row fail this check.
                    Preconditions2.checkState("no calls to next() since the last call to remove()", this.lastIndex >= 0);
                    // The snapshot moves by 32 before the removal, so later next() calls pass only
                    // if the map's remove raises modCount by exactly 32.
                    this.expectedModCount += 32;
                    Object element = source.keyArray()[this.lastIndex];
                    source.remove(element);
                    // The next read moves back one slot, e.g. from 3 to 2 after removing the entry
                    // at slot 2.
                    --this.nextIndex;
                    this.lastIndex = -1;
                }

                return;
            }
            default: {
                IndexedHashMap source =  (IndexedHashMap)this.map;
                if (source.modCount != this.expectedModCount) {
                    throw new ConcurrentModificationException();
                } else {
                    Assertions.checkState(this.lastIndex >= 0, "no calls to next() since the last call to remove()");
                    this.expectedModCount += 32;
                    Object element = source.keyArray()[this.lastIndex];
                    source.remove(element);
                    --this.nextIndex;
                    this.lastIndex = -1;
                }

                return;
            }
        } }


}
