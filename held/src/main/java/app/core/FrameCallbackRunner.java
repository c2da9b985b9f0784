/*
 * Re-registers the owning callback with its own choreographer each time it runs, so posting this
 * runnable schedules the owner again.
 */
package app.core;

public final class FrameCallbackRunner implements Runnable {
    public final VsyncFrameCallback owner;

    public FrameCallbackRunner(VsyncFrameCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        VsyncFrameCallback callback = this.owner;
        callback.choreographer.postVsyncCallback(callback);
    }
}
