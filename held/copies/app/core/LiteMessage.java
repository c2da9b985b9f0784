/*
 * Message type with one default instance, registered with BaseProtoMessage when the class loads
 * and served by dynamicMethod alongside new instances, builders and schema info.
 */
package app.core;

public final class LiteMessage extends BaseProtoMessage {
    private int bits;
    private int version;
    private NestedMessage extra;
    private static final LiteMessage DEFAULT_INSTANCE;

    // Dispatches on the requested operation index (shifted by one).
    @Override
    public final Object dynamicMethod(int method) {
        // method 1 yields the byte 1, 3 the schema info, 4 a new message, 5 a builder and 6 the
        // default instance; any other value, 2 included, reaches throw null and raises a
        // NullPointerException.
        int index = method - 1;
        switch (index) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", EnumVerifier.INSTANCE, ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new LiteMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }

        throw null;
    }

    static {
        BaseProtoMessage.registerDefaultInstance(LiteMessage.class, DEFAULT_INSTANCE = new LiteMessage());
    }
}
