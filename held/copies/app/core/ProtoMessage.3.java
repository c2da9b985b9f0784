/*
 * Defines a lite generated message with a name string, a list field, a boolean flag and a presence
 * bit field. A static initializer creates the default instance and registers it with the base
 * class. dynamicMethod answers the base class's numbered requests: an initialization byte, message
 * info built from the default instance, a new instance, a wrapper, the default instance, or a
 * shared parser that is created lazily. getName exposes the name field.
 */
package app.core;

import app.core.e28;

public final class ProtoMessage extends GeneratedMessageBase {
    private int bitField0;
    private String name_ = "";
    private ProtoFieldList num_ = EmptyLists.EMPTY_LIST;
    private boolean stream_;
    private static final ProtoMessage DEFAULT_INSTANCE;
    /**
     * Volatile, so the parser published under the lock in dynamicMethod is seen fully built by
     * threads that read it without locking.
     */
    private static volatile MessageParser PARSER;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Request codes are shifted down by one, so methodToInvoke 7 reaches case 6 and
        // methodToInvoke 1 reaches case 0.
        switch (methodToInvoke-1) {
            case 0:
                return (byte) 1;
            case 2:
                return new e28(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoMessageEntry.class, ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageWrapper(6);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked locking: the field is read again inside the lock, so concurrent
                // first calls create only one parser.
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other code, including methodToInvoke 2, throws a NullPointerException.
                throw null;
        }
    }

    public final String getName() {
        return this.name_;
    }
}
