/*
 * Wraps another media period and moves its timeline by offsetUs. Positions passed to the source
 * have the offset subtracted and positions coming back have it added, except for the sentinel
 * values. The wrapper also registers itself as the source's listener and relays each callback to
 * the listener given in prepare, naming itself as the period. Streams returned from selectTracks
 * are wrapped in OffsetStream so their times move too. prepare must run before the source reports
 * anything, because the relays require a non-null callback.
 */
package app.core;

import java.util.Objects;

public final class OffsetMediaPeriod implements MediaPeriod2, EventListener2 {
    public final MediaPeriod2 source;
    public final long offsetUs;
    /**
     * Set only by prepare. It is null before then, and the relay methods throw
     * NullPointerException if the source calls them early.
     */
    public EventListener2 callback;

    public OffsetMediaPeriod(MediaPeriod2 source, long offsetUs) {
        this.source = source;
        this.offsetUs = offsetUs;
    }

    @Override
    public final long seekToUs(long positionUs, SeekParams params) {
        long offset = this.offsetUs;
        // For example, with an offset of 1,000,000, a seek to 5,000,000 asks the source for
        // 4,000,000. If the source settles at 3,900,000, the caller gets back 4,900,000.
        return this.source.seekToUs(positionUs - offset, params) + offset;
    }

    @Override
    public final void onMessage(LoadingSource messageSource) {
        EventListener2 listener = this.callback;
        Objects.requireNonNull(listener);
        // Passes this wrapper rather than the inner period, so the listener only ever sees the
        // outer one.
        listener.onMessage(this);
    }

    @Override
    public final long selectTracks(IndexedCollection[] selections, boolean[] toRetain, MediaStream[] streams, boolean[] newStreamIds, long positionUs) {
        // Unwraps the caller's streams for the source. Null slots stay null, and every non-null
        // entry must be an OffsetStream or the cast fails.
        MediaStream[] allowedStreams = new MediaStream[streams.length];
        for (int i = 0; i < streams.length; i++) {
            OffsetStream wrapper = (OffsetStream) streams[i];
            allowedStreams[i] = wrapper != null ? wrapper.stream : null;
        }
        long offset = this.offsetUs;
        long selectedPosition = this.source.selectTracks(selections, toRetain, allowedStreams, newStreamIds, positionUs - offset);
        // Rewraps the source's choices. An existing wrapper is kept when it still holds the same
        // stream, a new one is made when the stream changed, and the slot is cleared when the
        // source cleared it.
        for (int i = 0; i < streams.length; i++) {
            MediaStream currentStream = allowedStreams[i];
            if (currentStream == null) {
                streams[i] = null;
            } else {
                if (streams[i] == null || ((OffsetStream) streams[i]).stream != currentStream) {
                    streams[i] = new OffsetStream(currentStream, offset);
                }
            }
        }
        return selectedPosition + offset;
    }

    @Override
    public final void prepare(EventListener2 source, long followUpMs) {
        this.callback = source;
        // Registers this wrapper as the source's listener so its callbacks pass through the
        // relays, and shifts the argument by the same offset.
        this.source.prepare(this, followUpMs - this.offsetUs);
    }

    @Override
    public final long seekFrom(long positionUs) {
        long offset = this.offsetUs;
        return this.source.seekFrom(positionUs - offset) + offset;
    }

    @Override
    public final long getBufferedPositionUs() {
        long bufferedPositionUs = this.source.getBufferedPositionUs();
        // The Long.MIN_VALUE sentinel passes through unshifted, so adding the offset cannot
        // turn it into an ordinary time.
        return bufferedPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : bufferedPositionUs + this.offsetUs;
    }

    @Override
    public final void discardBuffer(long positionUs) {
        this.source.discardBuffer(positionUs - this.offsetUs);
    }

    @Override
    public final void onError(MediaPeriod2 source) {
        EventListener2 listener = this.callback;
        Objects.requireNonNull(listener);
        listener.onError(this);
    }

    @Override
    public final long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.source.getNextLoadPositionUs();
        return nextLoadPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : nextLoadPositionUs + this.offsetUs;
    }

    @Override
    public final long readDiscontinuity() {
        long discontinuityUs = this.source.readDiscontinuity();
        // Long.MIN_VALUE + 1 is returned unshifted, in the same way as the sentinel in
        // getBufferedPositionUs.
        return discontinuityUs == -9223372036854775807L ? -9223372036854775807L : discontinuityUs + this.offsetUs;
    }

    @Override
    public final TrackGroupList getTrackGroups() {
        // Track groups carry no times, so they pass through unchanged.
        return this.source.getTrackGroups();
    }

    @Override
    public final boolean continueLoading(LoadRequest loadingInfo) {
        long positionUs = loadingInfo.positionUs;
        // Rebuilds the request instead of changing it, copying speed and rebuffer time and moving
        // only the position onto the source's timeline.
        LoadRequestBuilder builder = new LoadRequestBuilder(0);
        builder.speed = loadingInfo.speed;
        builder.rebufferTimeMs = loadingInfo.rebufferTimeMs;
        builder.positionUs = positionUs - this.offsetUs;
        return this.source.continueLoading(new LoadRequest(builder));
    }

    @Override
    public final void discardBuffer2(long positionUs) {
        this.source.discardBuffer2(positionUs - this.offsetUs);
    }

    @Override
    public final void maybeThrowPrepareError() {
        this.source.maybeThrowPrepareError();
    }

    @Override
    public final boolean isLoading() {
        return this.source.isLoading();
    }
}
