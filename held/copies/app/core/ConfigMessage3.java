/*
 * Protobuf-lite message holding an int kind, an optional ConfigInfo submessage and six byte-string
 * fields. One static default instance serves as the prototype for parsing, for builders and for
 * the parser accessor. dispatchMethod answers the runtime's requests by ordinal: a new instance, a
 * builder, the default, or the lazily created shared parser. The bytes setters reject null, so
 * each bytes field always holds a value, starting at ByteString.EMPTY.
 */
package app.core;

import com.google.protobuf.ExtensionRegistryLite;

import com.google.protobuf.ByteString;

import com.google.protobuf.GeneratedMessageLite;

public final class ConfigMessage3 extends GeneratedMessageLite {
    /**
     * Created on the first parser request in dispatchMethod; volatile so a thread that sees it
     * non-null outside the lock also sees the finished parser.
     */
    private static volatile MessageParser PARSER;
    /**
     * Shared prototype passed to parseFrom, newBuilder, ObjectInfo and DefaultParser; it is
     * registered in the static block below.
     */
    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();
    /**
     * Bit 1 marks that setConfig has been called; no shown method clears it.
     */
    private int bitField0;
    private int kind;
    private ConfigInfo config;
    private ByteString firstValue;
    private ByteString secondValue;
    private ByteString thirdValue;
    private ByteString fourthValue;
    private ByteString fifthValue;
    private ByteString sixthValue;

    static {
        // Registration runs at class load, so the runtime can find the default instance by class
        // before any message is built.
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE);
    }

    public ConfigMessage3() {
        // Starting each bytes field at ByteString.EMPTY rather than null means the getters return
        // an empty value for a fresh message.
        LiteralBytes empty = ByteString.EMPTY;
        firstValue = empty;
        secondValue = empty;
        thirdValue = empty;
        fourthValue = empty;
        fifthValue = empty;
        sixthValue = empty;
    }

    public static ConfigMessage3 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) {
        return (ConfigMessage3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ConfigMessage3Builder newBuilder() {
        return (ConfigMessage3Builder) DEFAULT_INSTANCE.q();
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.o();
    }

    public final ConfigInfo getConfig() {
        ConfigInfo configInfo = this.config;
        // An unset config reads as ConfigInfo's default instance, so callers never get null from
        // this getter.
        return configInfo == null ? ConfigInfo.getDefaultInstance() : configInfo;
    }

    public final ByteString getFirstValue() {
        return firstValue;
    }

    public final ByteString getSecondValue() {
        return secondValue;
    }

    public final ByteString getThirdValue() {
        return thirdValue;
    }

    public final ByteString getFourthValue() {
        return fourthValue;
    }

    public final ByteString getFifthValue() {
        return fifthValue;
    }

    public final ByteString getSixthValue() {
        return sixthValue;
    }

    /**
     * Resets kind to 0, which getKind then returns.
     */
    public final void clearKind() {
        this.kind = 0;
    }

    public final void setConfig(ConfigInfo configInfo) {
        this.config = configInfo;
        this.bitField0 |= 1;
    }

    public final void setFirstValue(LiteralBytes value) {
        // getClass() on a null argument throws NullPointerException before the assignment, which
        // keeps the field non-null; the same check opens each bytes setter below.
        value.getClass();
        this.firstValue = value;
    }

    public final void setSecondValue(LiteralBytes value) {
        value.getClass();
        this.secondValue = value;
    }

    public final void setThirdValue(LiteralBytes value) {
        value.getClass();
        this.thirdValue = value;
    }

    public final void setFourthValue(LiteralBytes value) {
        value.getClass();
        this.fourthValue = value;
    }

    public final void setFifthValue(LiteralBytes value) {
        value.getClass();
        this.fifthValue = value;
    }

    public final void setSixthValue(LiteralBytes value) {
        value.getClass();
        this.sixthValue = value;
    }

    @Override
    public final Object dispatchMethod(int method, GeneratedMessageLite message) {
        // The method ordinal maps to the reply: 0 gives byte 1, 2 the ObjectInfo, 3 a new message,
        // 4 a builder, 5 the default instance, 6 the parser; 1 and any other value reach throw
        // null, which throws NullPointerException.
        int index = StringFormat.ordinalOf(method);
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", "", "", "", "", "", "", ""};
            return new ObjectInfo(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new ConfigMessage3();
        }
        if (index == 4) {
            return new ConfigMessage3Builder(DEFAULT_INSTANCE);
        }
        if (index == 5) {
            return DEFAULT_INSTANCE;
        }
        if (index != 6) {
            throw null;
        }
        // Lazily create the shared parser with double-checked locking.
        MessageParser messageParser = PARSER;
        if (messageParser == null) {
            synchronized (ConfigMessage3.class) {
                // Re-reading under the lock stops two threads that both saw null from creating two
                // parsers.
                messageParser = PARSER;
                if (messageParser == null) {
                    messageParser = new DefaultParser(DEFAULT_INSTANCE);
                    PARSER = messageParser;
                }
            }
        }
        return messageParser;
    }

    public final int getKind() {
        return kind;
    }
}
