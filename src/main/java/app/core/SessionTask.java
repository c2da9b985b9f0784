package app.core;

/**
 * A Samsung attempt's timer (SamsungTvManager): kind 0 is the connect timeout (the session's
 * timeoutTask), kind 1 the timeout of the retry without a token (its retryTask). When it fires
 * while it is still the session's timer of that kind, the attempt is closed, which runs its
 * pending callbacks.
 */
public final class SessionTask implements Runnable {
    public final TvSession session;
    public final int kind;

    public SessionTask(TvSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TvSession session = this.session;
        Runnable current = this.kind == 0 ? session.getTimeoutTask() : session.getRetryTask();
        if (current != this) {
            return;
        }
        if (this.kind == 0) {
            session.setTimeoutTask(null);
        } else {
            session.setRetryTask(null);
        }
        SamsungTvManager.closeAttempt(session);
    }
}
