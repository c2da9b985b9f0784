/*
 * Writes a DeviceInfo to an ObjectWriter as four keyed fields: platform as an int, version and
 * buildVersion as values, and jailbroken as a boolean. The shared INSTANCE and the static keys
 * serve every call.
 */
package app.core;

import java.io.IOException;

public final class PlatformInfoEncoder implements ValueEncoder {

    public static final PlatformInfoEncoder INSTANCE = new PlatformInfoEncoder();
    public static final FieldKey PLATFORM_KEY = FieldKey.of("platform");
    public static final FieldKey VERSION_KEY = FieldKey.of("version");
    public static final FieldKey BUILD_VERSION_KEY = FieldKey.of("buildVersion");
    public static final FieldKey JAILBREAK_KEY = FieldKey.of("jailbroken");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The value must be a DeviceInfo; any other object fails this cast with ClassCastException
        // before anything is written.
        DeviceInfo deviceInfo = (DeviceInfo) ((InfoModel) value);
        ObjectWriter objectWriter = (ObjectWriter) target;
        objectWriter.writeInt(PLATFORM_KEY, deviceInfo.platform);
        objectWriter.writeValue(VERSION_KEY, deviceInfo.version);
        objectWriter.writeValue(BUILD_VERSION_KEY, deviceInfo.buildVersion);
        objectWriter.writeBoolean(JAILBREAK_KEY, deviceInfo.jailbroken);
    }
}
