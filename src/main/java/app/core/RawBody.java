/*
 * OkHttp request body that sends the first length bytes of a byte array with a fixed media type.
 * contentLength reports that same length, so the declared size matches what writeTo writes.
 */
package app.core;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.IOException;

public final class RawBody extends RequestBody {

    public final byte[] bytes;
    public final MediaType mediaType;
    public final int length;

    public RawBody(MediaType mediaType, int length, byte[] bytes) {
        this.mediaType = mediaType;
        this.length = length;
        this.bytes = bytes;
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        // length must lie between zero and bytes.length; a larger value makes this write throw
        // instead of sending a short body.
        bufferedSink.write(this.bytes, 0, this.length);
    }
}
