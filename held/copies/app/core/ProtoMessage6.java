/*
 * Defines a message with one ByteString payload that starts empty. A single default instance is
 * created and registered when the class loads, and parser(), newBuilder() and parseFrom all go
 * through it. dynamicMethod is a dispatcher keyed by the index from StringFormat.toIndex. Index 0
 * yields byte 1, 2 the message info, 3 a fresh message, 4 a fresh builder, 5 the default instance
 * and 6 a shared parser created on first request.
 */
package app.core;

public final class ProtoMessage6 extends GeneratedMessage
{
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    private static volatile Parser2 PARSER;
    private int bitField0;
    private ByteString payload_;
    
    static {
        // DEFAULT_INSTANCE is assigned inside the registration call, so it is already set before
        // any static method below reads it.
        GeneratedMessage.registerDefaultInstance(ProtoMessage6.class, DEFAULT_INSTANCE = new ProtoMessage6());
    }
    
    public ProtoMessage6() {
        // Starting from ByteString.EMPTY means getPayload on a new message returns an empty
        // payload rather than null.
        this.payload_ = ByteString.EMPTY;
    }
    
    public static ProtoMessage6 getDefaultInstance() {
        return ProtoMessage6.DEFAULT_INSTANCE;
    }
    
    public static Parser2 parser() {
        return ProtoMessage6.DEFAULT_INSTANCE.getParserForType();
    }
    
    public static ProtoMessage6Builder newBuilder() {
        return (ProtoMessage6Builder)ProtoMessage6.DEFAULT_INSTANCE.createBuilder();
    }
    
    public static ProtoMessage6 parseFrom(final ByteString byteString, final ExtensionRegistry extensionRegistry) {
        return (ProtoMessage6)GeneratedMessage.parseFrom(ProtoMessage6.DEFAULT_INSTANCE, byteString, extensionRegistry);
    }
    
    public final ByteString getPayload() {
        return this.payload_;
    }
    
    public final void setPayload(final ByteString payload_) {
        // getClass() throws NullPointerException for a null argument, so payload_ can never be set
        // to null.
        payload_.getClass();
        this.payload_ = payload_;
    }
    
    @Override
    public final Object dynamicMethod(final int i, final GeneratedMessage message) {
        final int index = StringFormat.toIndex(i);
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index == 6) {
                                // PARSER is volatile and read once here; the lock is taken only
                                // while it is still null.
                                final Parser2 parser = ProtoMessage6.PARSER;
                                if (parser == null) {
                                    Parser2 created;
                                    synchronized (ProtoMessage6.class) {
                                        // Re-reading inside the lock means that when two threads
                                        // race past the null check, only the first creates a
                                        // parser and both return that same one.
                                        created = ProtoMessage6.PARSER;
                                        if (created == null) {
                                            created = new DefaultParser(ProtoMessage6.DEFAULT_INSTANCE);
                                            ProtoMessage6.PARSER = created;
                                        }
                                    }
                                    return created;
                                }
                                return parser;
                            }
                            // Any index without a case, such as 1 or 7, ends here, and throw null
                            // raises a NullPointerException.
                            throw null;
                        }
                        else {
                            return ProtoMessage6.DEFAULT_INSTANCE;
                        }
                    }
                    else {
                        return new ProtoMessage6Builder();
                    }
                }
                else {
                    return new ProtoMessage6();
                }
            }
            else {
                final Object[] objects = new Object[] { "", "" };
                return new MessageInfo3(ProtoMessage6.DEFAULT_INSTANCE, "", objects);
            }
        }
        else {
            return (byte)1;
        }
    }
    
    public final int getBitField0() {
        return this.bitField0;
    }
}
