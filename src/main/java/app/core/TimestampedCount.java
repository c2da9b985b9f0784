/*
 * Immutable pair of a millisecond timestamp and an integer count.
 */
package app.core;

public final class TimestampedCount {
    public final long timestamp;
    public final int count;

    public TimestampedCount(long timestampMs, int count) {
        this.timestamp = timestampMs;
        this.count = count;
    }
}
