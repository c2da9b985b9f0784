/*
 * Message type holding a bit field, two ProtoValue fields and an int of flags, with its default
 * instance registered at class load. invokeMethod answers numbered requests the same way as the
 * other message types.
 */
package app.core;

public final class ProtoSettings extends LiteMessage
{
    private static final ProtoSettings DEFAULT_INSTANCE;

    private int bitField;
    private ProtoValue stringA;
    private ProtoValue stringB;
    private int flags;

    static {
        LiteMessage.registerDefaultInstance(ProtoSettings.class, DEFAULT_INSTANCE = new ProtoSettings());
    }


    @Override
    public final Object invokeMethod(int number) {
        // Cases use number - 1: 6 gives the default, 5 a builder, 4 a new instance, 3 schema info
        // whose five objects end with a FieldVerifier, and 1 the byte 1; others throw.
        switch (number - 1) {
            case 5:
                return ProtoSettings.DEFAULT_INSTANCE;
            case 4:
                return new ProtoSettingsBuilder(ProtoSettings.DEFAULT_INSTANCE);
            case 3:
                return new ProtoSettings();
            case 2:
                return new RawMessageInfo(ProtoSettings.DEFAULT_INSTANCE, "", new Object[]{ "", "", "", "", FieldVerifier.DEFAULT });
            case 0:
                return (byte)1;
            default:
                throw null;
        }
    }
}
