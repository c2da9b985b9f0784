/*
 * Carries one int, flags, as a message type on ProtoLiteBase. One default instance is made and
 * registered with the base at class load, and newBuilder and getDefaultInstance start from it.
 * dynamicMethod maps its code through ArgCode.indexOf and answers by index: 0 gives the byte 1, 2
 * an ObjectInfo over the default instance, 3 a new Config, 4 a Builder2, 5 the default instance
 * and 6 the shared parser. Index 1 and any other index throw NullPointerException through throw
 * null.
 */
package app.core;

public final class Config extends ProtoLiteBase {
    private static final Config DEFAULT_INSTANCE;
    /**
     * Volatile so the unlocked read in case 6 sees a parser only after it is fully built.
     */
    private static volatile MessageParser parser;
    private int flags;

    static {
        Config defaultConfig = new Config();
        DEFAULT_INSTANCE = defaultConfig;
        ProtoLiteBase.registerDefaultInstance(Config.class, defaultConfig);
    }

    public static Builder2 newBuilder() {
        return (Builder2) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getFlags() {
        return this.flags;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public static Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // app.core.ProtoLiteBase
    public final Object dynamicMethod(int method, ProtoLiteBase other) {
        int kind = ArgCode.indexOf(method);
        switch (kind) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new ObjectInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new Config();
            case 4:
                return new Builder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking.
                MessageParser current = parser;
                if (current == null) {
                    Class<Config> cls = Config.class;
                    synchronized (cls) {
                        // Read again under the class lock, because another thread may have stored
                        // a parser since the first check; only one LazyParser is ever stored.
                        MessageParser parser2 = parser;
                        if (parser2 == null) {
                            LazyParser created = new LazyParser(DEFAULT_INSTANCE);
                            parser = created;
                            parser2 = created;
                        }
                        return parser2;
                    }
                }
                return current;
        }
    }
}
