package app.core;

/**
 * Told when a task has completed, with the finished task.
 */
public interface TaskCompleteListener {
    void onResult(RemoteConfigState task);
}
