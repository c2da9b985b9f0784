/*
 * Pairs a buffer with a raw deflate codec and the stream built over them. Mode 1 inflates data
 * read from the buffer; other modes deflate into the buffer. Closing closes that stream.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class ZipStream implements Closeable {
    public final int mode;
    /**
     * Stored for callers; the constructor does not act on it.
     */
    public final boolean noContextTakeover;
    public final Buffer2 buffer;
    public final Object codec;
    public final Closeable stream;

    public ZipStream(int mode, boolean noContextTakeover) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.noContextTakeover = noContextTakeover;
                Buffer2 inflateBuffer = new Buffer2();
                this.buffer = inflateBuffer;
                // nowrap true expects raw deflate data with no zlib header or checksum.
                Inflater inflater = new Inflater(true);
                this.codec = inflater;
                this.stream = new InflatingSource(AppHelpers.toSource(inflateBuffer), inflater);
                break;
            default:
                this.noContextTakeover = noContextTakeover;
                Buffer2 deflateBuffer = new Buffer2();
                this.buffer = deflateBuffer;
                // Level -1 is the default compression level, and nowrap writes raw deflate output
                // without a zlib wrapper.
                Deflater deflater = new Deflater(-1, true);
                this.codec = deflater;
                this.stream = new DeflatingSink(deflateBuffer, deflater);
                break;
        }
    }

    @Override
    public final void close() throws IOException {
        switch (this.mode) {
            // Mode 0 holds the deflating sink; other modes are closed as an inflating source.
            case 0:
                ((DeflatingSink) this.stream).close();
                break;
            default:
                ((InflatingSource) this.stream).close();
                break;
        }
    }
}
