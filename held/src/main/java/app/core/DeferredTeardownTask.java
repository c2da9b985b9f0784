/*
 * Runs a delayed teardown. It finishes the owner's teardown with the stored callback, a false flag
 * and the timestamp, then clears the owner's pending task. After that it stops the service helper,
 * releases its resources and posts a TeardownAction to it.
 */
package app.core;

import java.util.Objects;

public final class DeferredTeardownTask implements Runnable {
    public final TeardownCallback callback;
    public final long timestamp;
    public final TeardownOwner owner;

    public DeferredTeardownTask(TeardownOwner teardownOwner, TeardownCallback callback,
            long timestamp) {
        this.callback = callback;
        this.timestamp = timestamp;
        // A null owner fails here, at construction, instead of when the task runs.
        Objects.requireNonNull(teardownOwner);
        this.owner = teardownOwner;
    }

    @Override
    public final void run() {
        long j = this.timestamp;
        TeardownOwner teardownOwner = this.owner;
        teardownOwner.finishTeardown(this.callback, false, j);
        teardownOwner.pendingTask = null;
        TeardownHelper teardownHelper = ((ServiceHolder)
                teardownOwner.serviceHolder).getService();
        teardownHelper.stop();
        teardownHelper.releaseResources();
        teardownHelper.post(new TeardownAction(teardownHelper, null));

    }
}
