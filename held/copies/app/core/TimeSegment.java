/*
 * Value-compared time range in milliseconds paired with a speed divisor, checked at construction
 * so the start precedes the end.
 */
package app.core;

import java.util.Locale;
import java.util.Objects;
import androidx.media3.common.util.Assertions;

public final class TimeSegment
{
    public final long endTimeMs;
    public final long startTimeMs;
    public final int speedDivisor;

    public TimeSegment(final int speedDivisor, final long startTimeMs, final long endTimeMs) {
        // The start must be strictly before the end, so a zero-length segment such as (2, 5, 5) is
        // rejected.
        Assertions.checkArgument(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            // Compares exact classes first, then all three fields.
            if (TimeSegment.class != o.getClass()) {
                return false;
            }
            final TimeSegment timeSegment = (TimeSegment)o;
            if (this.startTimeMs != timeSegment.startTimeMs || this.endTimeMs != timeSegment.endTimeMs || this.speedDivisor != timeSegment.speedDivisor) {
                return false;
            }
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        return Objects.hash(this.startTimeMs, this.endTimeMs, this.speedDivisor);
    }

    @Override
    public final String toString() {
        String deviceDescription = PlatformInfo.deviceDescription;
        Locale locale = Locale.US;
        // Appends the end time and divisor to the builder that StringFormat.format returns for the
        // start time.
        return StringFormat.format(this.startTimeMs, "Segment: startTimeMs=", ", endTimeMs=").append(this.endTimeMs).append(", speedDivisor=").append(this.speedDivisor).toString();
    }
}
