package app.core;

import java.util.concurrent.atomic.AtomicLong;

public final class HitCounter extends Limiter {
    public final AtomicLong count = new AtomicLong(2147483647L);

    public static final CounterKey counterKey = new CounterKey(0);

    // Returns the counter once its hits reach the configured maximum, the default limiter before that,
    // and null when no maximum is configured.
    public static final Limiter tryAcquire(LimitConfig config, LimitContext ctx) {
        Integer maxHits = (Integer) config.get(ConfigKeys.MAX_HITS);
        if (maxHits == null) {
            return null;
        } else {
            HitCounter hitCounter = (HitCounter) counterKey.getOrCreate(ctx, config);
            long hits = hitCounter.count.incrementAndGet();
            return (long) hits >= (long) maxHits ? (Limiter) hitCounter : (Limiter) Limiter.DEFAULT;
        }
    }

    @Override
    public final void reset() {
        this.count.set(0L);
    }
}
