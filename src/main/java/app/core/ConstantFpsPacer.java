package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

/**
 * Writes the encoded video to the stream at a constant 30 frames per second (the rate the direct
 * stream's encoder is prepared with): each tick takes the oldest queued frame, or writes the last
 * frame again when none came, so a receiver that needs a steady rate keeps getting frames while
 * the screen is still. The streamer queues at most maxSize frames. A failed write calls onError.
 */
public final class ConstantFpsPacer {
    public static final int FPS = 30;

    public final FileOutputStream out;
    public final Function0 onError;
    public final ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<>();
    public final AtomicInteger queueSize = new AtomicInteger(0);
    public final int maxSize = 3;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public volatile Thread pumpThread;
    private byte[] lastFrame;

    public ConstantFpsPacer(FileOutputStream out, Function0 onError) {
        this.out = out;
        this.onError = onError;
    }

    /** The pump loop, run on pumpThread until started is cleared or the thread is interrupted. */
    public void pump() {
        final long intervalNanos = 1_000_000_000L / FPS;
        long next = System.nanoTime();
        while (started.get() && !Thread.currentThread().isInterrupted()) {
            byte[] frame = queue.poll();
            if (frame != null) {
                queueSize.decrementAndGet();
                lastFrame = frame;
            } else {
                frame = lastFrame;
            }
            if (frame != null) {
                try {
                    out.write(frame);
                } catch (IOException e) {
                    started.set(false);
                    onError.invoke();
                    return;
                }
            }
            next += intervalNanos;
            long wait = next - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                } catch (InterruptedException e) {
                    return;
                }
            } else {
                next = System.nanoTime();
            }
        }
    }
}
