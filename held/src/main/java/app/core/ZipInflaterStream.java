/*
 * Inflates a stream that begins with a fixed 10-byte header. While deferred is true, incoming data
 * goes to a byte parser that reads the header; otherwise it goes straight to the base inflater
 * filter. The Inflater is built in raw mode with no zlib wrapper, and a CRC32 accumulator is kept
 * in a field.
 */
package app.core;

import com.koushikdutta.async.http.filter.InflaterInputFilter;

import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.Inflater;

public class ZipInflaterStream extends InflaterInputFilter {
    public final CRC32 crc = new CRC32();
    public boolean deferred = true;

    public ZipInflaterStream() {
        super(new Inflater(true));
    }

    /**
     * Reads bytes 0 and 1 as a little-endian 16-bit value, because the byte-order comparison is
     * always false; {0x34, 0x12} gives 0x1234.
     */
    public static short readLeShort(byte[] bArr) {
        int i;
        byte b;
        if (ByteOrder.LITTLE_ENDIAN == ByteOrder.BIG_ENDIAN) {
            i = bArr[0] << 8;
            b = bArr[1];
        } else {
            i = bArr[1] << 8;
            b = bArr[0];
        }
        return (short) (b & 255 | i);
    }

    @Override
    public final void onDataAvailable(ErrorSink dataEmitter, Response2 completedCallback) {
        if (this.deferred) {
            // Parse a 10-byte header first.
            ByteParser dataSink = new ByteParser(dataEmitter);
            // The callback gets this filter, the emitter and the parser. The return means this
            // call's data is not passed to the base inflater.
            StatusCallback callback = new StatusCallback(this, dataEmitter, dataSink);
            ByteParser.FixedRead step = new ByteParser.FixedRead(10, callback);
            dataSink.steps.add(step);
            return;
        }
        super.onDataAvailable(dataEmitter, completedCallback);
    }
}
