/*
 * Holds a generated-message record of a version, a numeric code and a name, read through two
 * getters. A shared default instance is registered with GeneratedMessageBase at class load, and
 * dynamicMethod hands the runtime its schema, fresh instances, a ProtoMessageWrapper, the default
 * instance or a lazily built parser.
 */
package app.core;

public final class VersionInfo2 extends GeneratedMessageBase {
    private static final VersionInfo2 DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField;
    private long versionCode;
    private String versionName = "";

    static {
        VersionInfo2 requisition = new VersionInfo2();
        DEFAULT_INSTANCE = requisition;
        GeneratedMessageBase.registerDefaultInstance(VersionInfo2.class, requisition);
    }

    public static VersionInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // app.core.GeneratedMessageBase
    public final Object dynamicMethod(int i) {
        // Codes are shifted down by one, so code 1 returns the byte 1 and code 7 the parser; code
        // 2, with no case 1, and any code outside 1 to 7 hit throw null, a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new VersionInfo2();
            case 4:
                return new ProtoMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (VersionInfo2.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new LazyParser(DEFAULT_INSTANCE);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final long getVersionCode() {
        return this.versionCode;
    }
}
