/*
 * Immutable record of a destination range with an offset, a length and a count, each stored
 * exactly as passed to the constructor.
 */
package app.core;

public final class RangeEntry {
    public final RangeSpec range;
    public final int offset;
    public final int length;
    public final int count;

    public RangeEntry(RangeSpec destRange, int subjectOffset, int sourceLength, int stripCount) {
        this.offset = subjectOffset;
        this.length = sourceLength;
        this.count = stripCount;
        this.range = destRange;
    }
}
