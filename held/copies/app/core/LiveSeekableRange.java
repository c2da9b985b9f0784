/*
 * Immutable value holding a seekable window's minimum and maximum positions in milliseconds plus
 * live and moving-window flags. It compares by value and writes itself to a Parcel as four
 * numbered fields inside one header.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LiveSeekableRange extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LiveSeekableRange> CREATOR = new ParcelCreator(11);
    public static final CastLogger LOG_TAG = new CastLogger("MediaLiveSeekableRange");
    public final long maxPositionMs;
    public final long minPositionMs;
    public final boolean isLive;
    public final boolean isMovingWindow;

    public LiveSeekableRange(long minPositionMs, long maxPositionMs, boolean isLive, boolean isMovingWindow) {
        // Negative positions are clamped to zero, so -500 becomes 0; nothing checks that the
        // minimum is at most the maximum.
        this.minPositionMs = Math.max(minPositionMs, 0L);
        this.maxPositionMs = Math.max(maxPositionMs, 0L);
        this.isLive = isLive;
        this.isMovingWindow = isMovingWindow;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveSeekableRange)) {
            return false;
        }
        LiveSeekableRange that = (LiveSeekableRange) other;
        // The same four fields feed hashCode, so equal ranges hash equally.
        return this.minPositionMs == that.minPositionMs && this.maxPositionMs == that.maxPositionMs && this.isLive == that.isLive && this.isMovingWindow == that.isMovingWindow;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Long.valueOf(this.minPositionMs), Long.valueOf(this.maxPositionMs), Boolean.valueOf(this.isLive), Boolean.valueOf(this.isMovingWindow)});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here is required by finishHeader at the end to close the header
        // around the fields.
        int position = ParcelWriter.beginHeader(dest, 20293);
        // Field ids 2 to 5 follow in order; each header gives the size, 8 bytes for the longs and
        // 4 for the booleans written as 1 or 0.
        ParcelWriter.writeHeader(dest, 2, 8);
        dest.writeLong(this.minPositionMs);
        ParcelWriter.writeHeader(dest, 3, 8);
        dest.writeLong(this.maxPositionMs);
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(this.isLive ? 1 : 0);
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(this.isMovingWindow ? 1 : 0);
        ParcelWriter.finishHeader(dest, position);
    }
}
