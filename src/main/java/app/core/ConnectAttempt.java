package app.core;

/**
 * One Samsung TV connection attempt: the TV's address (id) and its state. open says the attempt
 * went out with a stored token, so an "unauthorized" reply means the token is stale and one retry
 * without it is made (reset() clears it); closed is set once the attempt has ended; secure is
 * whether the TLS port 8002 is used; startTime is when it began (elapsedRealtime, 0 when reset);
 * authorized is set once the TV accepted it.
 */
public final class ConnectAttempt {
    private final String id;
    private volatile AttemptState state = AttemptState.CONNECTING;
    private boolean open;
    private boolean closed;
    private boolean secure;
    private long startTime;
    private boolean authorized;

    public ConnectAttempt(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    public final AttemptState getState() {
        return this.state;
    }

    public final void setState(AttemptState state) {
        this.state = state;
        if (state == AttemptState.CLOSED) {
            this.closed = true;
        } else if (state == AttemptState.READY) {
            this.authorized = true;
        }
    }

    public final boolean isOpen() {
        return this.open;
    }

    public final void setOpen(boolean open) {
        this.open = open;
    }

    public final boolean isClosed() {
        return this.closed;
    }

    /** Drops the stored-token mark, so a further "unauthorized" reply ends the attempt. */
    public final void reset() {
        this.open = false;
    }

    public final boolean isSecure() {
        return this.secure;
    }

    public final void setSecure(boolean secure) {
        this.secure = secure;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final boolean isAuthorized() {
        return this.authorized;
    }

    public final void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }
}
