package app.core;

public final class ProtoMessage11 extends BaseProtoMessage {
    private static final ProtoMessage11 DEFAULT_INSTANCE;

    public ProtoMessage11() {
    }

    static {
        BaseProtoMessage.registerDefaultInstance(ProtoMessage11.class, DEFAULT_INSTANCE = new ProtoMessage11());
    }

    @Override
    public final Object dispatch(final int method) {
        switch (method - 1) {
            case 5: {
                return ProtoMessage11.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ProtoBuilder(ProtoMessage11.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoMessage11();
            }
            case 2: {
                final ProtoMessage11 defaultInstance = ProtoMessage11.DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "\u0004\0", null);
            }
            case 0: {
                return (byte)1;
            }
            default: {
                throw null;
            }
        }
    }
}
