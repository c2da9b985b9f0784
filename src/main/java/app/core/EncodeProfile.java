package app.core;

/**
 * Encoding profile of a mirroring session, picked by EncodeProfileProvider from the Wi-Fi link:
 * the largest encoder size, the AirPlay mirror's bitrate ceiling and target (bit/s) and its frame
 * rate cap. DirectStreamer pairs each profile with its own bitrates (highest for SMOOTH, lowest for
 * MAX).
 */
public enum EncodeProfile {
    SMOOTH(1920, 1080, 8000000, 6000000, 60),
    BALANCED(1920, 1080, 5000000, 4000000, 60),
    SHARP(1280, 720, 4000000, 2500000, 30),
    MAX(1280, 720, 2000000, 1500000, 30);

    public final int maxWidth;
    public final int maxHeight;
    public final int maxBitrate;
    public final int targetBitrate;
    public final int maxFps;

    EncodeProfile(int maxWidth, int maxHeight, int maxBitrate, int targetBitrate, int maxFps) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxBitrate = maxBitrate;
        this.targetBitrate = targetBitrate;
        this.maxFps = maxFps;
    }
}
