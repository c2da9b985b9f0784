package app.core;

/**
 * Process-wide flags of the device scan (and the ad counters of the current start): whether a scan screen keeps the reachability checks
 * running (active), whether the direct-mirroring audio keeps the registry's removal pass going
 * (enabled), and the removal pass's back-off after a skipped pass (pendingRefresh,
 * backoffUntil; see DeviceRegistry4.refresh).
 */
public final class AdManager {
    public static volatile boolean active;
    public static volatile boolean enabled;
    public static volatile boolean pendingRefresh;
    public static volatile long backoffUntil;
    /** The app-open/interstitial counters of this start (reset by each start's work). */
    public static long lastAdShownAt;
    public static long lastAdClickedAt;
    public static int adsShownCount;
    /** Time of the first successful cast of this process; 0 until then. */
    public static long firstCastTime;

    /** Mirror play time of this process's timed AirPlay sessions, in ms. */
    public static long playDurationMs;

    private AdManager() {
    }

    public static void recordPlayDuration(long elapsedMs) {
        playDurationMs += elapsedMs;
    }

    /**
     * A scan screen is showing: the reachability checks start (once; the screen stops them with
     * ConnectionCache.scheduleRefresh(false) when it goes).
     */
    public static void activate() {
        if (!active) {
            active = true;
            ConnectionCache.INSTANCE.scheduleRefresh(true);
        }
    }

    /** The scan screen is gone: the reachability checks it kept running stop (if it had started them). */
    public static void releaseAll() {
        if (active) {
            active = false;
            ConnectionCache.INSTANCE.scheduleRefresh(false);
        }
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
