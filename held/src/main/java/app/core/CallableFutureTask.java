/*
 * Future that runs a Callable through an InnerTask delegate. run executes the delegate at most
 * once and then clears it. done also clears it, first interrupting it if the future has completed.
 * describeState reports the delegate while it is still held.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class CallableFutureTask extends FutureBase implements RunnableFuture {
    /**
     * Volatile, so clearing it in run or done is seen by other threads that call describeState or
     * done.
     */
    public volatile InnerTask delegate;

    public CallableFutureTask(Callable callable) {
        this.delegate = new CallableAdapter(this, callable);
    }

    @Override // app.core.FutureBase
    public final void done() {
        InnerTask innerTaskExecution;
        // interruptTask is called only when isCompleted is true and the delegate has not already
        // been cleared.
        if (isCompleted() && (innerTaskExecution = this.delegate) != null) {
            innerTaskExecution.interruptTask();
        }
        this.delegate = null;
    }

    @Override // app.core.FutureBase
    public final String describeState() {
        InnerTask innerTaskExecution = this.delegate;
        return innerTaskExecution != null ? "task=[" + innerTaskExecution + "]" : super.describeState();
    }

    @Override // java.lang.Runnable
    public final void run() {
        InnerTask innerTaskExecution = this.delegate;
        if (innerTaskExecution != null) {
            innerTaskExecution.run();
        }
        // Cleared even if it was already null, so a second run does nothing.
        this.delegate = null;
    }

    /**
     * Leaves delegate null, so run does nothing and describeState falls back to the superclass.
     */
    public CallableFutureTask() {
    }
}
