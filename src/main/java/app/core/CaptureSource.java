package app.core;

/**
 * What an AirPlay stream carries: the phone's screen, a video file or a photo.
 */
public enum CaptureSource {
    SCREEN,
    VIDEO,
    PHOTO
}
