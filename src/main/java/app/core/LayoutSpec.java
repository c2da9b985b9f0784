/*
 * Immutable bundle of layout values, an index, a tag and a weight, with no logic of its own.
 */
package app.core;

public final class LayoutSpec {
    public final int index;
    public final Object tag;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final float weight;
    public final int sizeA;
    public final int sizeB;
    public final int sizeC;
    public final int sizeD;
    public final int offsetA;
    public final int offsetB;

    /**
     * Parameter order differs from field order: offsetA and offsetB come right after fourth and
     * before weight, so positional call sites must follow this signature.
     */
    public LayoutSpec(int index, Object tag, int first, int second, int third, int fourth, int offsetA, int offsetB, float weight, int sizeA, int sizeB, int sizeC, int sizeD) {
        this.index = index;
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.weight = weight;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
        this.sizeC = sizeC;
        this.sizeD = sizeD;
        this.offsetA = offsetA;
        this.offsetB = offsetB;
    }
}
