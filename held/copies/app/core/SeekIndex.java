/*
 * Looks up samples by time in parallel arrays indexed by sample. timesUs, sizes, durationsUs and
 * flags must all be the same length. When linear is set, lookups go through ArgValidator on
 * timesUs alone. Otherwise sortedIndices lists the sample indices in ascending time order, and a
 * binary search runs over that order. Both lookups return the matching original sample index, or
 * -1.
 */
package app.core;

import app.core.u07;
import androidx.media3.common.util.Assertions;

public final class SeekIndex {
    public final u07 format;
    public final long[] durationsUs;
    public final int[] sizes;
    public final int count;
    public final long[] timesUs;
    public final int[] flags;
    public final int[] sortedIndices;
    public final boolean linear;
    public final long durationUs;
    public final int length;

    public SeekIndex(
            final u07 format,
            final long[] durationsUs,
            final int[] sizes,
            final int count,
            final long[] timesUs,
            final int[] flags,
            final int[] sortedIndices,
            final boolean linear,
            final long durationUs,
            final int length) {
        // sortedIndices is not checked against these lengths.
        Assertions.checkArgument(sizes.length == timesUs.length);
        Assertions.checkArgument(durationsUs.length == timesUs.length);
        Assertions.checkArgument(flags.length == timesUs.length);
        this.format = format;
        this.durationsUs = durationsUs;
        this.sizes = sizes;
        this.count = count;
        this.timesUs = timesUs;
        this.flags = flags;
        this.sortedIndices = sortedIndices;
        this.linear = linear;
        this.durationUs = durationUs;
        this.length = length;
        // This ORs a fixed bit into the last sample's flags. The array is the caller's own, since
        // it is stored by reference, so the caller sees the change.
        int flagCount = flags.length;
        if (flagCount > 0) {
            flags[flagCount - 1] |= 536870912;
        }
    }

    public final int indexOfFloor(final long v) {
        final long[] timesUs = this.timesUs;
        if (timesUs.length <= 0) return -1;
        // Linear mode skips sortedIndices entirely and searches timesUs in place.
        if (this.linear) return ArgValidator.searchFloor(timesUs, v, false);
        final int[] sortedIndices = this.sortedIndices;
        int i = 0;
        int match = -1;
        int n;
        // This tracks the last sorted position whose time is at most v. For example, times {0, 30,
        // 10, 20} with sortedIndices {0, 2, 3, 1} and v = 25 settles on position 2, time 20, and
        // returns sample 3.
        for (int j = sortedIndices.length - 1; i <= j; ) {
            n = StringFormat.midpoint(j, i, 2, i);
            final long l = timesUs[sortedIndices[n]];
            if (l <= v) {
                match = n;
                i = n + 1;
            } else {
                j = n - 1;
            }
        }
        if (match == -1) return -1;
        final long matchTime = timesUs[sortedIndices[match]];
        // On an exact hit, it steps back to the earliest of any samples sharing that time.
        if (matchTime == v) while (match > 0 && timesUs[sortedIndices[match - 1]] == matchTime) --match;
        return sortedIndices[match];
    }

    public final int indexOfCeiling(final long v) {
        final long[] timesUs = this.timesUs;
        if (timesUs.length <= 0) return -1;
        if (this.linear) return ArgValidator.searchCeiling(timesUs, v, true);
        final int[] sortedIndices = this.sortedIndices;
        int i = 0;
        int match = -1;
        int n;
        for (int j = sortedIndices.length - 1; i <= j; ) {
            n = StringFormat.midpoint(j, i, 2, i);
            final long l = timesUs[sortedIndices[n]];
            // This keeps the first sorted position whose time is at least v. It returns -1 when
            // every time is below v.
            if (l >= v) {
                match = n;
                j = n - 1;
            } else {
                i = n + 1;
            }
        }
        if (match == -1) return -1;
        final long matchTime = timesUs[sortedIndices[match]];
        // On an exact hit, it steps forward to the latest of any samples sharing that time.
        if (matchTime == v) while (match < sortedIndices.length - 1 && timesUs[sortedIndices[match + 1]] == matchTime) ++match;
        return sortedIndices[match];
    }
}
