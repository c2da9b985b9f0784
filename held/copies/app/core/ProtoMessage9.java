/*
 * Generated-message type holding a status int, an optional Config and a ByteString payload, with
 * one shared default instance created and registered with GeneratedMessage when the class loads.
 * Builders come from that default instance. dynamicMethod is the dispatch hook: the method code is
 * mapped through StringFormat.ordinalOf, and each ordinal returns one artifact, such as message
 * info, a new empty instance, a builder, the default instance or the lazily created parser.
 */
package app.core;

public final class ProtoMessage9 extends GeneratedMessage {
    private int bitField0;
    private int status;
    private Config config;
    private ByteString payload = ByteString.EMPTY;

    private static final ProtoMessage9 DEFAULT_INSTANCE;
    private static volatile Parser2 PARSER;

    static {
        ProtoMessage9 msg = new ProtoMessage9();
        DEFAULT_INSTANCE = msg;
        GeneratedMessage.registerDefaultInstance(ProtoMessage9.class, msg);
    }

    public static ProtoMessage9Builder newBuilder() {
        return (ProtoMessage9Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage9 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Config getConfig() {
        Config c = this.config;
        // An unset config is stored as null, so the shared Config default is returned instead and
        // callers never receive null.
        return c == null ? Config.getDefaultInstance() : c;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setConfig(Config value) {
        this.config = value;
        // The low bit of bitField0 records that config was assigned.
        this.bitField0 |= 1;
    }

    public final void setPayload(ByteString value) {
        // getClass() throws NullPointerException on a null value before the field is touched, so
        // payload is never set to null through this method.
        value.getClass();
        this.payload = value;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage generatedMessage) {

        int kind = StringFormat.ordinalOf(method);

        switch (kind) {
            case 0:
                // Ordinal 0 returns the byte 1.
                return (byte) 1;

            case 2: {
                Object[] objects = new Object[]{
                        "", "", "", ""
                };
                MessageInfo3 messageInfo = new MessageInfo3(
                        DEFAULT_INSTANCE, "", objects
                );
                return messageInfo;
            }

            case 3:
                return new ProtoMessage9();

            case 4:
                return new ProtoMessage9Builder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6: {
                // PARSER is volatile, so this unlocked read sees either null or a fully built
                // parser; the second read under the class lock stops two threads from each
                // creating one.
                Parser2 p = PARSER;
                if (p == null) {
                    synchronized (ProtoMessage9.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            }

            default:
                // Ordinal 1 and any unlisted ordinal throw, because throwing null raises a
                // NullPointerException.
                throw null;
        }
    }
}
