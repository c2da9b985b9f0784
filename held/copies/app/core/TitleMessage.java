/*
 * A lite protobuf message with title and description string fields, both starting empty. One
 * default instance is created when the class loads and registered through t. The method v answers
 * the runtime's selector values by returning byte 1, a message-info object, a fresh instance, a
 * ProtoFactory, the default instance, or a parser built on first request.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;


public final class TitleMessage extends GeneratedMessageLite {

    private static final TitleMessage DEFAULT_INSTANCE;
    private static volatile Parser2 PARSER;
    private int bitField;
    private String description;
    private String title;

    static {
        TitleMessage message = new TitleMessage();
        DEFAULT_INSTANCE = message;
        t(TitleMessage.class, message);
    }

    public TitleMessage() {
        this.title = "";
        this.description = "";
    }

    // Dispatches on the generated-message method selector
    @Override
    public final Object v(int selector, GeneratedMessageLite other) {
        int sel = StringFormat.toIndex(selector);
        if (sel == 0) {
            return (byte) 1;
        }
        if (sel != 2) {
            if (sel == 3) {
                return new TitleMessage();
            }
            if (sel == 4) {
                return new ProtoFactory(DEFAULT_INSTANCE);
            }
            if (sel == 5) {
                return DEFAULT_INSTANCE;
            }
            if (sel == 6) {
                // This is double-checked locking: PARSER is volatile, so the second read inside
                // the lock sees a parser another thread already stored, and only one parser is
                // ever created.
                Parser2 p2 = PARSER;
                if (p2 == null) {
                    synchronized (TitleMessage.class) {
                        p2 = PARSER;
                        if (p2 == null) {
                            p2 = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = p2;
                        }
                    }
                }
                return p2;
            }
            // Selectors not handled above end here, and throw null raises a NullPointerException.
            throw null;
        }
        Object[] objects = new Object[]{"", "", ""};
        return new MessageInfo3(DEFAULT_INSTANCE, "", objects);
    }
}
