/*
 * Works on list-valued fields reached by raw memory offset inside message objects. makeImmutable
 * clears a list's mutable flag. mergeList appends the second message's list onto the first's,
 * copying the target first if it is frozen. mutableList returns a writable list, replacing a
 * frozen one in the field with a larger mutable copy.
 */
package app.core;

import java.util.List;

public final class UnsafeListAccessor extends FieldSchema {
    @Override
    public final void makeImmutable(long offset, Object message) {
        ListFlags flags = (ListFlags) UnsafeMemory.MEMORY.getObject(offset, message);
        if (flags.isMutable) {
            flags.isMutable = false;
        }
    }

    @Override
    public final void mergeList(long offset, Object message, Object message2) {
        MemoryAccessor unsafeMemory = UnsafeMemory.MEMORY;
        MutableList main = (MutableList) unsafeMemory.getObject(offset, message);
        MutableList message3 = (MutableList) unsafeMemory.getObject(offset, message2);
        int i = main.size();
        int i2 = message3.size();
        // An empty target takes the other message's list object itself, shared rather than copied;
        // an empty source leaves the target unchanged.
        if (i > 0) {
            if (i2 > 0) {
                MutableList mutableList = main;
                if (!((ListFlags) mutableList).isMutable) {
                    // A frozen target is first copied with room for both lists, e.g. 3 + 4 gives
                    // capacity 7, and the items are appended to that copy.
                    mutableList = mutableList.mutableCopyWithCapacity(i2 + i);
                }
                mutableList.addAll(message3);
                main = mutableList;
            }
        } else {
            main = message3;
        }
        UnsafeMemory.putObject(offset, message, main);
    }

    @Override
    public final List mutableList(long offset, Object message) {
        MutableList m = (MutableList) UnsafeMemory.MEMORY.getObject(offset, message);
        if (((ListFlags) m).isMutable) {
            return m;
        }
        int i = m.size();
        // A frozen list is copied with capacity 10 when empty, otherwise twice its size, e.g. 6
        // elements give 12. The copy is stored back in the field, so later calls get it directly.
        MutableList mutableList = m.mutableCopyWithCapacity(i == 0 ? 10 : i * 2);
        UnsafeMemory.putObject(offset, message, mutableList);
        return mutableList;
    }
}
