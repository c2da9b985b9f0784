/*
 * Turns a message's list field into a read-only list and gets an appendable one back again,
 * reading and writing the field through UnsafeMemory at a given offset in the message object.
 * makeImmutable freezes the list before it is shared, and mutableListWithCapacity undoes that
 * before a write. mergeFrom uses the appendable list to append one message's list to another's.
 * Lists that are DataList, or both RandomAccessMarker and MutableList, are handled by their own
 * methods; any other list is wrapped in, or copied out of, a JDK unmodifiable list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldFullSchema extends FieldSchema {
    public static final Class UNMODIFIABLE_LIST_CLASS =
            Collections.unmodifiableList(Collections.emptyList()).getClass();

    /**
     * Either replaces the stored list or, for a MutableList, only clears its isMutable flag, so
     * calling this again on an already frozen field changes nothing.
     */
    @Override
    public void makeImmutable(long offset, Object message) {
        List current = (List) UnsafeMemory.memory.getObject(offset, message);
        if (current instanceof DataList) {
            List immutable = ((DataList) current).snapshot();
            UnsafeMemory.putObject(offset, message, immutable);
        } else if (!UNMODIFIABLE_LIST_CLASS.isAssignableFrom(current.getClass())) {
            // These lists are frozen in place by flag rather than wrapped, so the field keeps the
            // same object and mutableListWithCapacity can later copy it with
            // mutableCopyWithCapacity.
            if (current instanceof RandomAccessMarker && current instanceof MutableList) {
                ListFlags mutableList = (ListFlags) (MutableList) current;
                if (mutableList.isMutable) {
                    mutableList.isMutable = false;
                }
            } else {
                List immutable2 = Collections.unmodifiableList(current);
                UnsafeMemory.putObject(offset, message, immutable2);
            }
        }
    }

    @Override
    public void mergeFrom(long offset, Object target, Object source) {
        // Example: target holds unmodifiable [a] and source holds [b, c], so the target gets a new
        // ArrayList with room for 1 + 2 holding [a], and addAll makes it [a, b, c].
        List sourceList = (List) UnsafeMemory.memory.getObject(offset, source);
        List mutableList = mutableListWithCapacity(offset, target, sourceList.size());
        int targetSize = mutableList.size();
        int sourceSize = sourceList.size();
        if (targetSize > 0 && sourceSize > 0) {
            mutableList.addAll(sourceList);
        }

        // When the target was empty, the source's list object itself is stored in the target.
        List result = targetSize > 0 ? mutableList : sourceList;
        UnsafeMemory.putObject(offset, target, result);
    }

    @Override
    public List mutableListCopy(long offset, Object message) {
        // Asks for 10 slots of headroom beyond the current size.
        return mutableListWithCapacity(offset, message, 10);
    }

    /**
     * Returns the list now stored at offset, which can be appended to, storing a copy first if the
     * current one is read-only; capacity is the extra room past the current size.
     */
    public static List mutableListWithCapacity(long offset, Object message, int capacity) {
        List current = (List) UnsafeMemory.memory.getObject(offset, message);
        if (!current.isEmpty()) {
            Class unmodifiableClass = UNMODIFIABLE_LIST_CLASS;
            Class currentClass = current.getClass();
            if (unmodifiableClass.isAssignableFrom(currentClass)) {
                List copy = new ArrayList(current.size() + capacity);
                copy.addAll(current);
                UnsafeMemory.putObject(offset, message, copy);
                return copy;
            } else if (current instanceof CollectionView) {
                GrowableList growableCopy = new GrowableList(current.size() + capacity);
                growableCopy.addAll((CollectionView) current);
                UnsafeMemory.putObject(offset, message, growableCopy);
                return growableCopy;
            } else if (current instanceof RandomAccessMarker && current instanceof MutableList) {
                MutableList protobufList = (MutableList) current;
                // A list whose flag is still set is already writable and comes back unchanged.
                if (!((ListFlags) protobufList).isMutable) {
                    MutableList grown = protobufList.mutableCopyWithCapacity(current.size() + capacity);
                    UnsafeMemory.putObject(offset, message, grown);
                    return grown;
                } else {
                    return current;
                }
            } else {
                return current;
            }
        } else if (current instanceof DataList) {
            current = new GrowableList(capacity);
        } else if (current instanceof RandomAccessMarker && current instanceof MutableList) {
            current = ((MutableList) current).mutableCopyWithCapacity(capacity);
        } else {
            current = new ArrayList(capacity);
        }

        UnsafeMemory.putObject(offset, message, current);
        return current;
    }
}
