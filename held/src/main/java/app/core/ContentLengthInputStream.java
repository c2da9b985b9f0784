/*
 * Counts the bytes that pass through read and skip. When the underlying stream reports end of
 * data, it compares that count with the length from source.k() and turns a short body into an
 * IOException.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ContentLengthInputStream extends FilterInputStream {
    public long bytesRead;
    public final ns4 source;

    public ContentLengthInputStream(ns4 response, InputStream inputStream) {
        super(inputStream);
        this.bytesRead = 0L;
        this.source = response;
    }

    public final void checkContentLength() throws IOException {
        long k = this.source.k();
        // No check is made when the length is unknown (-1) or nothing was read, and a body longer
        // than expected also passes.
        if (k == -1 || this.bytesRead == 0) {
            return;
        }
        long j = this.bytesRead;
        // Example: with a length of 100, reading 60 bytes and then reaching end of stream throws
        // here.
        if (j < k) {
            throw new IOException("Connection closed prematurely: bytesRead = " + this.bytesRead + ", Content-Length = " + k);
        }
    }

    @Override
    public final int read() throws IOException {
        int read = this.in.read();
        if (read == -1) {
            checkContentLength();
        } else {
            this.bytesRead++;
        }
        return read;
    }

    @Override
    public final long skip(long j) throws IOException {
        long skip = this.in.skip(j);
        // Skipped bytes count as received, so a body that was partly skipped still matches the
        // length.
        this.bytesRead += skip;
        return skip;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int read = this.in.read(bArr, i, i2);
        if (read == -1) {
            checkContentLength();
        } else {
            this.bytesRead += read;
        }
        return read;
    }
}
