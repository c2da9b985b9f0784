package app.core;

/**
 * The stream hook PreviewRenderer calls while mirroring (its recorder): kind 0, set by
 * DirectBaseMirroring.startStream, asks the video encoder for a new key frame when the preview crop
 * changed, so the receiver gets the new picture at once.
 */
public final class StreamCallback {
    public final DirectBaseMirroring mirroring;
    public final int kind;

    public StreamCallback(DirectBaseMirroring mirroring, int kind) {
        this.mirroring = mirroring;
        this.kind = kind;
    }

    public final void flush() {
        this.mirroring.getVideoEncoder().requestSyncFrame();
    }
}
