/*
 * Pairs two SeekPoints with equality and hashing by content, and prints the second point only when
 * it differs from the first.
 */
package app.core;

public final class TypedPair {
    public final SeekPoint first;
    public final SeekPoint second;

    public TypedPair(SeekPoint seekPoint, SeekPoint seekPoint2) {
        this.first = seekPoint;
        this.second = seekPoint2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Objects of any other class, or null, are never equal.
        if (obj != null && TypedPair.class == obj.getClass()) {
            TypedPair other = (TypedPair) obj;
            return this.first.equals(other.first) && this.second.equals(other.second);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the first point's hash plus the second's.
        int hash = this.first.hashCode() * 31;
        SeekPoint seekPoint = this.second;
        return seekPoint.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[").append(this.first);
        SeekPoint seekPoint = this.second;
        return BuilderStrings.finish(builder, this.first.equals(seekPoint) ? "" : ", " + seekPoint, "]");
    }
}
