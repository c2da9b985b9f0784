package app.core;

/**
 * Options of the fragmented MP4 writer's audio track: the AAC sample rate of the direct stream
 * (44.1 kHz, as its ADTS headers are written) and an offset added to every timestamp.
 */
public final class MuxerOptions {
    public final int sampleRate;
    public final long timestampOffset;

    public MuxerOptions(int sampleRate, long timestampOffset) {
        this.sampleRate = sampleRate;
        this.timestampOffset = timestampOffset;
    }

    public MuxerOptions() {
        this(44100, 0L);
    }
}
