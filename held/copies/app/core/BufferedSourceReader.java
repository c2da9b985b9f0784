/*
 * Wraps a BufferedSource as a character Reader that decodes lazily. The first read builds an
 * InputStreamReader over the source's input stream, using the charset that
 * CharsetUtils.bomAwareCharset picks from the source and the given fallback charset. After close,
 * every read throws IOException.
 */
package app.core;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class BufferedSourceReader extends Reader {
    /**
     * Set by close and checked first in read, so reads fail even if no stream reader was ever
     * built.
     */
    public boolean closed;
    public final Charset charset;
    public final BufferedSource source;
    /**
     * Stays null until the first read, so a reader that is closed before any read never creates
     * it.
     */
    public InputStreamReader streamReader;

    public BufferedSourceReader(BufferedSource bufferedSource, Charset charset2) {
        Intrinsics.checkNotNullParameter(bufferedSource, "source");
        Intrinsics.checkNotNullParameter(charset2, "charset");
        this.source = bufferedSource;
        this.charset = charset2;
    }

    @Override
    public final void close() throws IOException {
        this.closed = true;
        InputStreamReader inputStreamReader = this.streamReader;
        Unit unit;
        if (inputStreamReader != null) {
            inputStreamReader.close();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit is null only when no stream reader exists; then the source is closed directly.
        // Otherwise closing the InputStreamReader also closes the stream it wraps.
        if (unit == null) {
            this.source.close();
        }
    }

    @Override
    public final int read(char[] cArr, int i, int i2) throws IOException {
        Intrinsics.checkNotNullParameter(cArr, "cbuf");
        if (!this.closed) {
            InputStreamReader inputStreamReader = this.streamReader;
            // Built on the first read, so the charset is chosen from the source's state at that
            // moment.
            if (inputStreamReader == null) {
                BufferedSource bufferedSource = this.source;
                InputStreamReader inputStreamReader2 = new InputStreamReader(bufferedSource.inputStream(), CharsetUtils.bomAwareCharset(bufferedSource, this.charset));
                this.streamReader = inputStreamReader2;
                inputStreamReader = inputStreamReader2;
            }
            return inputStreamReader.read(cArr, i, i2);
        }
        throw new IOException("Stream closed");
    }
}
