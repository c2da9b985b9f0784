/*
 * Orders Integer values with -1 treated as a missing value that sorts before every other number;
 * equals, hashCode and toString all defer to ItemComparator.INSTANCE.
 */
package app.core;

import java.io.Serializable;

public final class NullableIntComparator extends BaseComparator implements Serializable {
    @Override
    public final int compare(Object left, Object right) {
        int leftValue;
        int result;
        done: {
            leftValue = ((Integer)left).intValue();
            result = 0;
            // Traces: (-1,-1) gives 0, (-1,3) falls through to -1, (5,-1) gives 1, and (7,4) gives
            // 7 - 4 = 3. Arguments must be non-null Integers or the casts and unboxing throw.
            if (leftValue == -1) {
                if (((Integer)right).intValue() == -1) {
                    break done;
                }
            } else {
                if (((Integer)right).intValue() == -1) {
                    return 1;
                }

                result = ((Integer)left).intValue() - ((Integer)right).intValue();
                break done;
            }

            result = -1;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return ItemComparator.INSTANCE.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof NullableIntComparator && ItemComparator.INSTANCE.equals(ItemComparator.INSTANCE);
        }
    }

    @Override
    public final String toString() {
        return ItemComparator.INSTANCE.toString();
    }

    public NullableIntComparator() {
        super(0);
    }
}
