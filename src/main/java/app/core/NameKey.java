/*
 * Wraps a name string as a key whose equality, hash and string form are the string's own. A null
 * name makes equals and hashCode throw NullPointerException.
 */
package app.core;

public final class NameKey implements Marker3 {
    public final String value;

    public NameKey(String name) {
        this.value = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof NameKey)) {
            return false;
        }
        return this.value.equals(((NameKey) other).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
