/*
 * Holds an executor and a scheduled executor together with a volatile running flag that starts
 * true, so changes to it are seen across threads.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class TaskScheduler {

    public final ScheduledExecutorService scheduler;

    public final Executor executor;

    public volatile boolean running;

    public TaskScheduler(ExecutorWrapper executorWrapper, ScheduledExecutorService scheduledExecutorService, TaskPolicy taskPolicy) {
        this.running = true;
        this.executor = executorWrapper;
        this.scheduler = scheduledExecutorService;
    }
}
