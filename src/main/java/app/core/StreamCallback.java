package app.core;

import kotlin.jvm.functions.Function0;

/**
 * DirectBaseMirroring's stream hooks. Kind 0 is the preview renderer's recorder (set by
 * startStream): flush() asks the video encoder for a new key frame when the preview crop changed,
 * so the receiver gets the new picture at once. Kinds 1 and 2 are the lazy factories of the
 * mirroring's encoders: invoke() builds the VideoEncoder (1) or the AAC AudioCodecBase (2).
 */
public final class StreamCallback implements Function0 {
    public final DirectBaseMirroring mirroring;
    public final int kind;

    public StreamCallback(DirectBaseMirroring mirroring, int kind) {
        this.mirroring = mirroring;
        this.kind = kind;
    }

    public final void flush() {
        this.mirroring.getVideoEncoder().requestSyncFrame();
    }

    @Override
    public final Object invoke() {
        if (this.kind == 1) {
            return new VideoEncoder(this.mirroring);
        }
        return new AudioCodecBase(this.mirroring);
    }
}
