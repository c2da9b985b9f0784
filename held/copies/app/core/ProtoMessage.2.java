/*
 * Protobuf-style message with one default instance, registered with MessageBase when the class
 * loads. dispatch turns the operation code into an index through StringFormat.toIndex and answers
 * each supported operation with a flag, a layout, a new message, a factory, the default instance
 * or the shared parser.
 */
package app.core;

public final class ProtoMessage extends MessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private String name_ = "";
    private ProtobufList items_ = EmptyProtobufList.EMPTY;
    /**
     * Starts out as the same list object as items_.
     */
    private ProtobufList itemsCopy_ = this.items_;
    private String description_ = "";

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        MessageBase.registerDefault(ProtoMessage.class, protoMessage);
    }

    @Override
    public final Object dispatch(int i, MessageBase message) {
        // By index, 0 gives byte 1, 2 a MessageLayout, 3 a new message, 4 a ProtoFactory, 5 the
        // default instance and 6 the parser.
        int operation = StringFormat.toIndex(i);
        if (operation != 0) {
            if (operation != 2) {
                if (operation == 3) {
                    return new ProtoMessage();
                }
                if (operation != 4) {
                    if (operation != 5) {
                        if (operation == 6) {
                            // Double-checked locking on the volatile PARSER creates at most one
                            // DefaultParser, even when several threads race here.
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                synchronized (ProtoMessage.class) {
                                    MessageParser parser2 = PARSER;
                                    if (parser2 == null) {
                                        parser2 = new DefaultParser(DEFAULT_INSTANCE);
                                        PARSER = parser2;
                                    }
                                    parser = parser2;
                                }
                            }
                            return parser;
                        }
                        // Any other operation throws NullPointerException.
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ProtoFactory(DEFAULT_INSTANCE);
            }
            return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        return (byte) 1;
    }
}
