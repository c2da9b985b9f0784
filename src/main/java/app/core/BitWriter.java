package app.core;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class BitWriter {
    public final int mode;
    public byte[] buffer;
    public int position;

    public BitWriter(int capacity) {
        this.mode = 3;
        this.buffer = new byte[capacity];
    }

    public BitWriter(byte[] bytes) {
        this.mode = 0;
        this.buffer = bytes;
    }

    public BitWriter(byte[] bytes, int position) {
        this.mode = 4;
        this.buffer = bytes;
        this.position = position;
    }

    // The byte argument only selects this overload
    public BitWriter(byte tag, int mode) {
        this.mode = mode;
        switch (mode) {
            case 2:
                this.buffer = new byte[15];
                return;
            default:
                this.buffer = new byte[24];
                return;
        }
    }

    /**
     * Capacity starts at 16 or more and doubles. For example, an 8-byte buffer at position 10 with
     * 30 extra bytes grows 16, 32, 64.
     */
    public final void ensureCapacity(int extra) {
        int required = this.position + extra;
        byte[] bytes = this.buffer;
        if (required <= bytes.length) {
            return;
        }
        int length = bytes.length;
        if (length < 16) {
            length = 16;
        }
        while (length < required) {
            length *= 2;
        }
        byte[] grown = Arrays.copyOf(this.buffer, length);
        Intrinsics.checkNotNullExpressionValue(grown, "copyOf(...)");
        this.buffer = grown;
    }

    public static void writeBytes(BitWriter writer, byte[] bytes) {
        int length = bytes.length;
        writer.ensureCapacity(length);
        System.arraycopy(bytes, 0, writer.buffer, writer.position, length);
        writer.position += length;
    }

    public final void writeZeros(int count) {
        ensureCapacity(count);
        byte[] bytes = this.buffer;
        int start = this.position;
        Arrays.fill(bytes, start, start + count, (byte) 0);
        this.position += count;
    }

    public final void writeUnsignedByte(int value) {
        ensureCapacity(1);
        byte[] bytes = this.buffer;
        int index = this.position;
        this.position = index + 1;
        bytes[index] = (byte) value;
    }

    /**
     * Writes big-endian, so writeShort(0x1234) stores 0x12 then 0x34. Bits above the low 16 are
     * dropped.
     */
    public final void writeShort(int value) {
        ensureCapacity(2);
        byte[] bytes = this.buffer;
        int start = this.position;
        this.position = start + 1;
        bytes[start] = (byte) (value >>> 8);
        this.position = start + 2;
        bytes[start + 1] = (byte) value;
    }

    /**
     * Big-endian. Only the low 24 bits of the value are kept.
     */
    public final void writeInt24(int value) {
        ensureCapacity(3);
        byte[] bytes = this.buffer;
        int start = this.position;
        this.position = start + 1;
        bytes[start] = (byte) (value >>> 16);
        this.position = start + 2;
        bytes[start + 1] = (byte) (value >>> 8);
        this.position = start + 3;
        bytes[start + 2] = (byte) value;
    }

    public final void writeInt32(int value) {
        ensureCapacity(4);
        byte[] bytes = this.buffer;
        int start = this.position;
        this.position = start + 1;
        bytes[start] = (byte) (value >>> 24);
        this.position = start + 2;
        bytes[start + 1] = (byte) (value >>> 16);
        this.position = start + 3;
        bytes[start + 2] = (byte) (value >>> 8);
        this.position = start + 4;
        bytes[start + 3] = (byte) value;
    }

    // In the decimal writer the position points at the last written character
    public final void writeRawByte(int value) {
        byte[] bytes = this.buffer;
        int index = this.position + 1;
        this.position = index;
        bytes[index] = (byte) value;
    }

    // writeDigit() moved to held/copies/app/core/BitWriter.roles.java: copies of library internals nothing live uses.

    // writeFractionDigits() moved to held/copies/app/core/BitWriter.roles.java: copies of library internals nothing live uses.

    // writeDecimalTrimmed() moved to held/copies/app/core/BitWriter.roles.java: copies of library internals nothing live uses.

    public final void putIntAt(int offset, int value) {
        byte[] bytes = this.buffer;
        bytes[offset] = (byte) (value >>> 24);
        bytes[offset + 1] = (byte) (value >>> 16);
        bytes[offset + 2] = (byte) (value >>> 8);
        bytes[offset + 3] = (byte) value;
    }

    public final void writeFourcc(String str) {
        if (str.length() != 4) {
            throw new IllegalArgumentException("fourcc '" + str + '\'');
        }
        int length = str.length();
        for (int index = 0; index < length; index++) {
            writeUnsignedByte(str.charAt(index));
        }
    }

    // trimTrailingZeros() moved to held/copies/app/core/BitWriter.roles.java: copies of library internals nothing live uses.

    // writeFloatDecimal() moved to held/copies/app/core/BitWriter.roles.java: copies of library internals nothing live uses.

    // writeDoubleDecimal() moved to held/copies/app/core/BitWriter.roles.java: copies of library internals nothing live uses.

    // The position counts bits while reading
    public int readBits(int count) {
        int result = 0;
        for (int read = 0; read < count; read++) {
            int bitPosition = this.position;
            byte[] bytes = this.buffer;
            if (bitPosition >= bytes.length * 8) {
                throw new IllegalStateException("hết dữ liệu");
            }
            result = (result << 1) | ((bytes[bitPosition >>> 3] >>> (7 - (bitPosition & 7))) & 1);
            bitPosition++;
            this.position = bitPosition;
        }
        return result;
    }

    /**
     * Each leading 0 is followed by a 1 that the loop consumes. The bits 00111 give 2 zeros, then
     * "11" = 3, plus 3, for a result of 6.
     */
    public final int readExpGolomb() {
        int leadingZeros = 0;
        while (readBits(1) == 0) {
            leadingZeros++;
            // Caps the prefix so the shift below stays within an int.
            if (leadingZeros >= 32) {
                throw new IllegalStateException("exp-Golomb hỏng");
            }
        }
        return readBits(leadingZeros) + ((1 << leadingZeros) - 1);
    }

    public final byte[] toByteArray() {
        byte[] bytes = Arrays.copyOf(this.buffer, this.position);
        Intrinsics.checkNotNullExpressionValue(bytes, "copyOf(...)");
        return bytes;
    }

    // ceilDivide() moved to held/copies/app/core/BitWriter.roles.java: copies of library internals nothing live uses.

    // multiplyRoundUp() moved to held/copies/app/core/BitWriter.roles.java: copies of library internals nothing live uses.

    // writeFloatShortest() moved to held/copies/app/core/BitWriter.roles.java: copies of library internals nothing live uses.

    // writeDoubleShortest() moved to held/copies/app/core/BitWriter.roles.java: copies of library internals nothing live uses.
}
