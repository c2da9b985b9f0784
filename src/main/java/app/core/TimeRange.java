/*
 * A mutable pair of start and end times. The no-argument constructor sets both to Long.MIN_VALUE +
 * 1.
 */
package app.core;

public final class TimeRange {
    public long startUs;
    public long endUs;

    public TimeRange() {
        this(-9223372036854775807L, -9223372036854775807L);
    }

    public TimeRange(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
