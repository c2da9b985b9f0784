package app.core;

/**
 * The next step after a task succeeded: takes its result and returns the task that follows.
 */
public interface SuccessStep {
    TaskImpl then(Object result);
}
