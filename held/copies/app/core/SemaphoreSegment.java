/*
 * One fixed-size segment of a semaphore's slot storage, linked to a previous segment. Its cells
 * are an atomic array of SEGMENT_SIZE entries. Clearing a slot writes the CLEARED marker and then
 * calls the parent's onSlotCleared hook.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends ExpectedValue {
    public final AtomicReferenceArray cells;

    public SemaphoreSegment(long id, SemaphoreSegment previous, int count) {
        super(id, previous, count);
        this.cells = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override
    public final int getSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void clearSlot(int index, CoroutineContextImpl coroutineContext) {
        this.cells.set(index, SemaphoreConstants.CLEARED);
        onSlotCleared();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
