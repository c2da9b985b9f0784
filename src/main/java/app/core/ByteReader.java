package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Readers for the fields of a remote IME command payload (see ImeCommandParser). Every field
 * starts with a 4-byte big-endian int: a length for strings and blobs, a presence flag for values.
 * A negative length stands for null.
 */
public class ByteReader {

    /** Reads an int length and that many UTF-8 bytes; a negative length reads null. */
    public static CharSequence readString(ByteBuffer buffer) {
        byte[] bytes = readBlob(buffer);
        if (bytes == null) {
            return null;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Reads an int length and that many bytes; a negative length reads null. */
    public static byte[] readBlob(ByteBuffer buffer) {
        int length = buffer.getInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return bytes;
    }

    /**
     * Reads an int presence flag; a flag of 1 or more is followed by the long value, read the same
     * way ParcelBuffer reads its payload. An absent value reads null.
     */
    public static Long readValue(ByteBuffer buffer) {
        if (Math.min(buffer.getInt(), 1) == 1) {
            return buffer.getLong();
        }
        return null;
    }
}
