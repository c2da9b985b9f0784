/*
 * Seek request with a Thrift field descriptor for each of its two fields.
 */
package app.core;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class SeekRequest implements Serializable {
    /**
     * By Thrift's type codes, 8 is a 32-bit integer and 10 a 64-bit one, with field ids 1 and 2.
     */
    public static final TField SEEK_MODE_DESC = new TField(
            "seekMode", (byte) 8, (short) 1);
    public static final TField POSITION_DESC = new TField(
            "positionMilliseconds", (byte) 10, (short) 2);

    public SeekMode seekMode;
    public long positionMilliseconds;

    public SeekRequest() {}

    public SeekRequest(SeekMode mode, long positionMs) {
        seekMode = mode;
        positionMilliseconds = positionMs;
    }
}
