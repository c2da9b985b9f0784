/*
 * Stores primitive longs in a growable list: data holds the elements, and size counts the slots in
 * use from index 0. get and getOrThrow accept only indexes from 0 to size - 1 and throw
 * IndexOutOfBoundsException for any other index, with the same message. The append methods copy
 * data into a larger array when it lacks room, then write after the last used slot and raise size.
 */
package app.core;

import java.util.Arrays;

public final class LongList {
    public long[] data;
    public int size;

    /**
     * Either variant allocates exactly capacity slots and leaves size at 0.
     */
    public LongList(int capacity, int variant) {
        switch (variant) {
            case 1:
                this.data = new long[capacity];
                return;
            default:
                this.data = new long[capacity];
                return;
        }
    }

    public long get(int index) {
        if (index >= 0) {
            int count = this.size;
            if (index < count) {
                return this.data[index];
            }
        }
        throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + this.size);
    }

    public long getOrThrow(int index) {
        if (index >= 0) {
            int count = this.size;
            if (index < count) {
                return this.data[index];
            }
        }
        int currentSize = this.size;
        // The builder is sized to the message: "Invalid index " gives 14 characters and ", size is
        // " gives 10, which make the 24, plus the digits of both numbers.
        StringBuilder sbAppend = new StringBuilder(String.valueOf(index).length() + 24 + String.valueOf(currentSize).length());
        sbAppend.append("Invalid index ");
        sbAppend.append(index);
        sbAppend.append(", size is ");
        sbAppend.append(currentSize);
        throw new IndexOutOfBoundsException(sbAppend.toString());
    }

    public void add(long value) {
        int count = this.size;
        long[] current = this.data;
        // A full array doubles before the write: a list of 4 in 4 slots moves to 8 slots and
        // stores the value at index 4.
        if (count == current.length) {
            this.data = Arrays.copyOf(current, count * 2);
        }
        long[] target = this.data;
        int position = this.size++;
        target[position] = value;
    }

    public void appendZero() {
        int count = this.size;
        long[] current = this.data;
        if (count == current.length) {
            this.data = Arrays.copyOf(current, count + count);
        }
        long[] target = this.data;
        int position = this.size++;
        target[position] = 0L;
    }

    public void appendArray(long[] values) {
        int newSize = this.size + values.length;
        long[] current = this.data;
        // Grows to the larger of twice the length and the exact need: with 3 of 4 slots used,
        // adding 6 values needs 9, and max(8, 9) gives 9 slots.
        if (newSize > current.length) {
            this.data = Arrays.copyOf(current, Math.max(current.length * 2, newSize));
        }
        System.arraycopy(values, 0, this.data, this.size, values.length);
        this.size = newSize;
    }

    public void addAll(long[] values) {
        int newSize = this.size + values.length;
        long[] current = this.data;
        if (newSize > current.length) {
            this.data = Arrays.copyOf(current, Math.max(current.length + current.length, newSize));
        }
        System.arraycopy(values, 0, this.data, this.size, values.length);
        this.size = newSize;
    }
}
