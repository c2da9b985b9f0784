/*
 * Protobuf-style message with a registered default instance. Its dynamicMethod dispatches on a
 * one-based code to return schema data, a new instance, a builder or the shared default.
 */
package app.core;

public final class ProtoConfig extends BaseProtoMessage {
    private static final ProtoConfig DEFAULT_INSTANCE;

    static {
        ProtoConfig protoConfig = new ProtoConfig();
        DEFAULT_INSTANCE = protoConfig;
        BaseProtoMessage.registerDefault(ProtoConfig.class, protoConfig);
    }

    private int bitField0;
    private ProtoList fields = ProtoArrayList.EMPTY;
    private NestedProto unknownFields;

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes are shifted down by one: 1 returns byte 1, 4 returns a new ProtoConfig and 6
        // returns the default. Code 2 and any unknown code reach throw null, which raises a
        // NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ProtoEntry.class, ""};
                return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
