/*
 * A lite message type with one shared default instance; dynamicMethod answers framework requests
 * by index, returning a byte 1, a SchemaInfo over its field table, a fresh instance, a
 * ProtoFactory, the default instance, or a lazily created shared parser.
 */
package app.core;

public final class ProtoMessage12 extends LiteMessageBase {
    private int level_;
    private static final ProtoMessage12 DEFAULT_INSTANCE;
    private long timestampA_;
    private long timestampB_;
    private int bitField0_;
    private int mode_;
    private static volatile Parser2 PARSER;

    static {
        ProtoMessage12 protoMessage = new ProtoMessage12();
        DEFAULT_INSTANCE = protoMessage;
        // Registration happens once in the static initializer, so the default instance exists
        // before any instance method can run.
        LiteMessageBase.registerDefaultInstance(ProtoMessage12.class, protoMessage);
    }

    @Override
    public final Object dynamicMethod(int mode, LiteMessageBase arg) {
        Parser2 parser;
        Object info;
        // The raw mode is first translated by StringFormat.toIndex, and the cases switch on that
        // index rather than on the mode itself.
        switch (StringFormat.toIndex(mode)) {
            case 0:
                info = Byte.valueOf((byte) 1);
                return info;
            case 1:
            default:
                throw null;
            case 2:
                Object[] fields = new Object[]{"", "", ProtoFieldInfo.VERIFIER, "", "", ""};
                info = new SchemaInfo(DEFAULT_INSTANCE, "", fields);
                return info;
            case 3:
                info = new ProtoMessage12();
                return info;
            case 4:
                info = new ProtoFactory(DEFAULT_INSTANCE);
                return info;
            case 5:
                info = DEFAULT_INSTANCE;
                return info;
            case 6:
                parser = PARSER;
                if (parser == null) {
                    // PARSER is volatile and is read again under the class lock, so threads racing
                    // here end up sharing one DefaultParser.
                    synchronized (ProtoMessage12.class) {
                        parser = ProtoMessage12.PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(ProtoMessage12.DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }
}
