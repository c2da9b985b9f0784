/*
 * Declares a message type whose default instance is created and registered once, at class load.
 * dynamicMethod answers the base class's numbered requests: 1 gives byte 1, 3 builds schema info
 * from the default instance, 4 a new empty instance, 5 a wrapper around the default, and 6 the
 * default itself. Any other number throws a NullPointerException.
 */
package app.core;

public final class ProtoMessage15 extends BaseProtoMessage {
    private static final ProtoMessage15 DEFAULT_INSTANCE;
    // field names are read reflectively by the message schema
    private int zzd;
    private int zze;
    private boolean zzf;

    static {
        // Registration runs before any call can reach dynamicMethod, so cases 3, 5 and 6 always
        // see a non-null default.
        final ProtoMessage15 defaultInstance = new ProtoMessage15();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ProtoMessage15.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(final int method) {
        switch (method) {
            case 1: {
                return (byte)1;
            }
            case 3: {
                return new ProtoMessageInfo(ProtoMessage15.DEFAULT_INSTANCE, "", new Object[] { "", "", MessageInfoHolder.FIELD_INFO, "" });
            }
            case 4: {
                return new ProtoMessage15();
            }
            case 5: {
                return new DefaultInstanceWrapper(ProtoMessage15.DEFAULT_INSTANCE);
            }
            case 6: {
                return ProtoMessage15.DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }
}
