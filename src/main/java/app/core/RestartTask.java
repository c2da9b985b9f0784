package app.core;

import kotlin.ResultKt;

/**
 * Starts an NsdAirplayDiscovery again. Kind 0 is the backoff restart of scheduleRestart and does
 * nothing once discovery was stopped on purpose; kind 1 is EcoApManager.initializeDeferred's
 * restart after its silent stop. A throwing start is swallowed.
 */
public final class RestartTask implements Runnable {
    public final NsdAirplayDiscovery discovery;
    public final int kind;

    public RestartTask(NsdAirplayDiscovery discovery, int kind) {
        this.discovery = discovery;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0 && this.discovery.stopped.get()) {
            return;
        }
        try {
            this.discovery.start();
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }
}
