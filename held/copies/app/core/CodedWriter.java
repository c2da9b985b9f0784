/*
 * Abstract writer: subclasses emit numbered fields and bare values of an encoded message into
 * their own output, and the static helpers give how many bytes a variable-length int or long will
 * take.
 */
package app.core;

import java.io.IOException;

/**
 * Base class for writers of encoded field values.
 */
public abstract class CodedWriter extends Checks {
    /**
     * Read once from RuntimeFlags when the class initializes, so later changes to the flag are not
     * seen.
     */
    public static final boolean DEBUG = RuntimeFlags.debugEnabled;

    public AppConfig3 buffer;

    public abstract void writeInt32Field(int number, int value) throws IOException;
    public abstract void writeFixed32Field(int number, int value) throws IOException;
    public abstract void writeUInt32Field(int number, int value) throws IOException;
    public abstract void writeSFixed32Field(int number, int value) throws IOException;
    public abstract void writeInt64Field(int number, long value) throws IOException;
    public abstract void writeFixed64Field(int number, long value) throws IOException;
    public abstract void writeBoolField(int number, boolean value) throws IOException;
    public abstract void writeStringField(int number, String value) throws IOException;
    public abstract void writeBytesField(int number, ByteSequence value) throws IOException;
    public abstract void writeBytesValue(ByteSequence value) throws IOException;
    public abstract void writeRawBytesField(int number, byte[] value) throws IOException;
    public abstract void writeEnumValue(int value) throws IOException;
    public abstract void writeUInt32Value(int value) throws IOException;
    public abstract void writeRawInt32(int value) throws IOException;
    public abstract void writeUInt64Value(long value) throws IOException;
    public abstract void writeRawInt64(long value) throws IOException;
    public abstract void writeMessageValue(EncodableMessage value) throws IOException;
    public abstract void writeStringValue(String value) throws IOException;
    public abstract void writeRawByte(byte value) throws IOException;

    // Number of bytes the value takes when written in 7-bit groups.
    public static int computeInt32Size(int value) {
        int leadingZeros = Integer.numberOfLeadingZeros(value);
        // Each 7-bit group costs 9 leading-zero units out of 64, and the shift divides by 64: 0
        // gives (352-288)>>>6=1, 127 gives (352-225)>>>6=1, 128 gives (352-216)>>>6=2, and any
        // negative value has no leading zeros and gives 352>>>6=5.
        return (352 - (leadingZeros * 9)) >>> 6;
    }

    public static int computeInt64Size(long value) {
        int leadingZeros = Long.numberOfLeadingZeros(value);
        // Same formula scaled to 64 bits: 0 gives (640-576)>>>6=1, 128 gives (640-504)>>>6=2,
        // Long.MAX_VALUE gives 631>>>6=9, and a negative value gives 640>>>6=10.
        return (640 - (leadingZeros * 9)) >>> 6;
    }
}
