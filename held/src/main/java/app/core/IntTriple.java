/*
 * Immutable holder of three ints that reports, through TypeProvider.getType, the same fixed
 * constant for every instance.
 */
package app.core;

public final class IntTriple implements TypeProvider {
    public final int first;
    public final int second;

    public final int third;

    public IntTriple(int i, int i2, int i3) {
        this.first = i;
        this.second = i2;
        this.third = i3;
    }

    @Override // app.core.TypeProvider
    public final int getType() {
        return 1751742049;
    }
}
