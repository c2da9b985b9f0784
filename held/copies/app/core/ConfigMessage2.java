/*
 * A protobuf-style message holding two int fields and two nested messages, with one shared default
 * instance registered on class load. The runtime drives it through dispatchMethod, whose code
 * selects what to hand back.
 */
package app.core;

public final class ConfigMessage2 extends BaseProtoMessage {
    private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
    // the protobuf runtime reads these fields reflectively
    private int zzd;
    private ContentMessage zze;
    private OptionsMessage zzf;
    private int zzg;

    static {
        BaseProtoMessage.registerDefault(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Codes are shifted down by one: 1 gives byte 1, 3 the schema info, 4 a new empty message, 5 a
     * builder, 6 the shared default, and any other value throws a NullPointerException.
     */
    @Override
    public final Object dispatchMethod(int method) {
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        }
                        return ConfigMessage2.DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(14);
                }
                return new ConfigMessage2();
            }
            Object[] objects = {"", "", "", EnumVerifiers.VALUE_VERIFIER, ""};
            return new MessageSchemaInfo(ConfigMessage2.DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
