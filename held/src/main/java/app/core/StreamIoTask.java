/*
 * Runs one blocking read or write on a StreamPair as a Callable, so it can be handed to an
 * executor and its outcome taken from a Future. Mode 0 reads up to length bytes into buffer at
 * offset. Any other mode writes length bytes from there and returns 0.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

public final class StreamIoTask implements Callable {
    public final int mode;
    public final StreamPair streams;
    public final byte[] buffer;
    public final int offset;
    public final int length;

    public StreamIoTask(StreamPair streams, byte[] buffer, int offset, int length, int mode) {
        this.mode = mode;
        this.streams = streams;
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.mode) {
            case 0:
                StreamPair source = this.streams;
                byte[] bytes = this.buffer;
                InputStream inputStream = source.input;
                int start = this.offset;
                int count = this.length;
                // The result is the number of bytes read, or -1 at end of stream; it can be 0 when
                // length is 0.
                return Integer.valueOf(inputStream.read(bytes, start, count));
            default:
                StreamPair sink = this.streams;
                OutputStream outputStream = sink.output;
                outputStream.write(this.buffer, this.offset, this.length);
                return Integer.valueOf(0);
        }
    }
}
