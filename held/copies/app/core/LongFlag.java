/*
 * Long-typed flag whose name and FlagStore go to the superclass; it holds a fixed default and a
 * volatile current value, so a value stored by e is seen by threads that later call d.
 */
package app.core;

public final class LongFlag extends com.google.android.gms.internal.measurement.d {
    public final long defaultValue;
    public volatile long value;

    public LongFlag(String flagName, FlagStore persistedFlags, long defaultValue) {
        super(flagName, persistedFlags);
        this.defaultValue = defaultValue;
    }

    @Override
    public final void e(Object value) {
        // Unboxing cast: a null argument throws NullPointerException, and a non-Long one throws
        // ClassCastException.
        this.value = (Long)value;
    }

    @Override
    public final Object a() {
        return defaultValue;
    }

    @Override
    public final Object c(Object obj) {
        return (Long) obj;
    }

    @Override
    public final Object d() {
        return value;
    }

    @Override
    public final Object b(String value) {
        // Text that is not a decimal long throws NumberFormatException.
        return Long.parseLong(value);
    }
}
