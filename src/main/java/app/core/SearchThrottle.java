/*
 * Tracks, per trimmed query, when a burst device search last started, and triggers such searches.
 * startBurstSearch records the time in cooldowns before asking DiscoveryManager for a burst search
 * and queuing a SafeRunnable on DeviceRegistry4.executor. getRemainingCooldown reads that time,
 * and clearCooldown drops it. Times come from SystemClock.elapsedRealtime, so they keep counting
 * through deep sleep.
 */
package app.core;

import android.os.SystemClock;

import com.connectsdk.discovery.DiscoveryManager;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public abstract class SearchThrottle {
    /**
     * An entry older than this one minute is removed the next time it is read.
     */
    private static final long COOLDOWN_MS = 60_000L;
    
    /**
     * The window after a start during which getRemainingCooldown returns a positive wait.
     */
    private static final long MIN_START_MS = 2_500L;

    public static final ConcurrentHashMap<String, Long> cooldowns = new ConcurrentHashMap<>();

    public static long getRemainingCooldown(String query) {
        String key = normalizeKey(query);
        // Null or blank queries are never throttled.
        if (key == null) return 0L;
        
        Long lastSearchTime = cooldowns.get(key);
        if (lastSearchTime != null) {
            long now = SystemClock.elapsedRealtime();
            long elapsed = now - lastSearchTime;
            if (elapsed >= COOLDOWN_MS) {
                cooldowns.remove(key);
            } else {
                // Example: 1000 ms after a start the result is 2500 - 1000 = 1500. After 3000 ms
                // the difference is negative, so 0 is returned, while the entry stays until 60000
                // ms have passed.
                long remaining = MIN_START_MS - elapsed;
                if (remaining >= 0) return remaining;
            }
        }
        return 0L;
    }

    public static String normalizeKey(String query) {
        if (query == null) return null;
        // Trimming makes " tv " and "tv" share one entry.
        String q = StringsKt.trim(query).toString();
        if (q == null || q.length() <= 0) return null;

        return q;
    }

    public static void startBurstSearch(String query) {
        String key = normalizeKey(query);
        if (key != null) {
            Long nowTime = SystemClock.elapsedRealtime();
            // The time is stored even if the search calls below fail.
            cooldowns.put(key, nowTime);
        }
        try {
            DiscoveryManager manager = DiscoveryManager.getInstance();
            if (manager != null) {
                manager.burstSearch();
            }
        } catch (Throwable t) {
            // Failures are wrapped and dropped, so a failing burst search still lets the executor
            // task run.
            ResultKt.createFailure(t);
        }
        try {
            Runnable connectTask = new SafeRunnable(2);
            DeviceRegistry4.executor.execute(connectTask);
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
    }

    public static void clearCooldown(String query) {
        // Uses the same normalization, so the key removed matches the one startBurstSearch stored.
        String key = normalizeKey(query);
        if (key != null) {
            cooldowns.remove(key);
        }
    }
}
