package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Base of the mirroring encoders (VideoEncoder for H.264, AudioCodecBase for AAC): holds the
 * MediaCodec and its state and runs it asynchronously on a handler thread of its own. Byte input
 * comes from takeFrame (frames queued in frameQueue); every output buffer goes to onEncodedBuffer
 * and a new output format to onOutputFormatChanged.
 */
public abstract class AudioEncoder {
    private static final String TAG = "MirrorEncoder";

    public String mimeType;

    /**
     * Which encoder list the subclass searches when it picks a codec (VideoEncoder.findEncoder,
     * DirectBaseMirroring.prepareAudio); 0 searches the default lists.
     */
    public int encoderPreference;

    public MediaCodec mediaCodec;

    /** Set once the codec is configured; cleared by reset and stop. */
    public volatile boolean isConfigured;

    /** Set by start and cleared by reset and stop; output is delivered only while it is set. */
    public volatile boolean running;

    /** Presentation times are taken relative to this (microseconds). */
    public long startTimeUs;

    /** Frames waiting for an input buffer of the codec (byte-buffer input only). */
    public final BlockingQueue<FrameEco> frameQueue = new ArrayBlockingQueue<>(80);

    /**
     * Cleared by setEnabled(false) while the encoder is rebuilt: output buffers are then released
     * without being delivered. start sets it again.
     */
    public volatile boolean enabled = true;

    private HandlerThread callbackThread;

    /** The next frame to encode; blocks until one is queued. */
    public abstract FrameEco takeFrame() throws InterruptedException;

    public abstract void onEncodedBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);

    /** The presentation time of frame relative to firstTs. */
    public abstract long relativeTimeUs(FrameEco frame, long firstTs);

    public abstract void onOutputFormatChanged(MediaFormat mediaFormat);

    /** Frees what the subclass holds besides the codec (called by stop). */
    public abstract void release();

    /**
     * Must run after mediaCodec is created and before it is configured: MediaCodec accepts its
     * asynchronous callback only in that state.
     */
    public final void beforeConfigure() {
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        this.callbackThread = thread;
        this.mediaCodec.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {
                try {
                    FrameEco frame = takeFrame();
                    if (frame == null || frame.getBuffer() == null) {
                        // Nothing usable to encode: the buffer goes back empty.
                        codec.queueInputBuffer(index, 0, 0, 0L, 0);
                        return;
                    }
                    ByteBuffer input = codec.getInputBuffer(index);
                    int size = Math.min(frame.getSize() > 0 ? frame.getSize() : frame.getBuffer().length, input.remaining());
                    input.put(frame.getBuffer(), frame.getOffset(), size);
                    codec.queueInputBuffer(index, 0, size, relativeTimeUs(frame, startTimeUs), 0);
                } catch (InterruptedException e) {
                    // stop interrupts the callback thread; the codec is being torn down.
                    Thread.currentThread().interrupt();
                } catch (IllegalStateException e) {
                    Log.w(TAG, "input buffer dropped", e);
                }
            }

            @Override
            public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                try {
                    ByteBuffer output = codec.getOutputBuffer(index);
                    if (output != null && running && enabled) {
                        onEncodedBuffer(output, info);
                    }
                    codec.releaseOutputBuffer(index, false);
                } catch (IllegalStateException e) {
                    Log.w(TAG, "output buffer dropped", e);
                }
            }

            @Override
            public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                Log.e(TAG, "encoder error", e);
                if (!e.isTransient() && !e.isRecoverable()) {
                    running = false;
                }
            }

            @Override
            public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
                AudioEncoder.this.onOutputFormatChanged(format);
            }
        }, new Handler(thread.getLooper()));
    }

    /** Starts the configured codec; throws if it was not configured. */
    public final void start() {
        if (!this.isConfigured || this.mediaCodec == null) {
            throw new IllegalStateException("Encoder not prepared yet. You must call prepare method before start it");
        }
        this.enabled = true;
        this.running = true;
        this.mediaCodec.start();
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stops and frees the codec and its callback thread and drops queued frames, so the encoder
     * can be configured again; with resetTimestamp the start time is cleared too.
     */
    public final void reset(boolean resetTimestamp) {
        this.running = false;
        this.isConfigured = false;
        MediaCodec codec = this.mediaCodec;
        this.mediaCodec = null;
        HandlerThread thread = this.callbackThread;
        this.callbackThread = null;
        if (thread != null) {
            // Unblocks a takeFrame waiting on the callback thread.
            thread.interrupt();
        }
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                // not started, or already stopped
            }
            try {
                codec.release();
            } catch (Exception e) {
                // already released
            }
        }
        if (thread != null) {
            thread.quitSafely();
        }
        this.frameQueue.clear();
        if (resetTimestamp) {
            this.startTimeUs = 0L;
        }
    }

    /** reset, then frees what the subclass holds. */
    public final void stop(boolean resetTimestamp) {
        reset(resetTimestamp);
        release();
    }
}
