/*
 * Immutable pair of timeUs and position with value equality, a matching hash and a bracketed
 * string form; ZERO is a shared instance with both fields 0.
 */
package app.core;

public final class PlaybackPosition {
    public static final PlaybackPosition ZERO = new PlaybackPosition(0, 0);
    public final long position;
    public final long timeUs;

    public PlaybackPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            // The exact class must match, so an object of any other class is never equal.
            if (PlaybackPosition.class == cls) {
                PlaybackPosition playbackPosition = (PlaybackPosition) obj;
                if (this.timeUs != playbackPosition.timeUs || this.position != playbackPosition.position) {
                    z = false;
                }
                return z;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both longs are cut to their low 32 bits, so two values that differ only above bit 31
        // hash alike, though equals still tells them apart.
        return (((int) this.timeUs) * 31) + ((int) this.position);
    }

    @Override
    public final String toString() {
        long timeUs = this.timeUs;
        long position = this.position;
        // The capacity covers both numbers plus 19 characters for "[timeUs=" and ", position=",
        // and 1 for the closing bracket.
        StringBuilder sb = new StringBuilder(String.valueOf(timeUs).length() + 19 + String.valueOf(position).length() + 1);
        StringFormat.appendField(sb, "[timeUs=", timeUs, ", position=");
        return Strings.finish(sb, position, "]");
    }
}
