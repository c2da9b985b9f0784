/*
 * Presents the values of a BackingContainer as a java.util.Collection view: reads, removals and
 * clear go straight to the container, so changes made through this view show up in it, while add
 * and addAll always throw UnsupportedOperationException. Membership tests rely on the container's
 * indexOf, and bulk removals walk the container by position with getAt and removeAt.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ValuesCollection implements Collection {
    public final BackingContainer backing;

    public ValuesCollection(BackingContainer backingContainer) {
        this.backing = backingContainer;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // A missing element gives a negative index, so any index of zero or more counts as found.
        return this.backing.indexOf(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // Stops at the first element that is not found; an empty argument collection yields true.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new DelegatingAdapter(this.backing);
    }

    @Override
    public final boolean remove(Object obj) {
        // Removes only the first matching position, so each call drops one copy of a duplicated
        // value.
        int iIndexOf = this.backing.indexOf(obj);
        if (iIndexOf < 0) {
            return false;
        }
        this.backing.removeAt(iIndexOf);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        BackingContainer backingContainer = this.backing;
        int count = backingContainer.size;
        boolean changed = false;
        // After each removal i and count both step back, so the element now at i is tested next:
        // with size 3 and a match at index 0, index 0 is tested again against a count of 2.
        for (int i = 0; i < count; i++) {
            if (collection.contains(backingContainer.getAt(i))) {
                backingContainer.removeAt(i);
                i--;
                count--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        BackingContainer backingContainer = this.backing;
        int count = backingContainer.size;
        boolean changed = false;
        for (int i = 0; i < count; i++) {
            // Same positional walk as removeAll with the test inverted: elements the argument does
            // not contain are dropped.
            if (!collection.contains(backingContainer.getAt(i))) {
                backingContainer.removeAt(i);
                i--;
                count--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.backing.size;
    }

    @Override
    public final Object[] toArray() {
        BackingContainer backingContainer = this.backing;
        Object[] objArr = new Object[backingContainer.size];
        for (int i = 0; i < backingContainer.size; i++) {
            objArr[i] = backingContainer.getAt(i);
        }
        return objArr;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        BackingContainer backingContainer = this.backing;
        // A too-small array is replaced by a new one of the same component type sized to the
        // container; an array that is large enough is filled in place.
        if (objArr.length < backingContainer.size) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), backingContainer.size);
        }
        for (int i = 0; i < backingContainer.size; i++) {
            objArr[i] = backingContainer.getAt(i);
        }
        // Following the Collection.toArray contract, the slot just after the last element is
        // nulled when the array is longer, e.g. a length-5 array holding 3 values gets null at
        // index 3.
        if (objArr.length > backingContainer.size) {
            objArr[backingContainer.size] = null;
        }
        return objArr;
    }
}
