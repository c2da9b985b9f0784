package app.core;

/**
 * The options of one mirror start that can change while it runs: audioEnabled starts from the
 * RECORD_AUDIO/API check and drops to false when the audio encoder cannot be prepared, so the
 * setup and any later session rebuild ask the receiver for a silent stream.
 */
public final class MirrorOptions {
    public boolean audioEnabled;
}
