/*
 * Lazy view over another ThrowableSequence that either skips or keeps a leading number of items,
 * as set by kind. Chained drop and take calls fold into one new view over the same underlying
 * sequence when the sums fit in an int, so repeated slicing does not stack wrappers. Iteration is
 * handed to LimitedIterator.
 */
package app.core;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class CountedSequence implements ThrowableSequence, SlicingSequence {
    // 0 skips the first count items of the sequence, 1 keeps only the first count items.
    public final int kind;
    public final int count;
    public final ThrowableSequence sequence;

    /**
     * Both branches reject a negative count with IllegalArgumentException; only the skip branch
     * (any kind other than 1) also checks sequence for null.
     */
    public CountedSequence(ThrowableSequence sequence, int count, int kind) {
        this.kind = kind;
        String stringPlus;
        switch (this.kind) {
            case 1:
            this.sequence = sequence;
            this.count = count;
            if (this.count < 0) {
                stringPlus = "count must be non-negative, but was " + this.count + ".";
                throw new IllegalArgumentException(stringPlus.toString());
            }
            break;
            default:
            Intrinsics.checkNotNullParameter(sequence, "sequence");
            this.sequence = sequence;
            this.count = count;
            if (this.count < 0) {
                stringPlus = "count must be non-negative, but was " + this.count + ".";
                throw new IllegalArgumentException(stringPlus.toString());
            }
            break;
        }
    }

    @Override
    public final ThrowableSequence drop(int count) {
        switch (this.kind) {
            case 0:
            // Two skips add up: skipping 3 then 4 becomes one skip of 7 on the underlying
            // sequence. If the sum overflows int, total goes negative, and the new skip wraps this
            // view instead.
            int total = this.count + count;
            if (total < 0) {
                return new CountedSequence(this, count, 0);
            }
            return new CountedSequence(this.sequence, total, 0);
            default:
            // Within a keep of the first this.count items, skipping count or more leaves nothing;
            // otherwise keep 5 then skip 2 becomes RangeSequence(sequence, 2, 5).
            return count >= this.count ? (ThrowableSequence) NoItemsSequence.INSTANCE : new RangeSequence(this.sequence, count, this.count);
        }
    }

    @Override
    public final Iterator iterator() {
        // The keep kind passes an extra byte argument, which selects a different LimitedIterator
        // constructor from the skip kind.
        switch (this.kind) {
            case 0:
            return new LimitedIterator(this);
            default:
            return new LimitedIterator(this, (byte) 0);
        }
    }

    @Override
    public final ThrowableSequence take(int count) {
        switch (this.kind) {
            case 0:
            int n = this.count;
            // After skipping n, keeping count items spans n to n + count: skip 2 then keep 3
            // becomes RangeSequence(sequence, 2, 5). If that sum overflows, this view is wrapped
            // in a keep instead.
            int end = n + count;
            if (end < 0) {
                return new CountedSequence(this, count, 1);
            }
            return new RangeSequence(this.sequence, n, end);
            default:
            // Keeping at least as many items as are already kept changes nothing, so this is
            // returned; a smaller count replaces the old one on the same underlying sequence.
            if (count >= this.count) {
                return this;
            }
            return new CountedSequence(this.sequence, count, 1);
        }
    }
}
