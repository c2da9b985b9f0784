/*
 * Message class with a shared default instance, presence bits in bitField0, and a dynamicMethod
 * dispatcher that hands out builders, new instances, the default instance and a lazily created
 * parser. newBuilder starts from the default instance, and setName both stores the value and sets
 * its presence bit.
 */
package app.core;

public final class ProtoMessage2 extends GeneratedMessageBase {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private boolean enabled;
    private String name = "";
    private boolean ready;
    private SettingsMessage3 settings;
    private boolean visible;
    private int version;

    static {
        // Registered with GeneratedMessageBase when the class loads, so DEFAULT_INSTANCE exists
        // before newBuilder or dynamicMethod can use it.
        ProtoMessage2 defaultInstance = new ProtoMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage2.class, defaultInstance);
    }

    public static ProtoMessage2Builder newBuilder() {
        return (ProtoMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setName(String value) {
        // Bit 2 records that name was set; hasPresence tests bit 1 and hasFlag tests bit 32, and
        // setName touches neither.
        this.bitField0 |= 2;
        this.name = value;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatches on method - 1: 1 gives the byte 1, 3 the message info, 4 a new message, 5 a
        // builder, 6 the default instance and 7 the parser; 2 and any other value reach the throw.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objs = {"", "", "", "", "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoMessage2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a thread that reads it non-null
                // sees a fully built parser, and the class lock lets only one thread create it.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final boolean hasPresence() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getVersion() {
        return this.version;
    }

    public final String getName() {
        return this.name;
    }

    public final SettingsMessage3 getSettings() {
        SettingsMessage3 s = this.settings;
        // An unset settings field reads as SettingsMessage3.getDefaultInstance() rather than the
        // stored null.
        return s == null ? SettingsMessage3.getDefaultInstance() : s;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean hasFlag() {
        return (this.bitField0 & 32) != 0;
    }

    public final boolean isReady() {
        return this.ready;
    }
}
