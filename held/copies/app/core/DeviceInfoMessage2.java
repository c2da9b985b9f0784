/*
 * Protobuf-lite style message holding the device platform, OS version, model and SDK version. The
 * static setters fill these fields, partly from android.os.Build, and each setter sets its own bit
 * in bitField to record that the field is present. One default instance is built and registered in
 * the static block. invokeMethod hands that instance, new instances, builders and the schema to
 * the base class by numeric index.
 */
package app.core;

import android.os.Build;

public final class DeviceInfoMessage2 extends BaseProtoMessage {
    private static final DeviceInfoMessage2 DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 platform, 2 osVersion, 4 model, 8 sdkVersion.
     */
    private int bitField;
    private String model;
    private String osVersion;
    private int platform;
    private int sdkVersion;

    static {
        DeviceInfoMessage2 needRegisterMessage = new DeviceInfoMessage2();
        DEFAULT_INSTANCE = needRegisterMessage;
        BaseProtoMessage.registerDefaultInstance(DeviceInfoMessage2.class, needRegisterMessage);
    }

    /**
     * The string fields start empty rather than null, so an unset field still reads as a string.
     */
    public DeviceInfoMessage2() {
        this.osVersion = "";
        this.model = "";
    }

    public static void setPlatform(DeviceInfoMessage2 needRegisterMessage) {
        // The platform is always written as 1, whatever device runs the code.
        needRegisterMessage.platform = 1;
        needRegisterMessage.bitField |= 1;
    }

    public static void setOsVersion(DeviceInfoMessage2 needRegisterMessage) {
        String osVersion = Build.VERSION.RELEASE;
        // getClass() throws a NullPointerException on a null Build value before the bit or the
        // field is changed.
        osVersion.getClass();
        needRegisterMessage.bitField |= 2;
        needRegisterMessage.osVersion = osVersion;
    }

    public static DeviceInfoBuilder newBuilder() {
        return (DeviceInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setModel(DeviceInfoMessage2 needRegisterMessage) {
        String model = Build.MODEL;
        model.getClass();
        needRegisterMessage.bitField |= 4;
        needRegisterMessage.model = model;
    }

    public static void setSdkVersion(DeviceInfoMessage2 needRegisterMessage, int sdkVersion) {
        needRegisterMessage.bitField |= 8;
        needRegisterMessage.sdkVersion = sdkVersion;
    }

    @Override
    public final Object invokeMethod(int gen) {
        // gen is one-based: for example gen 4 gives case 3, which returns a fresh empty message.
        switch (gen - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                // throw null raises a NullPointerException for index 2 and for every index outside
                // 1 to 6.
                throw null;
            case 2:
                return new MessageSchema(
                        DeviceInfoMessage2.DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", ""});
            case 3:
                return new DeviceInfoMessage2();
            case 4:
                return new DeviceInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
