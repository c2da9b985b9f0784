package app.core;

/**
 * A device check in DeviceTypeDetector that found a Samsung TV not yet confirmed: the user has to
 * allow the Samsung protocol first.
 */
public final class AllowSamsungProtocol {
    public static final AllowSamsungProtocol INSTANCE = new AllowSamsungProtocol();

    private AllowSamsungProtocol() {
    }
}
