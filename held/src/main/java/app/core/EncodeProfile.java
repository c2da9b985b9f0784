package app.core;

/**
 * Encoding profile of a mirroring session, picked by EncodeProfileProvider from the Wi-Fi link:
 * the largest encoder size to use. The callers pair each profile with their own bitrates (highest
 * for SMOOTH, lowest for MAX).
 */
public enum EncodeProfile {
    SMOOTH(1920, 1080),
    BALANCED(1920, 1080),
    SHARP(1280, 720),
    MAX(1280, 720);

    public final int maxWidth;
    public final int maxHeight;

    EncodeProfile(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
