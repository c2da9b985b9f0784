/*
 * Narrows ValueObject equality so that only another TypedEqualityBase can compare equal.
 */
package app.core;

public final class TypedEqualityBase extends ValueObject {
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypedEqualityBase) && super.equals(obj);
    }
}
