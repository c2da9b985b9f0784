package app.core;

import java.util.concurrent.Executor;

/**
 * The executor NsdAirplayDiscovery hands to the API 33 discoverServices overload. Kind 1 runs each
 * listener callback at once on the thread that delivers it; the callbacks only post their work to
 * the discovery's own scheduler.
 */
public final class WorkerPool implements Executor {
    public final int kind;

    public WorkerPool(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
