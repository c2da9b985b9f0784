/*
 * Message type with a long and an int field that registers its default instance at class load.
 * invokeMethod maps request numbers to the default instance, a builder, a new instance, encoded
 * schema info or an initialized byte.
 */
package app.core;

public final class ProtoMessage13 extends BaseProtoMessage
{
    private static final ProtoMessage13 DEFAULT_INSTANCE;
    private long longField;
    private int intField;

    static {
        BaseProtoMessage.registerDefaultInstance(ProtoMessage13.class, DEFAULT_INSTANCE = new ProtoMessage13());
    }

    @Override
    public final Object invokeMethod(int number) {
        // Cases use number - 1, so 6 returns the default instance, 5 a builder, 4 a new message, 3
        // the schema info and 1 the byte 1; any other number, such as 2, throws.
        switch (number - 1) {
            case 5:
                return ProtoMessage13.DEFAULT_INSTANCE;
            case 4:
                return new ProtoMessage13Builder(ProtoMessage13.DEFAULT_INSTANCE);
            case 3:
                return new ProtoMessage13();
            case 2:
                return new EncodedMessageInfo(ProtoMessage13.DEFAULT_INSTANCE, "", new Object[]{ "", "" });
            case 0:
                return (byte)1;
            default:
                throw null;
        }
    }
}
