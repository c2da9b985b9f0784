package app.core;

import kotlin.Lazy;

/**
 * The data store's multi-process coordinator state read by StartupTask kind 1 and
 * AppTaskContinuation kind 6: the version counter shared between processes, created on first use.
 */
public final class CounterOwner {
    /** Lazily creates the SharedCounter. */
    public final Lazy counter;

    public CounterOwner(Lazy counter) {
        this.counter = counter;
    }

    /** Increments the shared counter and returns its new value. */
    public final int incrementAndGetCounterValue() {
        SharedCounter shared = (SharedCounter) this.counter.getValue();
        return SharedCounter.sharedCounter.nativeIncrementAndGetCounterValue(shared.value);
    }
}
