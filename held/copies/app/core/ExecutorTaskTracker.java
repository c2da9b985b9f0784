/*
 * Keeps a TaskExecutor's task list and active-thread counter in step: adding increments the
 * counter and appends the task, removing decrements it and drops the task. Both run under the
 * executor's lock. A null task list is treated as shut down, so both calls then only log the task
 * id and thread counts and change nothing.
 */
package app.core;

import com.amazon.whisperlink.util.Log;

public final class ExecutorTaskTracker {

    public final TaskExecutor executor;

    public ExecutorTaskTracker(TaskExecutor executor) {
        this.executor = executor;
    }

    public final void removeTask(TaskExecutor.Task task) {
        TaskExecutor executor = this.executor;
        // The lock makes the counter change and the list edit a single step with respect to other
        // adds and removes.
        synchronized (executor.lock) {
            if (executor.taskList != null) {
                executor.activeThreads.decrementAndGet();
                executor.taskList.remove(task);
            } else {
                Log.info(executor.tag, null, "Executor shutdown already. Not removing task : " + task.id + ". #Threads in use :" + executor.activeThreads + ". #Total threads :" + executor.maxThreads);
            }

        }
    }

    public final void addTask(TaskExecutor.Task task) {
        TaskExecutor executor = this.executor;
        synchronized (executor.lock) {
            if (executor.taskList != null) {
                executor.activeThreads.incrementAndGet();
                executor.taskList.add(task);
            } else {
                Log.info(executor.tag, null, "Executor shutdown already. Could not execute task: " + task.id + ". #Threads in use :" + executor.activeThreads + ". #Total threads :" + executor.maxThreads);
            }

        }
    }
}
