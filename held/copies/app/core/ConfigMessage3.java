package app.core;

public final class ConfigMessage3 extends uab {
    private static volatile MessageParser PARSER;
    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();
    private int bitField0;
    private int kind;
    private ConfigInfo config;
    private gab firstValue;
    private gab secondValue;
    private gab thirdValue;
    private gab fourthValue;
    private gab fifthValue;
    private gab sixthValue;

    static {
        uab.t(ConfigMessage3.class, DEFAULT_INSTANCE);
    }

    public ConfigMessage3() {
        LiteralBytes empty = gab.Y;
        firstValue = empty;
        secondValue = empty;
        thirdValue = empty;
        fourthValue = empty;
        fifthValue = empty;
        sixthValue = empty;
    }

    public static ConfigMessage3 parseFrom(gab byteString, mab extensionRegistry) {
        return (ConfigMessage3) uab.m(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ConfigMessage3Builder newBuilder() {
        return (ConfigMessage3Builder) DEFAULT_INSTANCE.q();
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.o();
    }

    public final ConfigInfo getConfig() {
        ConfigInfo configInfo = this.config;
        return configInfo == null ? ConfigInfo.getDefaultInstance() : configInfo;
    }

    public final gab getFirstValue() {
        return firstValue;
    }

    public final gab getSecondValue() {
        return secondValue;
    }

    public final gab getThirdValue() {
        return thirdValue;
    }

    public final gab getFourthValue() {
        return fourthValue;
    }

    public final gab getFifthValue() {
        return fifthValue;
    }

    public final gab getSixthValue() {
        return sixthValue;
    }

    public final void clearKind() {
        this.kind = 0;
    }

    public final void setConfig(ConfigInfo configInfo) {
        this.config = configInfo;
        this.bitField0 |= 1;
    }

    public final void setFirstValue(LiteralBytes value) {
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
    public final Object dispatchMethod(int method, uab message) {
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
