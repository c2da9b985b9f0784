package app.core;

import java.io.Serializable;

/**
 * Each descriptor pairs a field name with a type code and field id, 1 or 2.
 */
public final class SeekRequest implements Serializable {
    public static final FieldDescriptor SEEK_MODE_DESC = new FieldDescriptor(
            "seekMode", (byte) 8, (short) 1);
    public static final FieldDescriptor POSITION_DESC = new FieldDescriptor(
            "positionMilliseconds", (byte) 10, (short) 2);

    public SeekMode seekMode;
    public long positionMilliseconds;

    public SeekRequest() {}

    public SeekRequest(SeekMode mode, long positionMs) {
        seekMode = mode;
        positionMilliseconds = positionMs;
    }
}
