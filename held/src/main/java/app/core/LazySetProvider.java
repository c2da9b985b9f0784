/*
 * On the first get, calls each inner provider once, keeps the results in a concurrent set and
 * drops the providers. Every get returns an unmodifiable view of that set.
 */
package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider implements Provider2 {
    public volatile Set<Provider2> providers;
    public volatile Set<Object> cache;

    @Override
    public final Object get() {
        if (cache == null) {
            synchronized (this) {
                if (cache == null) {
                    ConcurrentHashMap<Object, Boolean> ws = new ConcurrentHashMap<>();
                    Set<Object> filled = Collections.newSetFromMap(ws);
                    synchronized (this) {
                        for (Provider2 provider : providers) {
                            filled.add(provider.get());
                        }
                        // providers is cleared after filling, so it must be set before the first
                        // get; later calls read only cache.
                        providers = null;
                    }
                    cache = filled;
                }
            }
        }
        return Collections.unmodifiableSet(cache);
    }
}
