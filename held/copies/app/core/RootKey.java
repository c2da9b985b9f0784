/*
 * Fixed key whose value and string form are both _root_; all instances are equal and share one
 * hash code.
 */
package app.core;

public final class RootKey implements ValueKey {
    @Override
    public final String getValue() {
        return "_root_";
    }

    @Override
    public final String toString() {
        return "_root_";
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RootKey);
    }

    @Override
    public final int hashCode() {
        return -1466499394;
    }
}
