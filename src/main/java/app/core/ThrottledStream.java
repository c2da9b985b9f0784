package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * Body of a low-latency (fMP4) TsStreamServer response: a client can only decode fragments after
 * the init segment, so the init segment the server has cached (header.invoke(), a byte[] or null
 * while none is cached yet) goes out first, then the queued fragments of input. onComplete runs
 * once when the body ends (end of input or close).
 */
public final class ThrottledStream extends InputStream {
    public final InputStream input;
    public final Function0 header;
    public final Function0 onComplete;
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public byte[] prefix;
    public int prefixPos;
    public boolean prefixTaken;

    public ThrottledStream(InputStream input, Function0 header, Function0 onComplete) {
        this.input = input;
        this.header = header;
        this.onComplete = onComplete;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        int n = read(one, 0, 1);
        return n < 0 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (!this.prefixTaken) {
            this.prefixTaken = true;
            Object h = this.header.invoke();
            this.prefix = h instanceof byte[] ? (byte[]) h : null;
            this.prefixPos = 0;
        }
        byte[] p = this.prefix;
        if (p != null && this.prefixPos < p.length) {
            int n = Math.min(len, p.length - this.prefixPos);
            System.arraycopy(p, this.prefixPos, b, off, n);
            this.prefixPos += n;
            return n;
        }
        int n = this.input.read(b, off, len);
        if (n < 0) {
            complete();
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        try {
            this.input.close();
        } finally {
            complete();
        }
    }

    public void complete() {
        if (this.completed.compareAndSet(false, true)) {
            this.onComplete.invoke();
        }
    }
}
