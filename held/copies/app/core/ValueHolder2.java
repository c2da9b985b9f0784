/*
 * Wraps a value with a Counter and two flags; equality and hashing use only the value.
 */
package app.core;

public final class ValueHolder2 {
    public final Object value;
    public Counter stateHolder;
    public boolean completed;
    public boolean checked;

    public ValueHolder2(Object obj) {
        this.value = obj;
        this.stateHolder = new Counter(1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (ValueHolder2.class == obj.getClass()) {
                // Requires the exact same class, and a null value makes equals and hashCode throw
                // a NullPointerException.
                return this.value.equals(((ValueHolder2) obj).value);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
