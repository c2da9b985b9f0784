/*
 * Holds a non-negative duration in milliseconds; negative input fails the constructor check, and
 * ZERO is the shared zero instance.
 */
package app.core;

public final class TimeSpan {
    public static final TimeSpan ZERO;
    public final long millis;

    static {
        ZERO = new TimeSpan(0L);
    }

    public TimeSpan(long millis) {
        Preconditions2.checkArgument(millis >= 0L);
        this.millis = millis;
    }
}
