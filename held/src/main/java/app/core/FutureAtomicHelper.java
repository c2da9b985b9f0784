/*
 * Performs a future's atomic field updates by running each check-and-set or read-and-clear inside
 * a block synchronized on the target object. Each step is therefore atomic against every other
 * call here that locks the same object. The two waiter setters write without taking any lock. The
 * compare-and-set methods compare by reference and return whether the write happened.
 */
package app.core;

/**
 * Implementation of {@link AtomicHelper3} that performs the compare-and-swap and get-and-clear
 * operations on the value, listeners and waiters fields while holding the lock of the target
 * object.
 */
public final class FutureAtomicHelper extends AtomicHelper3 {
    public FutureAtomicHelper() {
    }

    @Override
    public final void setWaiterNext(app.core.Waiter2 waiter, app.core.Waiter2 newValue) {
        waiter.next = newValue;
    }

    @Override
    public final void setWaiterThread(app.core.Waiter2 waiter, Thread newValue) {
        waiter.thread = newValue;
    }

    @Override
    public final boolean casValue(ValueHolder5 future, Object expect, Object update) {
        synchronized (future) {
            // Reference comparison: an equal but distinct object counts as a mismatch and leaves
            // the field unchanged.
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    @Override
    public final boolean casListeners(
            FutureState2 future, app.core.Listener2 expect, app.core.Listener2 update) {
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final app.core.Listener2 getAndClearListeners(FutureState2 future) {
        app.core.Listener2 result;
        // Clearing means swapping in the LISTENER_NULL sentinel. If the field already holds it,
        // the sentinel is returned with no write.
        app.core.Listener2 oldHead = app.core.Listener2.LISTENER_NULL;
        synchronized (future) {
            result = future.listeners;
            if (result == oldHead) return result;
            future.listeners = oldHead;
        }
        return result;
    }

    @Override
    public final app.core.Waiter2 getAndClearWaiters(FutureState2 future) {
        app.core.Waiter2 result;
        // Same swap as for listeners, using WAITER_NULL as the empty marker for the waiter list.
        app.core.Waiter2 oldHead = app.core.Waiter2.WAITER_NULL;
        synchronized (future) {
            result = future.waiters;
            if (result == oldHead) return result;
            future.waiters = oldHead;
        }
        return result;
    }

    @Override
    public final boolean casWaiters(ValueHolder5 future, app.core.Waiter2 expect, app.core.Waiter2 update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }
}
