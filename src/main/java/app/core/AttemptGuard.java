package app.core;

/** Holds SamsungTvManager's current connection attempt; only that one may change the shared state. */
public final class AttemptGuard {
    public volatile ConnectAttempt current;

    public final boolean isActive(ConnectAttempt attempt) {
        return attempt != null && attempt == this.current;
    }
}
