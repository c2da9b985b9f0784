/*
 * Defines a message type with three int fields: level, mode and flags. Its dispatchMethod answers
 * numbered requests with the schema, new instances, a builder and the default instance, which is
 * registered when the class loads.
 */
package app.core;

public final class StatsMessage extends BaseProtoMessage {
    private static final StatsMessage DEFAULT_INSTANCE = new StatsMessage();
    private int level;
    private int mode;
    private int flags;

    static {
        BaseProtoMessage.registerDefaultInstance(StatsMessage.class, DEFAULT_INSTANCE);
    }

    public static StatsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatchMethod(int i2) {
        // Codes are 1-based, so only i2 of 1, 3, 4, 5 and 6 are answered; any other value reaches
        // default and throws NullPointerException. For example, i2 = 4 returns a fresh
        // StatsMessage.
        switch (i2 - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The schema array carries verifier objects in the slots after the mode and flags
                // entries.
                Object[] objArr = {"", "", StatsVerifiers.MODE_VERIFIER, "", StatsVerifiers.FLAGS_VERIFIER};
                StatsMessage defaultInstance = getDefaultInstance();
                return new RawMessageInfo(defaultInstance, "", objArr);
            case 3:
                return new StatsMessage();
            case 4:
                return new MessageBuilder(23);
            case 5:
                return getDefaultInstance();
            default:
                throw null;
        }
    }

    public StatsMessage() {
    }

}
