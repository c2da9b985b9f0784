/*
 * Presents a window of a shared byte array as a byte string, holding the start offset and the
 * length and shifting each index by the offset before reading the array. The constructor checks
 * the window against the array bounds once, so in-range indexes stay inside the array afterwards.
 */
package app.core;

public final class BoundedByteString extends ByteString2 {
    public final int offset;

    public final int length;

    public BoundedByteString(byte[] bytes, int offset2, int length2) {
        super(bytes);
        ByteString2.checkRange(offset2, offset2 + length2, bytes.length);
        this.offset = offset2;
        this.length = length2;
    }

    @Override // app.core.ByteString2
    public final byte byteAt(int index) {
        int i = this.length;
        // Negative when index is below zero or not below the length.
        if ((i - (index + 1) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(CodecStrings.labeled(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(StringFormat.formatPair(index, i, "Index > length: ", ", "));
        }
        // With offset 4 and length 10, index 3 reads bytes[7].
        return this.bytes[index + this.offset];
    }

    @Override // app.core.ByteString2
    public final void copyTo(int size, byte[] target) {
        // Copies size bytes, starting at the window's offset, into target from position 0.
        System.arraycopy(this.bytes, this.offset, target, 0, size);
    }

    @Override // app.core.ByteString2
    public final int getOffset() {
        return this.offset;
    }

    @Override // app.core.ByteString2
    public final byte uncheckedByteAt(int index) {
        // Skips the bounds check that byteAt makes, so callers must pass an index in 0..length-1.
        return this.bytes[index + this.offset];
    }

    @Override // app.core.ByteString2
    public final int size() {
        return this.length;
    }
}
