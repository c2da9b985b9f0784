/*
 * Runs submitted tasks one at a time on a delegate executor by queuing them and handing that
 * executor a single shared drain task. execute and its failure path both guard the queue and
 * runState with the queue's monitor. sequence is snapshotted before submission so a later check
 * can tell whether it moved in the meantime.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public static final LoggerTag LOG = new LoggerTag(SerialExecutor.class, 0);
    public final Executor executor;
    public final ArrayDeque queue = new ArrayDeque();
    /**
     * States seen here: 1 at start, and 2 after a task is queued and drainTask is being submitted.
     * State 3 is set once the submission returns with sequence unchanged.
     */
    public int runState = 1;
    
    public long sequence = 0;
    
    public final DispatchRunnable2 drainTask = new DispatchRunnable2(this);

    public SerialExecutor(Executor executor) {
        executor.getClass();
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable r) {
        r.getClass();
        long last;
        TaskRunnable wrapped;
        synchronized (this.queue) {
            int i = this.runState;
            // In state 3 or 4 the raw runnable is only queued, and drainTask is not submitted
            // again.
            if (i == 4 || i == 3) {
                this.queue.add(r);
                return;
            }
            last = this.sequence;
            wrapped = new TaskRunnable(25, r);
            this.queue.add(wrapped);
            this.runState = 2;
        }
        try {
            this.executor.execute(this.drainTask);
        } catch (Throwable th) {
            synchronized (this.queue) {
                int i2 = this.runState;
                // Removal is tried only in states 1 and 2. A RejectedExecutionException is
                // swallowed only when the task was no longer in the queue; every other failure is
                // rethrown.
                boolean removed = (i2 == 1 || i2 == 2) && this.queue.removeLastOccurrence(wrapped);
                if (!(th instanceof RejectedExecutionException) || removed) {
                    throw th;
                }
                return;
            }
        }
        // The unlocked read is only a quick filter. The check is repeated under the lock, and a
        // changed sequence leaves the state alone.
        if (this.runState == 2) {
            synchronized (this.queue) {
                if (this.sequence == last && this.runState == 2) {
                    this.runState = 3;
                }
            }
        }
    }

    @Override 
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.executor + "}";
    }
}
