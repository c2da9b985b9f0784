/*
 * Immutable container of lookup arrays plus a fallback GroupArray. size is boundaries.length, so
 * boundaries must be non-null, and the arrays are stored as given, not copied.
 */
package app.core;

public final class SegmentIndex {
    public final GroupArray[] items;
    public final int[][][] table;
    public final int[] boundaries;
    public final int[] indexes;
    public final GroupArray fallback;
    public final int size;

    public SegmentIndex(int[] boundaries, GroupArray[] items, int[] indexes, int[][][] table, GroupArray fallback) {
        this.boundaries = boundaries;
        this.items = items;
        this.table = table;
        this.indexes = indexes;
        this.fallback = fallback;
        this.size = boundaries.length;
    }
}
