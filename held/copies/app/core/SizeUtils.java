/*
 * Static helpers for size arithmetic on numbered fields, plus one for claiming a single slot of an
 * atomic reference array.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class SizeUtils {
    /**
     * Multiplies the value derived from fieldNumber by count and adds dataSize; e.g. a value of 1,
     * count 3 and dataSize 12 give 15.
     */
    public static int computeRepeatedSize(int fieldNumber, int count, int dataSize) {
        return (com.google.android.gms.internal.cast.u0.H0(fieldNumber) * count) + dataSize;
    }

    public static int computeTaggedSize(int fieldNumber, int first, int second) {
        return com.google.android.gms.internal.cast.u0.r0(fieldNumber) + first + second;
    }

    public static int computeTaggedSizeOfThree(int fieldNumber, int first, int second, int third) {
        return com.google.android.gms.internal.cast.u0.r0(fieldNumber) + first + second + third;
    }

    // Claims slot 2 unless another value is already stored there.
    public static boolean trySetSlot(AtomicReferenceArray atomicReferenceArray, PendingCall call) {
        do {
            if (atomicReferenceArray.compareAndSet(2, null, call)) {
                return true;
            }
        } while (atomicReferenceArray.get(2) == null);
        return false;
    }
}
