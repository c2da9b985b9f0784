/*
 * Immutable holder pairing a RangeSource with start and end offsets; their order is not checked.
 */
package app.core;

public final class ItemRange {
    public final RangeSource item;
    public final long startOffset;
    public final long endOffset;

    public ItemRange(RangeSource item, long startOffset, long endOffset) {
        this.item = item;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
