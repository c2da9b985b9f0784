/*
 * Tee stream that sends every write first to the wrapped output and then to a LogBufferStream
 * built from the logger, level and int given at construction.
 */
package app.core;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggingOutputStream extends FilterOutputStream {
    public final LogBufferStream logStream;

    public LoggingOutputStream(OutputStream outputStream, Logger logger, Level level, int i) {
        super(outputStream);
        this.logStream = new LogBufferStream(logger, level, i);
    }

    @Override
    public final void close() throws IOException {
        // The log buffer is closed first, then FilterOutputStream closes the wrapped stream.
        this.logStream.close();
        super.close();
    }

    @Override
    public final void write(int i) throws IOException {
        this.out.write(i);
        this.logStream.write(i);
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        // Overriding the array form matters, because FilterOutputStream's default would split the
        // array into one write call per byte.
        this.out.write(bArr, i, i2);
        this.logStream.write(bArr, i, i2);
    }
}
