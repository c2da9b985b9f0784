package common;

/**
 * How long a started cast or direct mirror may take before the screen gives up waiting for the
 * TV's confirmation (the sticky start event). An AirPlay session needs its own handshake first, so
 * it is given longer. The two values are this project's choice; the tree names no other.
 */
public final class DelayPolicy {
    public static final long CONNECT_DELAY_MS = 10_000L;
    public static final long AIRPLAY_CONNECT_DELAY_MS = 15_000L;

    private DelayPolicy() {
    }

    public static long connectDelay(boolean airPlaySession) {
        return airPlaySession ? AIRPLAY_CONNECT_DELAY_MS : CONNECT_DELAY_MS;
    }
}
