/*
 * Producer side of a TaskImpl: callers complete the owned task with a result or an exception. The
 * second constructor also ties this helper to another task through a listener.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;

public final class TaskCompletionHelper {
    public final TaskImpl task = new TaskImpl();

    public TaskCompletionHelper() {
    }

    public TaskCompletionHelper(AppConfig3 appConfig3) {
        // The holder is registered on the task of appConfig3 and runs on ExecutorHolder.EXECUTOR
        // once that task completes.
        CompletionListener completionListener = new CompletionListener(20, this);
        CompletionHolder completionHolder = new CompletionHolder(appConfig3, completionListener);
        ((TaskImpl) appConfig3.task).addListener(ExecutorHolder.EXECUTOR, completionHolder);
    }

    public final void setException(Exception exc) {
        this.task.setException(exc);
    }

    public final void setResult(Object obj) {
        this.task.setResult(obj);
    }

    public final boolean trySetException(Exception exc) {
        TaskImpl taskImpl = this.task;
        Preconditions.checkNotNull(exc, "Exception must not be null");
        // Only the first completion wins: an already complete task makes this return false.
        // Listeners are flushed after the lock is released.
        synchronized (taskImpl.lock) {
            if (taskImpl.complete) {
                return false;
            }
            taskImpl.complete = true;
            taskImpl.exception = exc;
        }
        taskImpl.listenerQueue.flush(taskImpl);
        return true;
    }

    public final void trySetResult(Object obj) {
        this.task.trySetResult(obj);
    }
}
