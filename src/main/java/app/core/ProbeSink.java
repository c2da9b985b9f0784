package app.core;

import android.media.MediaCodecInfo;

/**
 * What FpsProbe measures against: kind 0 hands it the encoder the sender's VideoEncoder will pick
 * (same colour format and MIME type), so the probe reads that codec's capabilities.
 */
public final class ProbeSink {
    public final DirectBaseMirroring sender;
    public final int kind;

    public ProbeSink(DirectBaseMirroring sender, int kind) {
        this.sender = sender;
        this.kind = kind;
    }

    public final String mimeType() {
        return this.sender.getVideoEncoder().mimeType;
    }

    /** Null when no encoder takes the MIME type. */
    public final MediaCodecInfo encoder() {
        VideoEncoder encoder = this.sender.getVideoEncoder();
        return encoder.findEncoder(encoder.colorFormat, encoder.mimeType);
    }
}
