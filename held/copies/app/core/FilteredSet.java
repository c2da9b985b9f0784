/*
 * A live Set view of a source set that shows only the elements the predicate accepts. Reads filter
 * the source on every call, and writes pass through to it. Adds must pass the predicate, while
 * removals and clear touch only matching elements, so non-matching source elements are left in
 * place.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public class FilteredSet extends AbstractCollection implements Set {
    public final Set source;
    public final ElementPredicate predicate;

    public FilteredSet(Set source, ElementPredicate predicate) {
        this.source    = source;
        this.predicate = predicate;
    }

    @Override
    public final boolean add(Object obj) {
        // An element the predicate rejects goes to Preconditions2.checkArgument before the source
        // is touched.
        Preconditions2.checkArgument(this.predicate.apply(obj));
        return this.source.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        // All elements are checked before source.addAll runs, so a rejected element is met ahead
        // of any addition from this call.
        Iterator iterator = ((Iterable) collection).iterator();
        while (iterator.hasNext()) {
            Preconditions2.checkArgument(this.predicate.apply(iterator.next()));
        }
        return this.source.addAll(collection);
    }

    @Override
    public final void clear() {
        Collection collection = this.source;
        ElementPredicate predicate    = this.predicate;
        // The in-place compaction runs only when the source is also a RandomAccess List; any other
        // source is handled by iterator removal below.
        if (collection instanceof RandomAccess && (collection instanceof List)) {
            List list = (List) collection;
            predicate.getClass();
            // i is the next write slot and j the read position. With [a, B, c, D], where B and D
            // match, c is moved down to give [a, c, c, D] with i = 2, and the tail clear leaves
            // [a, c].
            int i = 0;
            int j = 0;
            while (j < list.size()) {
                Object obj = list.get(j);
                if (!predicate.apply(obj)) {
                    if (j > i) {
                        // If the list refuses set with IllegalArgumentException or
                        // UnsupportedOperationException, the work from positions i and j is handed
                        // to MediaHelper.removeIfRange and the method returns.
                        try {
                            list.set(i, obj);
                        } catch (IllegalArgumentException unused) {
                            MediaHelper.removeIfRange(list, predicate, i, j);
                            return;
                        } catch (UnsupportedOperationException unused2) {
                            MediaHelper.removeIfRange(list, predicate, i, j);
                            return;
                        }
                    }
                    i++;
                }
                j++;
            }
            list.subList(i, list.size()).clear();
            return;
        }
        Iterator iterator = collection.iterator();
        predicate.getClass();
        while (iterator.hasNext()) {
            if (predicate.apply(iterator.next())) {
                iterator.remove();
            }
        }
    }

    @Override
    public final boolean contains(Object obj) {
        Collection collection = this.source;
        collection.getClass();
        boolean contains = false;
        // A source that throws ClassCastException or NullPointerException for an unsuitable
        // argument counts as not containing it.
        try {
            contains = collection.contains(obj);
        } catch (ClassCastException | NullPointerException unused) {
        }
        if (contains) {
            return this.predicate.apply(obj);
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator iterator = ((Iterable) collection).iterator();
        while (iterator.hasNext()) {
            if (!contains(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        return ThreadUtil.setEquals(this, obj);
    }

    @Override
    public final int hashCode() {
        return ThreadUtil.setHashCode(this);
    }

    @Override
    public final boolean isEmpty() {
        // Returns as soon as one match is found instead of counting every element as size() does.
        Iterator iterator = this.source.iterator();
        ElementPredicate predicate = this.predicate;
        Preconditions2.checkNotNull(predicate, "predicate");
        int index = 0;
        while (iterator.hasNext()) {
            if (!predicate.apply(iterator.next())) {
                index++;
                continue;
            }
            // a matching element exists, so the filtered view is not empty
            if (index != -1) {
                return false;
            }
            break;
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        Iterator it  = this.source.iterator();
        it.getClass();
        ElementPredicate   predicate = this.predicate;
        predicate.getClass();
        return new FilteringIterator(it, predicate);
    }

    @Override
    public final boolean remove(Object obj) {
        // Only elements visible through this view are removed; a source element the predicate
        // rejects is kept and false is returned.
        return contains(obj) && this.source.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Iterator iterator = this.source.iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (this.predicate.apply(obj) && collection.contains(obj)) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Iterator iterator = this.source.iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            // Only matching elements can be dropped, so non-matching source elements survive even
            // when the argument collection lacks them.
            if (this.predicate.apply(obj) && !collection.contains(obj)) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public final int size() {
        // Scans the whole source on every call, so the cost follows the source size, not the view
        // size.
        int count = 0;
        for (Object obj : this.source) {
            if (this.predicate.apply(obj)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final Object[] toArray() {
        return MathUtil.toList((ReadOnlyIterator) iterator()).toArray();
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return MathUtil.toList((ReadOnlyIterator) iterator()).toArray(objArr);
    }
}
