/*
 * On the first start() in the process, hands one PeriodicCleanupTask to the executor from
 * schedulerSupplier. The static initialized flag is read and set under the class lock, so later
 * start() calls on this or any other instance do nothing.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Schedules the cleanup task once, {@code intervalMinutes} after the first {@link #start()}. */
public final class PeriodicCleanupScheduler implements Startable {

  public final ProcessForegroundCheck policy;

  public final int intervalMinutes;

  public final ValueProvider schedulerSupplier;

  public static boolean initialized;

  public PeriodicCleanupScheduler(ValueProvider provider) {
    this.schedulerSupplier = provider;
    // Math.max(5, 10) is always 10, so the delay is 10 minutes.
    this.intervalMinutes = Math.max(5, 10);
    this.policy = ProcessForegroundCheck.INSTANCE;
  }

  @Override
  public final void start() {
    synchronized (PeriodicCleanupScheduler.class) {
      if (!initialized) {
        ListenerCallback taskFactory = new ListenerCallback(11, this);
        long delay = (long) this.intervalMinutes;
        TimeUnit delayUnit = TimeUnit.MINUTES;
        // The supplied executor must also be a ListeningScheduledExecutor, or the cast below
        // fails.
        ScheduledExecutor service = (ScheduledExecutor) this.schedulerSupplier.get();
        PeriodicCleanupTask periodicRunner;
        periodicRunner = new PeriodicCleanupTask(this, taskFactory, service, delay);
        ListeningScheduledExecutor executor = (ListeningScheduledExecutor) service;
        ListenableTask task = new ListenableTask(Executors.callable(periodicRunner, null));
        ScheduledFuture future = executor.delegate.schedule(task, delay, delayUnit);
        // The handle is passed to TaskResults.ignore and not kept, so this class holds no way to
        // cancel the run.
        TaskResults.ignore(new ScheduledTaskHandle(task, future));
        initialized = true;
      }
    }
  }
}
