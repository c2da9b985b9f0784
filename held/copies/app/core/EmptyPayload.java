/*
 * Runs a static initializer that builds an integer sequence and two integer values when the class
 * loads, but keeps none of them. Equality returns true for the same instance and false for other
 * types.
 */
package app.core;

public final class EmptyPayload {
    static {
        IntSequences.of(0, 1, 2, 3, 4);
        IntValues.valueOf(5);
        IntValues.valueOf(6);
    }

    @Override // java.lang.Object
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof EmptyPayload) {
            throw null;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }
}
