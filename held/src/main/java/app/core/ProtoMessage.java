/*
 * Protobuf-style message holding a name, a byte payload and a list of items, with one shared
 * default instance. dispatch answers runtime requests by number: the initialized marker, message
 * info, a new instance, a builder, the default instance or a lazily created parser.
 */
package app.core;

public final class ProtoMessage extends GeneratedMessage {
    private int bitField;
    private String name;
    private ByteString payload;
    private ProtobufList items;

    public ProtoMessage() {
        payload = ByteString.EMPTY;
        name = "";
        items = EmptyList2.EMPTY;
    }

    @Override
    public Object dispatch(int op, GeneratedMessage arg) {
        // Codes are mapped through toOrdinal. Ordinal 1 and any unlisted ordinal reach default and
        // throw a NullPointerException.
        return switch (StringFormat.toOrdinal(op)) {
            case 0 -> (byte) 1;
            case 2 -> {
                Object objects[] = {"", "", "", "", ""};
                yield new MessageInfo3(DEFAULT_INSTANCE, "", objects);
            }
            case 3 -> new ProtoMessage();
            case 4 -> new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            case 6 -> {
                Parser2 localParser = parser;
                // Double-checked locking. The volatile field lets the unlocked read see a fully
                // built parser, and the second check inside the lock stops two threads from each
                // creating one.
                if (localParser == null) {
                    synchronized (ProtoMessage.class) {
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new DefaultParser(DEFAULT_INSTANCE);
                            parser = localParser;
                        }
                    }
                }
                yield localParser;
            }
            default -> throw null;
        };
    }

    static {
        final ProtoMessage defaultInstance;
        defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    private boolean initialized;

    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile Parser2 parser;
}
