/*
 * Works on list fields reached by a raw memory offset inside message objects. a sets the X flag of
 * the list at that offset to false. b merges the list at the same offset in other into the list in
 * message and stores the result back into message.
 */
package app.core;

import java.util.List;

public final class ListFieldCopier extends ListSchema2 {

    @SuppressWarnings("unchecked")
    @Override
    public final void a(long offset, Object message) {
        Unsafe2 unsafe = MemoryAccessor.c;
        IndexedList indexedList = (IndexedList) unsafe.m(offset, message);
        ((MutableList) indexedList).X = false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void b(long offset, Object message, Object other) {
        Unsafe2 unsafe = MemoryAccessor.c;
        IndexedList indexedList = (IndexedList) unsafe.m(offset, message);
        List list2 = (IndexedList) unsafe.m(offset, other);
        int size = indexedList.size();
        int size2 = list2.size();
        // With 2 elements here and 3 in other, slice is asked for 5 before the 3 are appended,
        // unless X is already true, in which case the list is appended to in place.
        if (size > 0 && size2 > 0) {
            if (!((MutableList) indexedList).X) {
                indexedList = indexedList.slice(size2 + size);
            }
            indexedList.addAll(list2);
        }
        // If message's list is empty, other's list object itself is written into message, so both
        // messages then hold the same list; if other's list is empty, message keeps its own.
        if (size > 0) {
            list2 = indexedList;
        }
        MemoryAccessor.h(offset, message, list2);
    }

}
