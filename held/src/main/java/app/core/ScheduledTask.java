/*
 * Pairs a Runnable and its delay in milliseconds with its owning TaskScheduler; future stays null
 * until a ScheduledFuture is assigned.
 */
package app.core;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledTask {
    public final Runnable task;
    public final long delayMillis;
    public ScheduledFuture future;
    public final TaskScheduler owner;

    public ScheduledTask(TaskScheduler owner, Runnable runnable, long j) {
        this.owner = owner;
        this.task = runnable;
        this.delayMillis = j;
    }
}
