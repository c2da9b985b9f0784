package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Ads kept for reuse between screens, by ad unit; a screen that owns them clears the cache when it
 * is destroyed.
 */
public final class AdCache {
    public static final Map<String, Object> ads = new HashMap<>();

    private AdCache() {
    }

    public static synchronized void clear() {
        ads.clear();
    }
}
