/*
 * Walks a BackingContainer by index and serves as its own Map.Entry: next advances the index and
 * returns the iterator itself, and the entry methods read the slot at that index. canRemove is
 * true only between a call to next and the following remove, and outside that window every entry
 * method throws IllegalStateException. Because each returned entry is the same object, an entry
 * kept past the next call to next shows the new position.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class SmallMapIterator implements Iterator, Map.Entry {
    public boolean canRemove;
    public final BackingContainer map;
    public int remaining;
    public int index = -1;

    public SmallMapIterator(BackingContainer container) {
        this.map = container;
        // remaining starts at the last index, e.g. 2 for a container of size 3; an empty container
        // gives -1, so hasNext is false at once.
        this.remaining = container.size - 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this.canRemove) {
            if ((obj instanceof Map.Entry) && Intrinsics.areEqual(((Map.Entry)obj).getKey(), this.map.keyAt(this.index)) && Intrinsics.areEqual(((Map.Entry)obj).getValue(), this.map.valueAt(this.index))) {
                return true;
            }
            return false;
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public Object getKey() {
        if (this.canRemove) {
            return this.map.keyAt(this.index);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public Object getValue() {
        if (this.canRemove) {
            return this.map.valueAt(this.index);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public boolean hasNext() {
        return this.index < this.remaining;
    }

    @Override
    public int hashCode() {
        if (this.canRemove) {
            Object k = this.map.keyAt(this.index);
            int n = 0;
            // The key and value hashes are XORed together, with null counting as 0, which is the
            // form Map.Entry defines.
            int n2 = k == null ? 0 : k.hashCode();
            Object v = this.map.valueAt(this.index);
            if (v != null)
                n = v.hashCode();
            return n2 ^ n;
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public Object next() {
        if (this.hasNext()) {
            this.index++;
            this.canRemove = true;
            return this;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        if (this.canRemove) {
            this.map.removeAt(this.index);
            // Stepping index and remaining back means the next call to next returns the same slot
            // again: with size 3, next gives index 0, remove sets index to -1 and remaining to 1,
            // and next gives index 0 again.
            this.index--;
            this.remaining--;
            this.canRemove = false;
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public Object setValue(Object newValue) {
        if (this.canRemove)
            return this.map.setValueAt(this.index, newValue);
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public String toString() {
        return String.valueOf(this.getKey()) + "=" + this.getValue();
    }
}
