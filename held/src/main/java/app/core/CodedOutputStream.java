/*
 * Abstract encoder: subclasses implement writes that take a leading int, NoTag variants without
 * it, and raw varint and little-endian primitives. The static helpers give the byte length of a
 * varint for a value without encoding it.
 */
package app.core;

import java.io.IOException;

public abstract class CodedOutputStream extends AbstractCodedStream {
    public static final boolean SAFE_WRITES;
    public ByteOutput output;

    public abstract void writeBool(int i, boolean z) throws IOException;

    public abstract void writeBytes(int i, byte[] bArr) throws IOException;

    public abstract void writeEnum(int i, int i2) throws IOException;

    public abstract void writeFixed32(int i, int i2) throws IOException;

    public abstract void writeFixed64(int i, long j) throws IOException;

    public abstract void writeInt32NoTag(int i) throws IOException;

    public abstract void writeMessage(int i, ByteString byteString) throws IOException;

    public abstract void writeMessageNoTag(ByteString byteString) throws IOException;

    public abstract void writeMessageSetItem(ProtoSchema2 protoSchema2) throws IOException;

    public abstract void writeRawByte(byte b) throws IOException;

    public abstract void writeRawLittleEndian32(int i) throws IOException;

    public abstract void writeRawLittleEndian64(long j) throws IOException;

    public abstract void writeRawVarint32(int i) throws IOException;

    public abstract void writeRawVarint64(long j) throws IOException;

    public abstract void writeSInt32(int i, int i2) throws IOException;

    public abstract void writeString(int i, String str) throws IOException;

    public abstract void writeStringNoTag(String str) throws IOException;

    public abstract void writeUInt32(int i, int i2) throws IOException;

    public abstract void writeUInt64(int i, long j) throws IOException;

    static {
        SAFE_WRITES = MemoryUtil.ENABLED;
    }

    /**
     * Computes ceil(significant bits / 7) with a minimum of 1, without branching. For 0, 32
     * leading zeros give (352-288)>>>6 = 1; for 128, 24 give 136>>>6 = 2; any negative int has
     * none and gives 352>>>6 = 5.
     */
    public static int computeUInt32Size(int i) {
        return (352 - (Integer.numberOfLeadingZeros(i) * 9)) >>> 6;
    }

    /**
     * Uses the same formula for 64 bits: 0 gives 1 byte, 128 gives (640-504)>>>6 = 2, and a
     * negative long gives 640>>>6 = 10.
     */
    public static int computeUInt64Size(long j) {
        return (640 - (Long.numberOfLeadingZeros(j) * 9)) >>> 6;
    }
}
