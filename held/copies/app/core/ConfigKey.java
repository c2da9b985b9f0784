/*
 * Makes the CacheValue held in a ConfigBuilder's target usable as a key: equals compares only that
 * value, and hashCode varies only with it. EMPTY is built once, at class load, from a fresh
 * builder.
 */
package app.core;

import java.util.Objects;

public final class ConfigKey {

    public static final ConfigKey EMPTY;

    public final CacheValue value;

    static {
        final ConfigBuilder builder = new ConfigBuilder();
        EMPTY = new ConfigKey(builder);
    }

    /**
     * builder.target must be a CacheValue or null; anything else makes the cast throw
     * ClassCastException.
     */
    public ConfigKey(final ConfigBuilder builder) {
        this.value = (CacheValue) builder.target;
    }

   @Override
   public final boolean equals(final Object object) {
    boolean isEqual;
    if (!(object instanceof ConfigKey)) {
        isEqual = false;
    } else {
        final ConfigKey key = (ConfigKey) object;
        isEqual = this.value.equals(key.value);
    }
    return isEqual;
}

    @Override
    public final int hashCode() {
        final Object[] values = new Object[8];
        final Boolean trueFlag = Boolean.TRUE;
        values[0] = this.value;
        values[1] = null;
        values[2] = null;
        values[3] = trueFlag;
        values[4] = trueFlag;
        values[5] = trueFlag;
        values[6] = trueFlag;
        values[7] = trueFlag;
        return Objects.hash(values);
    }
}
