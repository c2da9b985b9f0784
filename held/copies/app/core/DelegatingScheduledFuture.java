/*
 * Combines two futures into one ScheduledFuture that is also a ListenableFuture. Results,
 * listeners, completion and cancellation state come from listenableDelegate, while delay and
 * ordering come from scheduledDelegate. Cancelling goes to the listenable side first and reaches
 * the scheduled task only if that worked, so the two stay in step.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingScheduledFuture extends DeviceUtils implements ScheduledFuture, ListenableFuture, Future {
    public final ErrorSink2 listenableDelegate;
    public final ScheduledFuture scheduledDelegate;

    public DelegatingScheduledFuture(ErrorSink2 listenableDelegate, ScheduledFuture scheduledDelegate) {
        super(19);
        this.listenableDelegate = listenableDelegate;
        this.scheduledDelegate = scheduledDelegate;
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        listenableDelegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean interrupt) {
        // When listenableDelegate refuses the cancel and returns false, scheduledDelegate is left
        // alone and false is returned. The scheduled side's own cancel result is ignored.
        boolean cancelled = listenableDelegate.cancel(interrupt);
        if (cancelled) {
            scheduledDelegate.cancel(interrupt);
        }
        return cancelled;
    }

    @Override
    public final int compareTo(Object other) {
        // Ordering follows the scheduled task's delay. The other value must be a Delayed, or the
        // cast throws ClassCastException.
        return scheduledDelegate.compareTo((Delayed) other);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return listenableDelegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return listenableDelegate.get(timeout, unit);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return scheduledDelegate.getDelay(unit);
    }

    @Override
    public final boolean isCancelled() {
        return listenableDelegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return listenableDelegate.isDone();
    }

    @Override
    public final Object getDelegate() {
        return listenableDelegate;
    }
}
