/*
 * Groups one format, its codec settings and its track settings into a holder with final
 * references, plus a mutable flags field and an hdrInfo node that callers set later.
 */
package app.core;

public final class AudioConfig2 {
    public final FormatHolder format;
    public final CodecSettings codecSettings;
    public final TrackSettings trackSettings;
    public final TrueHdSpec trueHdSpec;
    public int flags;
    public Node2 hdrInfo;

    public AudioConfig2(FormatHolder format, CodecSettings codecSettings, TrackSettings trackSettings) {
        this.format = format;
        this.codecSettings = codecSettings;
        this.trackSettings = trackSettings;
        // A TrueHdSpec exists only for the "audio/true-hd" MIME type and is null otherwise;
        // putting the literal first means a null mimeType gives null rather than throwing.
        this.trueHdSpec = "audio/true-hd".equals(format.mediaFormat.mimeType) ? new TrueHdSpec(1) : null;
    }
}
