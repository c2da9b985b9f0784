/*
 * Performs the atomic field updates for Waiter3 nodes and WaiterHolder objects through
 * AtomicReferenceFieldUpdater instances bound to the fields named a, b, Z, Y and X. The thread and
 * next links on a waiter are written with lazySet. The waiter, listener and value fields on a
 * holder change only by compare-and-set, or by swapping in a sentinel. The swap methods install
 * Waiter3.TOMBSTONE or ExecutorTaskNode.EMPTY and return whatever the field held before.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WaiterUpdaters extends Checks {

    public static final AtomicReferenceFieldUpdater threadUpdater;
    public static final AtomicReferenceFieldUpdater nextUpdater;
    public static final AtomicReferenceFieldUpdater waiterUpdater;
    public static final AtomicReferenceFieldUpdater listenerUpdater;
    public static final AtomicReferenceFieldUpdater valueUpdater;

    @Override
    public final void setThread(Waiter3 waiter, Thread thread) {
        // lazySet is an ordered store without a full fence, so other threads may see the new value
        // only after a later volatile write.
        threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final void setNext(Waiter3 waiter, Waiter3 next) {
        nextUpdater.lazySet(waiter, next);
    }

    // The compare-and-set loops retry only while the field still holds the expected value.
    @Override
    public final boolean casWaiters(WaiterHolder sync, Waiter3 prev, Waiter3 next) {
        do
            if (waiterUpdater.compareAndSet(sync, prev, next))
                return true;
        while (waiterUpdater.get(sync) == prev);
        // False means another thread put a different value in first, so the caller has to reread
        // the field.
        return false;
    }

    @Override
    public final boolean casListeners(ErrorSink2 sync, ExecutorTaskNode prev, ExecutorTaskNode next) {
        do
            if (listenerUpdater.compareAndSet(sync, prev, next))
                return true;
        while (listenerUpdater.get(sync) == prev);
        return false;
    }

    @Override
    public final Waiter3 swapWaiters(ErrorSink2 sync) {
        // After this swap the field holds TOMBSTONE, so a second swap returns TOMBSTONE unless the
        // field was changed in between.
        Waiter3 tombstone = Waiter3.TOMBSTONE;
        return (Waiter3) waiterUpdater.getAndSet(sync, tombstone);
    }

    @Override
    public final ExecutorTaskNode swapListeners(ErrorSink2 sync) {
        ExecutorTaskNode listener = ExecutorTaskNode.EMPTY;
        return (ExecutorTaskNode) listenerUpdater.getAndSet(sync, listener);
    }

    @Override
    public final boolean casValue(WaiterHolder waiterHolder, Object expect, Object update) {
        do
            if (valueUpdater.compareAndSet(waiterHolder, expect, update))
                return true;
        while (valueUpdater.get(waiterHolder) == expect);
        return false;
    }

    static {
        // newUpdater resolves each field by name and type during class initialization; a renamed,
        // non-volatile or mistyped field throws there and makes this class unusable.
        threadUpdater = AtomicReferenceFieldUpdater.newUpdater(Waiter3.class, Thread.class, "a");
        nextUpdater = AtomicReferenceFieldUpdater.newUpdater(Waiter3.class, Waiter3.class, "b");
        waiterUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterHolder.class, Waiter3.class, "Z");
        listenerUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterHolder.class, ExecutorTaskNode.class, "Y");
        valueUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterHolder.class, Object.class, "X");
    }
}
