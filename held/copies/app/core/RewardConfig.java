/*
 * Holds a message with two mode fields, stored as their numeric codes, and one integer value.
 * Lookups of the parser, builder, default instance and message info all go through dynamicMethod.
 * The getters turn stored codes back into ConfigMode constants, and the setters store the
 * constant's number. A single default instance is created and registered when the class is first
 * loaded, and newBuilder starts from it.
 */
package app.core;

public final class RewardConfig extends ProtoLiteBase {
    private static final RewardConfig DEFAULT_INSTANCE;
    private static volatile Parser2 PARSER = null;
    private int primaryMode_;
    private int secondaryMode_;
    private int value_;

    // 0: initialization check, 2: message info, 3: new instance, 4: builder, 5: default instance, 6: parser
    @Override
    public final Object dynamicMethod(int i, ProtoLiteBase protoLiteBase) {
        // The incoming code is first turned into an ordinal, and only these ordinals are handled.
        // Any other ordinal, including 1, reaches the throw null below, which raises a
        // NullPointerException.
        int methodIndex = StringFormat.toOrdinal(i);
        if (methodIndex == 0) {
            return (byte) 1;
        }
        if (methodIndex == 2) {
            Object[] objects = {"", "", ""};
            RewardConfig rewardConfig = DEFAULT_INSTANCE;
            return new MessageInfo3(rewardConfig, "", objects);
        }
        if (methodIndex == 3) {
            return new RewardConfig();
        }
        if (methodIndex == 4) {
            return new Builder3(DEFAULT_INSTANCE);
        }
        if (methodIndex == 5) {
            return DEFAULT_INSTANCE;
        }
        if (methodIndex != 6) {
            throw null;
        }
        // Double-checked creation on the volatile field, so concurrent first calls still share one
        // DefaultParser built from the default instance. Later calls return the cached one without
        // locking.
        Parser2 parser2 = PARSER;
        if (parser2 == null) {
            synchronized (RewardConfig.class) {
                parser2 = PARSER;
                if (parser2 == null) {
                    parser2 = new DefaultParser(DEFAULT_INSTANCE);
                    PARSER = parser2;
                }
            }
        }
        return parser2;
    }

    public static Builder3 newBuilder() {
        return (Builder3) DEFAULT_INSTANCE.createBuilder();
    }

    public static RewardConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ConfigMode getPrimaryMode() {
        // A stored code with no matching constant yields UNRECOGNIZED instead of null, so callers
        // always get a constant.
        ConfigMode mode = ConfigMode.forNumber(this.primaryMode_);
        return mode == null ? ConfigMode.UNRECOGNIZED : mode;
    }

    public final ConfigMode getSecondaryMode() {
        ConfigMode mode = ConfigMode.forNumber(this.secondaryMode_);
        return mode == null ? ConfigMode.UNRECOGNIZED : mode;
    }

    public final int getValue() {
        return this.value_;
    }

    public final void setPrimaryMode(ConfigMode mode) {
        // Only the number is kept, and a null mode fails here with a NullPointerException.
        this.primaryMode_ = mode.getNumber();
    }

    public final void setSecondaryMode(ConfigMode mode) {
        this.secondaryMode_ = mode.getNumber();
    }

    public final void setValue(int i) {
        this.value_ = i;
    }

    static {
        // Runs once at class load. All three fields are left at zero, and the instance is
        // registered under this class.
        RewardConfig rewardConfig = new RewardConfig();
        DEFAULT_INSTANCE = rewardConfig;
        ProtoLiteBase.registerDefaultInstance(RewardConfig.class, rewardConfig);
    }
}
