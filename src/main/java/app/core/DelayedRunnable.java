/*
 * Base for runnables that carry a delay in milliseconds and a repeat flag.
 */
package app.core;

public abstract class DelayedRunnable implements Runnable {
    public long delayMs;
    public boolean repeating;

    public DelayedRunnable(long delayMs, boolean repeating) {
        this.delayMs = delayMs;
        this.repeating = repeating;
    }
}
