/*
 * Keeps a list of pending tasks and a cancelled flag behind one lock object. cancelAll marks the
 * set cancelled, cancels each task and empties the list, and isCancelled reads the flag under the
 * same lock.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;

/**
 * Set of pending tasks that can be cancelled together.
 */
public final class CancelableTaskSet {

  public final Object lock;

  public boolean cancelled;

  public final ArrayList tasks;

  public final Executor executor;

  public final void cancelAll() {
    synchronized (lock) {
      cancelled = true;
      Iterator iterator = tasks
              .iterator();
      while (iterator.hasNext()) {
        PendingTask task = (PendingTask) iterator.next();
        task.cancel();
      }

      // Clearing after cancelling drops the references, so a repeated cancelAll finds an empty
      // list.
      tasks.clear();
    }
  }

  public final boolean isCancelled() {
    boolean result;
    synchronized (lock) {
      result = cancelled;
    }

    return result;
  }

  public CancelableTaskSet(Executor executor, TaskDispatcher task) {
    Intrinsics.checkNotNullParameter(executor, "executor");
    this.executor = executor;
    this.lock = new Object();
    this.tasks = new ArrayList();
  }


}
