/*
 * Protobuf-lite style message with an optional ConfigMessage info field and an int status.
 * parseFrom and newBuilder both go through the shared DEFAULT_INSTANCE. dynamicMethod answers the
 * runtime's numbered requests for the schema, new instances, builders, the default instance and
 * the parser.
 */
package app.core;

public final class FeatureConfigMessage extends ProtoLiteBase {

    /**
     * Presence bits: bit 0x1 marks that info has been set.
     */
    private int bitField;

    private ConfigMessage info;

    public ConfigMessage getInfo() {
        ConfigMessage info = this.info;
        // An unset info reads as ConfigMessage's default instance, never as null.
        return info == null ? ConfigMessage.getDefaultInstance() : info;
    }

    public void setInfo(ConfigMessage value) {
        info = value;
        // Sets presence bit 0x1. Within this class nothing clears it again, even if a later call
        // passes null.
        bitField |= 0x00000001;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public static FeatureConfigMessage parseFrom(
            ByteString data, ExtensionRegistry extensionRegistry)
            {
        return (FeatureConfigMessage) ProtoLiteBase.parseMessage(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FeatureConfigMessageBuilder newBuilder() {
        return (FeatureConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(
            int method,
            ProtoLiteBase arg0) {
        // Maps the runtime's method code to an index and answers each case. Index 1 has no case,
        // so it falls to the default branch.
        switch (ArgCode.toIndex(method)) {
            case 0:
                return (byte)1;
            case 2: {
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                };
                String info =
                        "";
                return new MessageSchemaInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case 3:
                return new FeatureConfigMessage();
            case 4:
                return new FeatureConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked lazy creation. The volatile PARSER is read once outside the lock
                // and again inside it, so concurrent callers create at most one LazyParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (FeatureConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new LazyParser(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }

    /**
     * Created and registered with ProtoLiteBase in the static block, so it exists before parseFrom
     * or newBuilder can use it.
     */
    private static final FeatureConfigMessage DEFAULT_INSTANCE;
    static {
        FeatureConfigMessage defaultInstance = new FeatureConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoLiteBase.registerDefaultInstance(
                FeatureConfigMessage.class, defaultInstance);
    }

    private static volatile MessageParser PARSER;
}
