/*
 * Protobuf-lite message with a payloadType_ and payload_ pair; its schema info lists
 * DefaultMessage and SecondaryMessage. dynamicMethod answers runtime requests by number.
 */
package app.core;

/**
 * Protobuf-lite message.
 */
public final class ProtoMessage4 extends BaseProtoMessage {

    private int payloadType_ = 0;
    private Object payload_;

    private static final ProtoMessage4 DEFAULT_INSTANCE;
    static {
        ProtoMessage4 defaultInstance = new ProtoMessage4();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens once, when the class is initialized, with the same instance that
        // dynamicMethod returns for 6.
        BaseProtoMessage.registerDefaultInstance(ProtoMessage4.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int b) {
        // Shifting by one maps each request: b=1 gives the byte 1, b=3 the schema info, b=4 a new
        // empty message, b=5 a builder and b=6 the shared default. b=2 and every other value reach
        // default.
        switch (b - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "", "", DefaultMessage.class, SecondaryMessage.class
                        });
            case 3:
                return new ProtoMessage4();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // throw null throws a NullPointerException.
                throw null;
        }
    }
}
