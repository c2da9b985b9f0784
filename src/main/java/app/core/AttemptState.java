package app.core;

/** Where a Samsung TV connection attempt stands (SamsungTvManager). */
public enum AttemptState {
    CONNECTING,
    AWAITING_AUTHORIZATION,
    READY,
    BLOCKED,
    CLOSED
}
