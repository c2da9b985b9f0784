/*
 * Loads a ConfigResult on the given executor and keeps the load task so later callers share it
 * instead of starting new loads. getOrLoadTask starts a load through ConfigSourceCallable only
 * when no task is cached or the cached one failed. fetchBlocking returns a cached success at once;
 * otherwise it waits on that task through awaitTask and turns every failure into null. fetchAsync
 * runs an update callable and then chains a follow-up task on the same executor. The shown methods
 * read and replace cachedTask only while holding this object's lock.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ConfigFetcher2 {
    public static final HashMap cache = new HashMap();

    public static final WorkerPool callbackExecutor = new WorkerPool(2);

    public final Executor executor;

    public final ConfigSource configSource;
    /**
     * Holds the latest load task; a task that is still running or has succeeded is handed out
     * again, so concurrent callers wait on one load.
     */
    public TaskImpl cachedTask = null;

    public ConfigFetcher2(Executor executor, ConfigSource configSource) {
        this.executor = executor;
        this.configSource = configSource;
    }

    /**
     * One listener is registered for success, failure and cancel, so whichever outcome comes first
     * releases the wait. A false result from await means none arrived in time.
     */
    public static Object awaitTask(RemoteConfigState task) throws InterruptedException, ExecutionException, TimeoutException {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        DispatchWrapper awaitListener = new DispatchWrapper(10);
        final WorkerPool workerPool = callbackExecutor;
        task.addOnSuccessListener(workerPool, awaitListener);
        task.addOnFailureListener(workerPool, awaitListener);
        task.addOnCanceledListener(workerPool, awaitListener);
        if (!awaitListener.await()) {
            throw new TimeoutException("Task await timed out.");
        }
        // A cancelled or failed task both reach the ExecutionException path, wrapping whatever
        // getException returns.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public final synchronized RemoteConfigState getOrLoadTask() {
        TaskImpl taskImpl = this.cachedTask;
        // Starts a new load when nothing is cached or the last load failed.
        if (taskImpl == null || taskImpl.isComplete() && !this.cachedTask.isSuccessful()) {
            Executor executor = this.executor;
            ConfigSource configSource = this.configSource;
            this.cachedTask = AppHelpers.submitCallable(new ConfigSourceCallable(0, configSource), executor);
        }
        return this.cachedTask;
    }

    public final TaskImpl fetchAsync(ConfigResult config) {
        ConfigUpdateCallable updateCallable = new ConfigUpdateCallable(0, this, config);
        Executor executor = this.executor;
        return AppHelpers.submitCallable(updateCallable, executor).continueWithTask(executor, new ProviderFactory4(1, this, config));
    }

    /**
     * The lock covers only the cache check; the wait runs outside it, so other threads can call
     * the synchronized methods meanwhile.
     */
    public final ConfigResult fetchBlocking() {
        synchronized (this) {
            TaskImpl taskImpl = this.cachedTask;
            if (taskImpl != null && taskImpl.isSuccessful()) {
                return (ConfigResult) this.cachedTask.getResult();
            }
        }
        try {
            RemoteConfigState task = getOrLoadTask();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            return (ConfigResult) awaitTask(task);
        } catch (InterruptedException | ExecutionException | TimeoutException unused) {
            // Interruption, failure and timeout all give null, so callers must treat null as no
            // config.
            return null;
        }
    }
}
