package app.core;

/** A device check in DeviceTypeDetector that keeps the device only as a fallback (PIN pairing). */
public final class SkipResult {
    public final String platform;

    public SkipResult(String platform) {
        this.platform = platform;
    }
}
