/*
 * Message class with start and end times, a byte payload and a nested message, backed by a shared
 * default instance. dynamicMethod answers requests by index with one of these: a constant byte,
 * message info, a new instance, a wrapper, the default instance, or a parser that is built lazily.
 */
package app.core;

public final class SessionRecord extends GeneratedMessage {
    private static final SessionRecord DEFAULT_INSTANCE;

    private int bitField;
    private long startMillis;
    private long endMillis;
    private ByteString payload;
    private SessionNested nested;
    private static volatile Parser2 parser;

    public SessionRecord() {
        // Starts the payload at ByteString.EMPTY so that getPayload does not return null on a
        // fresh record.
        this.payload = ByteString.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int what, GeneratedMessage arg1) {
        // The raw request code is first mapped through StringFormat.methodIndex, and any index
        // outside the handled cases throws NullPointerException.
        int tempWhat = StringFormat.methodIndex(what);
        Object result;
        switch(tempWhat) {
            case 0:
                result = (byte) 1;
                break;
            case 2:
                Object[] objectToInfo = new Object[] { "", "", "", "", "" };
                result = new MessageInfo3(DEFAULT_INSTANCE, "", objectToInfo);
                break;
            case 3:
                result = new SessionRecord();
                break;
            case 4:
                result = new MessageWrapper(DEFAULT_INSTANCE);
                break;
            case 5:
                result = DEFAULT_INSTANCE;
                break;
            case 6:
                // Double-checked locking: the volatile field is read without a lock, then read
                // again inside the class lock, so only one DefaultParser is built even when
                // threads race.
                Parser2 parser = this.parser;
                if(parser == null) {
                    SessionRecord record = this.getDefaultInstance();
                    synchronized(SessionRecord.class) {
                        parser = this.parser;
                        if(parser == null) {
                            parser = (Parser2)(new DefaultParser(record));
                            this.parser = (Parser2)parser;
                        }

                        result = parser;
                    }
                } else {
                    result = parser;
                }
                break;
            default:
                throw new NullPointerException();
        }

        return result;
    }

    public static SessionRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    public final long getEndMillis() {
        return this.endMillis;
    }

    public final SessionNested getNested() {
        SessionNested nested = this.nested;
        // An unset nested message reads as SessionNested's default instance instead of null.
        return nested == null ? SessionNested.getDefaultInstance() : nested;
    }

    static {
        DEFAULT_INSTANCE = new SessionRecord();
        registerDefaultInstance(SessionRecord.class, DEFAULT_INSTANCE);
    }
}
