/*
 * Wraps a slice of a byte array (bytes, from offset, for length bytes) as a leaf byte block. The
 * constructor checks the range once, and the read methods then index straight into the shared
 * array. substring makes a new slice over the same array instead of copying bytes. equalsRange
 * compares directly against whole-array blocks and other slices, and hands any other kind of block
 * back to that block's own equalsRange.
 */
package app.core;

import java.io.IOException;

public final class ArrayByteString extends LeafByteBlock {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    public ArrayByteString(byte[] data, int start, int count) {
        // checkRange is passed the end index start + count rather than the count itself, so the
        // slice is checked as the span start..end against the array length.
        int end = start + count;
        ByteBlock.checkRange(start, end, data.length);
        bytes = data;
        offset = start;
        length = count;
    }

    @Override
    public final byte byteAt(int index) {
        // index is relative to the slice, so with offset 4, byteAt(2) reads bytes[6].
        return bytes[offset + index];
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final LeafByteBlock substring(int begin, int end) {
        // The value checkRange returns becomes the new slice's length, and a zero-length request
        // gets the shared EMPTY block instead of a new object.
        int count = ByteBlock.checkRange(begin, end, length);
        if (count == 0) {
            return ByteBlock.EMPTY;
        } else {
            // begin is relative to this slice, so it is shifted into array coordinates: offset 4
            // and substring(2, 5) give a new slice at array index 6 with count 3.
            begin += offset;
            return new ArrayByteString(bytes, begin, count);
        }
    }

    @Override
    public final void copyTo(int count, byte[] target) {
        // Copies count bytes from the start of this slice into target from index 0. The caller
        // chooses count.
        System.arraycopy(bytes, offset, target, 0, count);
    }

    @Override
    public final void writeTo(ByteSink sink) throws IOException {
        int start = offset;
        int count = length;
        // Writes exactly the slice, length bytes from offset, to the sink in one call.
        sink.write(bytes, start, count);
    }

    @Override
    public final boolean equalsRange(ByteBlock other) {
        // Only whole-array blocks and array slices are compared here. Any other block type decides
        // the comparison itself through other.equalsRange(this).
        boolean isWhole = other instanceof WholeByteBlock;
        if (!isWhole && !(other instanceof ArrayByteString)) {
            return other.equalsRange(this);
        }

        // The first count bytes of other are compared, so this slice can't be longer than other.
        int otherSize = other.size();
        int count = length;
        if (count > otherSize) {
            int capacity = String.valueOf(count).length() + 18 + String.valueOf(count).length();
            String message = new StringBuilder(capacity).append("Length too large: ").append(count).append(count).toString();
            throw new IllegalArgumentException(message);
        }

        if (count > other.size()) {
            int otherLength = other.size();
            int capacity = String.valueOf(count).length() + 27 + String.valueOf(otherLength).length();
            String message = MiscHelpers.concat(new StringBuilder(capacity), "Ran off end of other: 0, ", count, ", ", otherLength);
            throw new IllegalArgumentException(message);
        }

        byte[] data = bytes;
        int start = offset;
        if (isWhole) {
            // A whole-array block is read from index 0, so only this slice's start is shifted.
            return ByteBlock.rangeEquals(start, 0, count, data, ((WholeByteBlock) other).bytes);
        }

        // Two slices are compared in place, each at its own offset in its own array.
        if (other instanceof ArrayByteString) {
            ArrayByteString array = (ArrayByteString) other;
            byte[] otherData = array.bytes;
            return ByteBlock.rangeEquals(start, array.offset, count, data, otherData);
        }

        return other.substring(0, count).equals(substring(start, count + start));
    }

    @Override
    public final int partialHash(int hash, int count) {
        // Carries the running hash forward over count bytes of the slice, starting at offset.
        return ByteHashing.hashRange(hash, offset, count, bytes);
    }

    /**
     * Returns the backing array itself, shared by every slice made from it, so writes through it
     * show up in all of them.
     */
    public final byte[] array() {
        return bytes;
    }

    public final int arrayOffset() {
        return offset;
    }
}
