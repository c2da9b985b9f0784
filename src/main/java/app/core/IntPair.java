/*
 * Immutable pair of two ints; equals and hashCode are not overridden, so two pairs are equal only
 * when they are the same object.
 */
package app.core;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int a, int b) {
        this.first = a;
        this.second = b;
    }
}
