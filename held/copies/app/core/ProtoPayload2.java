/*
 * Defines a protobuf-lite style message with an optional Header, an int code and a bytes payload.
 * One shared default instance, registered in the static block, backs parseFrom, newBuilder and the
 * lookups in dynamicMethod. Only the header's presence is tracked in a bit field; code and payload
 * are plain values.
 */
package app.core;

public final class ProtoPayload2 extends GeneratedMessage {
    private static final ProtoPayload2 DEFAULT_INSTANCE;
    private Header zzb;
    /**
     * Presence bits; bit 1 is set by setHeader.
     */
    private int zza;
    private int zzc;
    private ByteString zzd;
    /**
     * Volatile, so the parser built under the class lock in dynamicMethod is seen fully built by
     * other threads.
     */
    private static volatile Parser2 PARSER;

    static {
        ProtoPayload2 instance = new ProtoPayload2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ProtoPayload2.class, instance);
    }

    public ProtoPayload2() {
        // The payload starts as ByteString.EMPTY and setPayload refuses null, so getPayload never
        // returns null.
        this.zzd = ByteString.EMPTY;
    }

    public static ProtoPayload2 parseFrom(ByteString data, ExtensionRegistry extensionRegistry) {
        return (ProtoPayload2) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Picks a result by StringFormat.ordinal: the byte 1, a MessageInfo3 schema, a fresh instance,
     * a builder, the default instance or the shared parser. Any other ordinal ends in the default
     * branch.
     */
    @Override
    public final Object dynamicMethod(int defaultImpl, GeneratedMessage protoParams) {
        switch (StringFormat.ordinal(defaultImpl)) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoPayload2();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser2 parser = PARSER;
                if (parser == null) {
                    // The second read under the class lock keeps two threads from each building a
                    // parser.
                    synchronized (ProtoPayload2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final int getCode() {
        return zzc;
    }

    public final ByteString getPayload() {
        return zzd;
    }

    public final void setHeader(Header value) {
        zzb = value;
        zza |= 1;
    }

    public final void setCode(int value) {
        // Unlike setHeader, this sets no presence bit.
        zzc = value;
    }

    public final void setPayload(ByteString value) {
        // getClass throws NullPointerException for a null value before the field changes.
        value.getClass();
        zzd = value;
    }

    public final Header getHeader() {
        Header result = zzb;
        if (result == null) {
            // An unset header reads as the default Header instance rather than null.
            result = Header.getDefaultInstance();
        }
        return result;
    }
}
