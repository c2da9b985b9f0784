/*
 * Protobuf lite message whose static block creates and registers the default instance before v can
 * return it; v answers the runtime's per-method requests by index.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;


public final class ProtoRecord extends GeneratedMessageLite {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private static volatile Parser2 parser;
    private boolean boolValue;
    private int intValue;
    private boolean otherBool;
    private int bitField0;
    private String text = "";
    private String otherText = "";


    static {
        ProtoRecord protoRecord = new ProtoRecord();
        DEFAULT_INSTANCE = protoRecord;
        GeneratedMessageLite.registerDefaultInstance(ProtoRecord.class, protoRecord);
    }

    @Override
    public final Object v(int method, GeneratedMessageLite message) {
        byte b = 1;
        // Index 0 returns 1 as a boxed byte; 2 builds the message info over the default instance,
        // 3 a fresh message, 4 a wrapper, 5 the default and 6 the shared parser; any other index
        // throws NullPointerException through throw null.
        int index = ArgCode.toIndex(method);
        if (index == 0) {
            return b;
        } else {
            switch (index) {
                case 2:
                    Object[] fields = {"", "", "", "", "", ""};
                    return new MessageInfo3(DEFAULT_INSTANCE, "", fields);
                case 3:
                    return new ProtoRecord();
                case 4:
                    return new MessageWrapper(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Double-checked locking on the volatile field creates the parser at most
                    // once, even with concurrent callers.
                    Parser2 parser2 = parser;
                    if (parser2 == null) {
                        synchronized (ProtoRecord.class) {
                            parser2 = parser;
                            if (parser2 == null) {
                                parser2 = new LazyParser(DEFAULT_INSTANCE);
                                parser = parser2;
                            }
                        }
                    }
                    return parser2;
                default:
                    throw null;
            }
        }
    }

}
