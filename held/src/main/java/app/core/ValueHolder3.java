/*
 * Wraps a fixed value with dirty and pending flags and an observer Counter that starts at zero;
 * equality and hash use only the value.
 */
package app.core;

public final class ValueHolder3 {
    public final Object value;
    public boolean dirty = false;
    public boolean pending = false;
    public Counter observers;

    public ValueHolder3(Object value) {
        this.value = value;
        this.observers = new Counter(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        ValueHolder3 holder = (ValueHolder3) other;
        // The value must be non-null, or both equals and hashCode throw.
        return value.equals(holder.value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
