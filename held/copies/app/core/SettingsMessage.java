/*
 * A generated message type that holds a repeated list of SettingsEntry items, starting from the
 * shared empty list. v dispatches on the ordinal of methodToInvoke: 0 gives the byte 1, 2 the
 * schema info, 3 a new message, 4 a builder, 5 the default instance and 6 a parser created once.
 * Any other ordinal throws.
 */
package app.core;

public final class SettingsMessage extends GeneratedMessage {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile Parser2 PARSER;
    private MessageList items = EmptyList2.INSTANCE;

    static {
        SettingsMessage settings3B = new SettingsMessage();
        DEFAULT_INSTANCE = settings3B;
        GeneratedMessage.t(SettingsMessage.class, settings3B);
    }

    @Override // app.core.GeneratedMessage
    public final Object v(int methodToInvoke, GeneratedMessage arg1) {
        return switch (StringFormat.ordinalOf(methodToInvoke)) {
            case 0 -> (byte) 1;
            case 2 -> new MessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", SettingsEntry.class});
            case 3 -> new SettingsMessage();
            case 4 -> new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            case 6 -> {
                // Double-checked locking on the class, together with the volatile PARSER field,
                // creates the parser at most once across threads.
                Parser2 parser2 = PARSER;
                if (parser2 == null) {
                    synchronized (SettingsMessage.class) {
                        parser2 = PARSER;
                        if (parser2 == null) {
                            parser2 = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser2;
                        }
                    }
                }
                yield parser2;
            }
            default -> throw null;
        };
    }
}
