package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco;

import java.nio.ByteBuffer;

/**
 * The mirroring's AAC encoder: DirectBaseMirroring.prepareAudio configures it, the audio source's
 * PCM frames arrive through encode, and the encoded AAC goes to the mirroring's onOutputBuffer
 * (its format to onFormatChanged).
 */
public final class AudioCodecBase extends AudioEncoder {
    public final DirectBaseMirroring mirroring;

    /**
     * Set for the fragmented-MP4 output: presentation times are then the frames' own capture
     * times, the clock the video uses there (VideoEncoder.useSourceTimestamps).
     */
    public volatile boolean fmp4Mode;

    public AudioCodecBase(DirectBaseMirroring mirroring) {
        this.mirroring = mirroring;
        this.mimeType = "audio/mp4a-latm";
    }

    /** Queues a PCM frame; while the encoder is not running, or the queue is full, it is dropped. */
    public final void encode(FrameEco frame) {
        if (this.running) {
            this.frameQueue.offer(frame);
        }
    }

    @Override
    public final FrameEco takeFrame() throws InterruptedException {
        return this.frameQueue.take();
    }

    @Override
    public final void onEncodedBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        this.mirroring.onOutputBuffer(byteBuffer, bufferInfo);
    }

    @Override
    public final long relativeTimeUs(FrameEco frame, long firstTs) {
        if (this.fmp4Mode) {
            return frame.getTimeStamp();
        }
        // Frames captured before the start time are clamped to 0.
        return Math.max(0L, frame.getTimeStamp() - firstTs);
    }

    @Override
    public final void onOutputFormatChanged(MediaFormat mediaFormat) {
        this.mirroring.onFormatChanged(mediaFormat);
    }

    @Override
    public final void release() {
    }
}
