package app.core;

import kotlin.jvm.functions.Function0;

/**
 * The clock BoundedWriteBuffer uses by default: a monotonic reading in nanoseconds
 * (System.nanoTime), so its congestion times compare with the streamer's own nanosecond stamps.
 */
public final class DefaultClock implements Function0 {
    public static final DefaultClock INSTANCE = new DefaultClock();

    private DefaultClock() {
    }

    @Override
    public Object invoke() {
        return Long.valueOf(System.nanoTime());
    }
}
