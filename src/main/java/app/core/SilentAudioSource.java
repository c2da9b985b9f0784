package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco;

/**
 * The audio source of a mirror without sound: blocks of silent PCM at the sample rate's pace, so
 * the stream still carries a steady audio track.
 */
public final class SilentAudioSource extends AudioSourceBase {
    private volatile boolean running;
    private Thread thread;

    @Override
    public void processCallback(FrameListener2 listener) {
        if (running) {
            return;
        }
        running = true;
        final int bytes = blockBytes();
        final long blockNanos = 1024L * 1_000_000_000L / Math.max(1, sampleRate);
        thread = new Thread(() -> {
            long next = System.nanoTime();
            while (running) {
                listener.onFrame(new FrameEco(new byte[bytes], 0, bytes, System.nanoTime() / 1000));
                next += blockNanos;
                long wait = next - System.nanoTime();
                if (wait > 0) {
                    try {
                        Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "SilentAudioSource");
        thread.start();
    }

    @Override
    public void stop() {
        running = false;
        Thread t = thread;
        thread = null;
        if (t != null) {
            t.interrupt();
        }
    }

    @Override
    public void release() {
        stop();
    }
}
