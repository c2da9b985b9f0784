/*
 * Settings message built on ProtoMessage, with one shared default instance registered when the
 * class loads. dynamicMethod answers requests by ordinal: 0 returns byte 1, 2 a MessageInfo3 over
 * the default and an object table, 3 a new empty message, 4 a ProtoFactory over the default, 5 the
 * default itself and 6 a lazily made parser; any other ordinal throws.
 */
package app.core;

public final class SettingsProto extends ProtoMessage {

    private static volatile Parser2 PARSER;
    private static final SettingsProto DEFAULT_INSTANCE;
    private int bitField0_;
    private int mode_;
    private boolean enabled_;
    private int version_;

    static {
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        // The static block runs at class load, so the default is registered before any
        // dynamicMethod call can hand it out.
        registerDefaultInstance(SettingsProto.class, settingsProto);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessage message) {
        int ordinal = MethodTypes.ordinal(method);
        Object result;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                throw null;
                            }

                            // PARSER is volatile and re-read under the class lock, so concurrent
                            // first calls create only one DefaultParser and later calls skip the
                            // lock.
                            Parser2 parser = PARSER;
                            if (parser == null) {
                                Parser2 created;
                                synchronized (SettingsProto.class) {
                                    created = PARSER;
                                    if (created == null) {
                                        created = new DefaultParser(SettingsProto.DEFAULT_INSTANCE);
                                        PARSER = created;
                                    }
                                }

                                return created;
                            } else {
                                return parser;
                            }
                        }

                        result = DEFAULT_INSTANCE;
                    } else {
                        result = new ProtoFactory(DEFAULT_INSTANCE);
                    }
                } else {
                    result = new SettingsProto();
                }
            } else {
                result = new MessageInfo3(DEFAULT_INSTANCE, "", new Object[]{
                    "", "", ProtoFieldInfo.ENUM_VERIFIER, "", "", ProtoFieldInfo.ENUM_VERIFIER});
            }
        } else {
            result = (byte) 1;
        }

        return result;
    }
}
