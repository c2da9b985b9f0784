/*
 * Protobuf-lite style message with one repeated field, items, which starts as EmptyLists.EMPTY.
 * parseFrom decodes bytes against the registered default instance, and dynamicMethod serves
 * message info, new instances, a builder wrapper, the default or a lazily created parser.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzaeh;

import java.util.List;

public final class ParsedMessage extends GeneratedMessageBase {
    private static final ParsedMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private ProtoFieldList items = EmptyLists.EMPTY;

    static {
        ParsedMessage parsedMessage = new ParsedMessage();
        DEFAULT_INSTANCE = parsedMessage;
        GeneratedMessageBase.registerDefaultInstance(ParsedMessage.class, parsedMessage);
    }

    public final List getItems() {
        // Returns the field itself, so callers see the list this message holds.
        return this.items;
    }

    public static ParsedMessage parseFrom(byte[] bytes, InstanceHolder registry) throws zzaeh {
        // Delegates to parseBytes with DEFAULT_INSTANCE, and any zzaeh raised there reaches the
        // caller.
        return (ParsedMessage) GeneratedMessageBase.parseBytes(DEFAULT_INSTANCE, bytes, registry);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The request code is shifted down by one: i = 1 gives ordinal 0 and returns (byte) 1, and
        // i = 7 gives 6 and returns the parser; 3, 4, 5 and 6 map to message info, a new instance,
        // the builder wrapper and the default, and any other code ends in throw null.
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    return new ParsedMessage();
                }
                if (ordinal != 4) {
                    if (ordinal != 5) {
                        if (ordinal != 6) {
                            throw null;
                        }
                        MessageParser parser = PARSER;
                        if (parser == null) {
                            synchronized (ParsedMessage.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    // Double-checked on the volatile PARSER, so only one
                                    // LazyParser is kept.
                                    parser = new LazyParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ProtoMessageWrapper(DEFAULT_INSTANCE);
            }
            Object[] objArr = {""};
            ParsedMessage parsedMessage = DEFAULT_INSTANCE;
            return new MessageInfo(parsedMessage, "", objArr);
        }
        return (byte) 1;
    }
}
