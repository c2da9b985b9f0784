package app.core;

/** Which transform the mirroring preview's output pass applies; NONE draws the frame as it is. */
public enum PreviewState {
    NONE
}
