package app.core;

/**
 * Background job of CastWebService, chosen by kind. Kind 1 ends the current AirPlay session:
 * closing it can block on the network, so CastWebService.teardownAirPlay runs it on its own
 * "AirPlayTeardown" thread and waits for it at most 2.5 s.
 */
public final class ExecuteTask implements Runnable {
    public final int kind;

    public ExecuteTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 1) {
            SessionManager.INSTANCE.endSession(null);
        }
    }
}
