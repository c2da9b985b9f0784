package app.core;

/**
 * What the screen capture takes a frame from while the app config's remoteCaptureEnabled is set:
 * the app's remote-service component (MjpegStreamer) answers with the JPEG it last sent.
 */
public interface FrameSource {
    /** The JPEG bytes of the current frame, or null while there is none. */
    byte[] takeFrame();
}
