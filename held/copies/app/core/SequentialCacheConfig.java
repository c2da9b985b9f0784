/*
 * Declares one long flag key, SEQUENTIAL_CACHE_DELAY, whose default is -1.
 */
package app.core;

public abstract class SequentialCacheConfig {
    public static final FlagKey SEQUENTIAL_CACHE_DELAY = FlagKey.ofLong("gads:sequential_cache_delay_to_load_seconds", -1L);
}
