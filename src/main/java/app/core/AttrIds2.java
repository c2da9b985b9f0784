/*
 * Holds a fixed array of three int identifiers, filled once in the static initializer.
 */
package app.core;

public abstract class AttrIds2 {
    public static final int[] ids;

    static {
        int[] values = new int[3];
        values[0] = 0x7f0400af;
        values[1] = 0x7f04016e;
        values[2] = 0x7f0404f9;
        ids = values;
    }
}
