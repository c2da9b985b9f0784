package app.core;

/**
 * The per-address results kept for the network the phone is on, which DiscoveryCoordinator drops
 * when that network changes: the Samsung probe verdicts of SamsungWsManager. clear() moves the
 * probes to a new generation, so a verdict of a probe still running counts as stale, and drops the
 * kept verdicts.
 */
public final class ResultCache {
    private ResultCache() {
    }

    public static void clear() {
        SamsungWsManager.generation.incrementAndGet();
        SamsungWsManager.probeResults.clear();
    }
}
