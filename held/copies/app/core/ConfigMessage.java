/*
 * Message type holding a single int, wired into ProtoLiteBase. Class loading registers a shared
 * default instance, and newBuilder asks that instance for a builder. dynamicMethod answers the
 * base class by index with a byte 1, the message info, a fresh message, a builder, the default
 * instance or the shared parser.
 */
package app.core;

public final class ConfigMessage extends ProtoLiteBase {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private static volatile MessageParser PARSER;
    // Resolved by name through the message info, so the field keeps this name.
    private int zza;

    static {
        ProtoLiteBase.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setValue(int value) {
        this.zza = value;
    }

    @Override
    public final Object dynamicMethod(int i, ProtoLiteBase protoLiteBase) {
        // Any index other than 0, 2, 3, 4, 5 or 6 ends at throw null, which raises a
        // NullPointerException.
        int index = ArgCode.toIndex(i);
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new ObjectInfo(DEFAULT_INSTANCE, "", new Object[]{""});
        }
        if (index == 3) {
            return new ConfigMessage();
        }
        if (index == 4) {
            return new ConfigMessageBuilder(DEFAULT_INSTANCE);
        }
        if (index == 5) {
            return DEFAULT_INSTANCE;
        }
        if (index != 6) {
            throw null;
        }
        // Double-checked locking on the volatile PARSER builds the LazyParser only once, and later
        // calls read it without taking the class lock.
        MessageParser messageParser = PARSER;
        if (messageParser == null) {
            synchronized (ConfigMessage.class) {
                messageParser = PARSER;
                if (messageParser == null) {
                    messageParser = new LazyParser(DEFAULT_INSTANCE);
                    PARSER = messageParser;
                }
            }
        }
        return messageParser;
    }

    public final int getValue() {
        return zza;
    }
}
