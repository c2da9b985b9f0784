package app.core;

/** A device check in DeviceTypeDetector that rules the device out; the next one is tried. */
public final class NotApplicable {
    public static final NotApplicable INSTANCE = new NotApplicable();

    private NotApplicable() {
    }
}
