/*
 * Reads and writes doubles, floats and booleans at a raw offset inside an object through
 * sun.misc.Unsafe. Doubles and floats travel as their exact long and int bit patterns. Booleans go
 * through UnsafeHelper, which picks the big- or little-endian helper by
 * UnsafeHelper.BIG_ENDIAN_ORDER. Getters take the offset before the object; putters take the
 * object first.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(long j, Object obj) {
        return Double.longBitsToDouble(this.unsafe.getLong(obj, j));
    }

    @Override
    public final float getFloat(long j, Object obj) {
        return Float.intBitsToFloat(this.unsafe.getInt(obj, j));
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        if (UnsafeHelper.BIG_ENDIAN_ORDER) {
            UnsafeHelper.putBooleanBigEndian(obj, j, z);
        } else {
            UnsafeHelper.putBooleanLittleEndian(obj, j, z);
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        this.unsafe.putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        this.unsafe.putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override
    public final boolean getBoolean(long j, Object obj) {
        if (UnsafeHelper.BIG_ENDIAN_ORDER) {
            return UnsafeHelper.getBooleanBigEndian(j, obj);
        }
        return UnsafeHelper.getBooleanLittleEndian(j, obj);
    }
}
