package app.core;

/**
 * Enum-related feature flags, each backed by one bit of a feature mask.
 */
public enum JsonFeature implements MaskFeature {

    READ_ENUM_KEYS_USING_INDEX,

    WRITE_ENUMS_TO_LOWERCASE,

    ;

    public final int mask;

    private JsonFeature() {
        mask = (1 << ordinal());
    }

    @Override
    public final boolean enabledByDefault() {
        return false;
    }

    @Override
    public final int getMask() {
        return mask;
    }

    @Override
    public final boolean enabledIn(int flags) {
        return (flags & mask) != 0;
    }

    @Override
    public final int groupIndex() {
        return 0;
    }
}
