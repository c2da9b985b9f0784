/*
 * Message class on ProtoLiteBase holding a version number, two SettingsProto fields and a bit
 * field. One default instance is built and registered with ProtoLiteBase when the class loads, and
 * dynamicMethod maps the requested method through ArgCode.toIndex to return that instance, a fresh
 * empty message, a builder, field-layout info or a shared parser.
 */
package app.core;

public final class SerializedMessage extends ProtoLiteBase {
    private static final SerializedMessage DEFAULT_INSTANCE;
    private static volatile MessageParser defaultInstanceParser;
    private int bitField;
    private int versionNumber;
    private SettingsProto firstField;
    private SettingsProto secondField;

    static {
        SerializedMessage serializedMessage = new SerializedMessage();
        DEFAULT_INSTANCE = serializedMessage;
        ProtoLiteBase.registerDefaultInstance(SerializedMessage.class, serializedMessage);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoLiteBase other) {
        switch (ArgCode.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new ObjectInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", TagValues.VERIFIER, "", ""});
            case 3:
                return new SerializedMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once without a lock and again
                // under the class lock, so only one LazyParser is created and every caller sees
                // the same one.
                MessageParser messageParser = defaultInstanceParser;
                if (messageParser == null) {
                    synchronized (SerializedMessage.class) {
                        messageParser = defaultInstanceParser;
                        if (messageParser == null) {
                            messageParser = new LazyParser(DEFAULT_INSTANCE);
                            defaultInstanceParser = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // Any other index, including 1, ends here; throw null raises a
                // NullPointerException.
                throw null;
        }
    }
}
