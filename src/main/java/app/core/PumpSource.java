package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

/**
 * The body of a low-latency TsStreamServer response: reads pass through to the paced stream, and
 * latch opens once the response is over (end of stream or close), so DirectStreamer's teardown can
 * wait briefly for the last bytes to go out.
 */
public final class PumpSource extends InputStream {
    public final InputStream stream;
    public final CountDownLatch latch = new CountDownLatch(1);

    public PumpSource(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public int read() throws IOException {
        int b = this.stream.read();
        if (b < 0) {
            this.latch.countDown();
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = this.stream.read(b, off, len);
        if (n < 0) {
            this.latch.countDown();
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        try {
            this.stream.close();
        } finally {
            this.latch.countDown();
        }
    }
}
