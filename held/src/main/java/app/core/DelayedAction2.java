/*
 * Arms an optional timeout task and lets the action be cancelled once, notifying its owner on
 * cancel.
 */
package app.core;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DelayedAction2 {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final ActionListener listener;
    public final ActionOwner actionOwner;
    public volatile ScheduledFuture future;

    public DelayedAction2(ActionOwner actionOwner, ScheduledExecutorService executor, long timeOutMs, ActionListener listener) {
        this.listener = listener;
        this.actionOwner = actionOwner;
        // A timeout of 0 or less schedules nothing, leaving future null.
        if (timeOutMs > 0L) {
            this.future = executor.schedule(new DelayedRunnable(25, this, actionOwner, listener, false),
                    timeOutMs, TimeUnit.MILLISECONDS);
        }
    }

    public final void cancel() {
        // compareAndSet lets only the first cancel notify the owner; cancel(false) does not
        // interrupt a timeout task that is already running.
        if (cancelled.compareAndSet(false, true)) {
            if (future != null) {
                future.cancel(false);
            }
            actionOwner.onCancelled(listener, false);
        }
    }
}
