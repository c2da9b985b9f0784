/*
 * Builds a hash code from a sequence of values: each append multiplies the running total by a
 * fixed odd multiplier and adds the value's own hash, and hashCode returns the total so far. The
 * default start is 17 with multiplier 37, and the two-argument constructor accepts other odd
 * values. Order matters: appendInt(1) then appendInt(2) gives (17*37+1)*37+2 = 23312, while the
 * reverse order gives 23348. All arithmetic is plain int and wraps silently on overflow.
 */
package app.core;

public class HashCodeBuilder {
    public final int iConstant;
    public int iTotal;

    public HashCodeBuilder() {
        this.iConstant = 37;
        this.iTotal = 17;
    }

    /**
     * true adds 0 and false adds 1, so on a fresh builder appendBoolean(true) gives 629 and
     * appendBoolean(false) gives 630.
     */
    public final void appendBoolean(boolean value) {
        this.iTotal = (this.iTotal * this.iConstant) + (value ? 0 : 1);
    }

    public final void appendInt(int value) {
        this.iTotal = (this.iTotal * this.iConstant) + value;
    }

    /**
     * A null counts as a hash of 0: the total is multiplied and nothing is added, the same as
     * appendInt(0).
     */
    public final void appendObject(Object obj) {
        int i = 0;
        if (obj == null) {
            this.iTotal *= this.iConstant;
            return;
        }
        // Arrays are hashed by their elements, not by identity, and an empty array leaves the
        // total unchanged.
        if (obj.getClass().isArray()) {
            if (obj instanceof long[]) {
                long[] longs = (long[]) obj;
                int length = longs.length;
                while (i < length) {
                    long value = longs[i];
                    // Each long is folded to an int by xoring it with itself shifted right by 32,
                    // with sign fill, and keeping the low 32 bits.
                    this.iTotal = (this.iTotal * this.iConstant) + ((int) (value ^ (value >> 32)));
                    i++;
                }
            } else if (obj instanceof int[]) {
                int[] ints = (int[]) obj;
                int length = ints.length;
                while (i < length) {
                    int value = ints[i];
                    appendInt(value);
                    i++;
                }
            } else if (obj instanceof short[]) {
                short[] shorts = (short[]) obj;
                int length = shorts.length;
                while (i < length) {
                    short value = shorts[i];
                    this.iTotal = (this.iTotal * this.iConstant) + value;
                    i++;
                }
            } else if (obj instanceof char[]) {
                char[] chars = (char[]) obj;
                int length = chars.length;
                while (i < length) {
                    char value = chars[i];
                    this.iTotal = (this.iTotal * this.iConstant) + value;
                    i++;
                }
            } else if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                int length = bytes.length;
                while (i < length) {
                    byte value = bytes[i];
                    this.iTotal = (this.iTotal * this.iConstant) + value;
                    i++;
                }
            } else if (obj instanceof double[]) {
                double[] doubles = (double[]) obj;
                int length = doubles.length;
                while (i < length) {
                    long doubleToLongBits = Double.doubleToLongBits(doubles[i]);
                    this.iTotal = (this.iTotal * this.iConstant) + ((int) (doubleToLongBits ^ (doubleToLongBits >> 32)));
                    i++;
                }
            } else if (obj instanceof float[]) {
                float[] floats = (float[]) obj;
                int length = floats.length;
                while (i < length) {
                    float value = floats[i];
                    this.iTotal = (this.iTotal * this.iConstant) + Float.floatToIntBits(value);
                    i++;
                }
            } else if (obj instanceof boolean[]) {
                boolean[] booleans = (boolean[]) obj;
                int length = booleans.length;
                while (i < length) {
                    boolean value = booleans[i];
                    appendBoolean(value);
                    i++;
                }
            } else {
                // Every primitive array type is handled above, so what remains is an Object array;
                // its elements go back through appendObject, so nested arrays are also hashed
                // element by element.
                Object[] objects = (Object[]) obj;
                int length = objects.length;
                while (i < length) {
                    Object element = objects[i];
                    appendObject(element);
                    i++;
                }
            }
        } else {
            // A non-array object adds its own hashCode, so the result is only as consistent as
            // that object's equals and hashCode.
            this.iTotal = (this.iTotal * this.iConstant) + obj.hashCode();
        }
    }

    /**
     * Reading the total does not reset it, and later appends keep building on it.
     */
    @Override
    public final int hashCode() {
        return this.iTotal;
    }

    public HashCodeBuilder(int initialValue, int multiplier) {
        this.iTotal = 0;
        // Only even values are rejected: 0 fails, while -3 passes because -3 % 2 is -1.
        if (initialValue % 2 == 0) {
            throw new IllegalArgumentException("HashCodeBuilder requires an odd initial value");
        }
        if (multiplier % 2 == 0) {
            throw new IllegalArgumentException("HashCodeBuilder requires an odd multiplier");
        }
        this.iConstant = multiplier;
        this.iTotal = initialValue;
    }
}
