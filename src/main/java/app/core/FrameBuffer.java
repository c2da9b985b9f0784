package app.core;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function0;

/**
 * The body stream of one TsStreamServer response: the chunks queued in a BoundedWriteBuffer, in
 * order. It ends when the buffer is closed and drained, when a newer response took the buffer over
 * (its write token is no longer current), when no chunk arrives within the buffer's timeout, or
 * when it is closed. The first close runs onExit (the server's lost-response handling).
 */
public final class FrameBuffer extends InputStream {
    public final BoundedWriteBuffer buffer;
    public final long token;
    public final Function0 onExit;
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public byte[] current;
    public int position;

    public FrameBuffer(BoundedWriteBuffer buffer, long token, Function0 onExit) {
        this.buffer = buffer;
        this.token = token;
        this.onExit = onExit;
    }

    @Override
    public int read() {
        byte[] one = new byte[1];
        int n = read(one, 0, 1);
        return n < 0 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (len == 0) {
            return 0;
        }
        if (this.closed.get()) {
            return -1;
        }
        byte[] chunk = this.current;
        if (chunk == null || this.position >= chunk.length) {
            chunk = nextChunk();
            if (chunk == null) {
                return -1;
            }
            this.current = chunk;
            this.position = 0;
        }
        int n = Math.min(len, chunk.length - this.position);
        System.arraycopy(chunk, this.position, b, off, n);
        this.position += n;
        return n;
    }

    /** Takes the oldest queued chunk, waiting for one; null at the end of this response. */
    public byte[] nextChunk() {
        BoundedWriteBuffer buf = this.buffer;
        ReentrantLock lock = buf.lock;
        lock.lock();
        try {
            long nanos = TimeUnit.MILLISECONDS.toNanos(buf.timeoutMillis);
            while (true) {
                if (this.closed.get() || !buf.isCurrentWrite(this.token)) {
                    return null;
                }
                if (!buf.queue.isEmpty()) {
                    QueuedFrame frame = (QueuedFrame) buf.queue.removeFirst();
                    long now = ((Number) buf.clock.invoke()).longValue();
                    // Queue wait of the chunks handed out, read (and reset) by the bitrate ticker.
                    long waited = now - frame.timestamp;
                    buf.unusedCount++;
                    buf.unusedTotal += waited;
                    if (waited > buf.unusedMark) {
                        buf.unusedMark = waited;
                    }
                    buf.updateCongestion(now);
                    // A writer waiting for room is woken.
                    buf.notEmpty.signalAll();
                    return frame.data;
                }
                if (buf.closed || nanos <= 0L) {
                    return null;
                }
                nanos = buf.notEmpty.awaitNanos(nanos);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void close() {
        if (this.closed.compareAndSet(false, true)) {
            ReentrantLock lock = this.buffer.lock;
            lock.lock();
            try {
                // A read waiting on the buffer ends now.
                this.buffer.notEmpty.signalAll();
            } finally {
                lock.unlock();
            }
            this.onExit.invoke();
        }
    }
}
