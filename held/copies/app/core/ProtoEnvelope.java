/*
 * Protobuf-lite style envelope message carrying a status and an EnvelopePayload, with bitField for
 * field presence. A single default instance is built and registered when the class loads.
 * dynamicMethod answers the base class's requests for that instance, new instances, builders, the
 * schema and a shared parser that is created lazily.
 */
package app.core;

public final class ProtoEnvelope extends ProtoLiteBase {
    private static final ProtoEnvelope DEFAULT_INSTANCE;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    private int bitField;
    private EnvelopePayload payload;
    private int status;

    static {
        ProtoEnvelope envelope = new ProtoEnvelope();
        DEFAULT_INSTANCE = envelope;
        registerDefault(ProtoEnvelope.class, envelope);
    }

    @Override
    public final Object dynamicMethod(int flag, ProtoLiteBase other) {
        // The case is picked by the index StringFormat.toIndex returns for the flag, not by the
        // flag itself.
        switch (StringFormat.toIndex(flag)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new MessageInfo3(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", ProtoFieldInfo.verifier, ""});
            case 3:
                return new ProtoEnvelope();
            case 4:
                return new EnvelopeBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once without a lock and read
                // again under the class lock, so threads that race here still share one
                // DefaultParser.
                Parser2 defaultInstanceBasedParser = cachedParser;
                if (defaultInstanceBasedParser == null) {
                    synchronized (ProtoEnvelope.class) {
                        defaultInstanceBasedParser = cachedParser;
                        if (defaultInstanceBasedParser == null) {
                            defaultInstanceBasedParser = new DefaultParser(DEFAULT_INSTANCE);
                            cachedParser = defaultInstanceBasedParser;
                        }
                    }
                }
                return defaultInstanceBasedParser;
        }
    }

    /**
     * volatile makes a parser stored by one thread fully visible to the others that read it
     * without the lock.
     */
    private static volatile Parser2 cachedParser;
}
