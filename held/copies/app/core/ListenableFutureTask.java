/*
 * A FutureTask that also accepts completion listeners. Listeners added before completion are
 * pushed onto a linked list in ListenerQueue, which is guarded by its lock. done() sets executed
 * under the same lock, detaches the list and runs every entry through ListenerQueue.execute
 * outside the lock. Listeners added after that run at once, so each listener is handed to its
 * executor once.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.google.common.base.Preconditions;

public final class ListenableFutureTask extends FutureTask implements ListenableFuture {
    public final ListenerQueue listeners = new ListenerQueue();

    public ListenableFutureTask(PrefsFactory callable) {
        super(callable);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        ListenerQueue queue = this.listeners;
        // Only the executor is null-checked, and this happens before the lock is taken.
        Preconditions.checkNotNull(executor, "Executor was null.");
        synchronized (queue) {
            if (!queue.executed) {
                queue.head = new ListenerEntry(runnable, executor, queue.head, 20);
                return;
            }
        }
        // Reached only after done() has set executed; the listener runs outside the lock.
        ListenerQueue.execute(runnable, executor);
    }

    @Override
    public final void done() {
        ListenerQueue queue = this.listeners;
        ListenerEntry node;
        ListenerEntry reversed;
        synchronized (queue) {
            // A repeated call returns here, so the list is drained only once.
            if (queue.executed) {
                return;
            }
            queue.executed = true;
            node = queue.head;
            reversed = null;
            // Clearing head under the lock leaves the walk below a private list that later
            // addListener calls cannot touch.
            queue.head = null;
        }
        // Reverse the list so listeners run in the order they were added.
        while (node != null) {
            ListenerEntry next = (ListenerEntry) node.next;
            node.next = reversed;
            reversed = node;
            node = next;
        }
        while (reversed != null) {
            ListenerQueue.execute((Runnable) reversed.runnable, (Executor) reversed.executor);
            reversed = (ListenerEntry) reversed.next;
        }
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        long nanos = timeUnit.toNanos(j);
        // Requests up to 2147483647999999999 nanoseconds pass through unchanged. Larger ones are
        // capped at that value and passed as nanoseconds.
        return nanos <= 2147483647999999999L ? super.get(j, timeUnit) : super.get(Math.min(nanos, 2147483647999999999L), TimeUnit.NANOSECONDS);
    }
}
