/*
 * Holds a major, minor and patch number, with static keys for the three fields.
 */
package app.core;

public final class VersionInfo implements BundleConvertible {
    public final int major;
    public final int minor;
    public final int patch;
    public static final String FIELD_0;
    public static final String FIELD_1;
    public static final String FIELD_2;

    static {
        String deviceInfo = PlatformInfo.DEVICE_INFO;
        // Each key is its index written in base 36; for 0, 1 and 2 that gives "0", "1" and "2".
        FIELD_0 = Integer.toString(0, 36);
        FIELD_1 = Integer.toString(1, 36);
        FIELD_2 = Integer.toString(2, 36);
    }

    public VersionInfo(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
