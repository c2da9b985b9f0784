/*
 * A message type with one string field, whose behaviour for each operation comes from
 * dynamicMethod, dispatched on the ordinal that Ordinals.of returns. One default instance is
 * created and registered when the class loads, and it backs the parser, the instance wrapper and
 * the message info.
 */
package app.core;

public final class StringMessage extends GeneratedMessage {
    private static final StringMessage defaultInstance;
    private String value_ = "";

    private static volatile Parser2 PARSER;

    // dispatches on the kind of generated-message operation requested
    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg1) {
        switch (Ordinals.of(method)) {
            case 0:
                return (byte) 1;

            case 5:
                return defaultInstance;

            case 6:
                Parser2 parser = PARSER;
                // Double-checked locking on the volatile field creates the parser only once, even
                // when several threads ask at the same time.
                if (parser == null) {
                    synchronized (StringMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(defaultInstance);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 4:
                return new InstanceWrapper(defaultInstance);
            case 2:
                Object[] objects = new Object[]{""};
                return new MessageInfo3(defaultInstance, "", objects);
            case 3:
                return new StringMessage();
            default:
                // Any unknown operation throws a NullPointerException.
                throw null;
        }
    }

    static {
        defaultInstance = new StringMessage();
        GeneratedMessage.registerDefaultInstance(StringMessage.class, defaultInstance);
    }
}
