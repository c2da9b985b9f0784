/*
 * Protobuf-lite style message holding a timestamp and a kind, with one bit in bitField0 recording
 * that each field was set. A static block builds the single default instance and registers it, and
 * newBuilder and dynamicMethod hand out builders, fresh instances, that default instance or a
 * lazily built parser, all derived from that same default.
 */
package app.core;

public final class CountedEvent extends LiteProtoMessage {
    private static final CountedEvent DEFAULT_INSTANCE;
    private static volatile Parser2 PARSER;
    private int bitField0;
    private long timestamp;
    private int kind;

    static {
        CountedEvent defaultInstance = new CountedEvent();
        DEFAULT_INSTANCE = defaultInstance;
        LiteProtoMessage.registerDefaultInstance(CountedEvent.class, defaultInstance);
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setTimestamp(long j) {
        // Bit 1 marks the timestamp as set; bit 2 belongs to kind.
        this.bitField0 |= 1;
        this.timestamp = j;
    }

    public final void setKind(int i) {
        // The stored value is one less than the argument, so setKind(3) keeps 2.
        this.kind = i - 1;
        this.bitField0 |= 2;
    }

    @Override
    public final Object dynamicMethod(int i, LiteProtoMessage message) {
        // Ordinal 0 yields (byte) 1, 2 the message info, 3 a new instance, 4 a builder, 5 the
        // default and 6 the parser; any other value reaches throw null and fails with a
        // NullPointerException.
        int ordinal = StringFormat.toOrdinal(i);
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    return new CountedEvent();
                }
                if (ordinal != 4) {
                    if (ordinal != 5) {
                        if (ordinal != 6) {
                            throw null;
                        }
                        Parser2 parser = PARSER;
                        // Double-checked locking on the volatile PARSER makes concurrent callers
                        // share one parser.
                        if (parser == null) {
                            synchronized (CountedEvent.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    Parser2 defaultParser = new DefaultParser(DEFAULT_INSTANCE);
                                    PARSER = defaultParser;
                                    parser = defaultParser;
                                }
                            }
                        }
                        return parser;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ProtoBuilder(DEFAULT_INSTANCE);
            }
            Object[] objArr = {"", "", "", ProtoFieldInfo.VERIFIER};
            CountedEvent countedEvent = DEFAULT_INSTANCE;
            return new MessageInfo3(countedEvent, "", objArr);
        }
        return (byte) 1;
    }
}
