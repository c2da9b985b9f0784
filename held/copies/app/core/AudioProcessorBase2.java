/*
 * Holds the shared state of a PCM audio processing stage and leaves the format decision and
 * optional hooks to subclasses. configure records the input format and asks onConfigure for the
 * output format. replaceBuffer hands out a reusable output buffer, which getOutput passes to the
 * caller once. queueEndOfStream, flush and reset update the end flag, buffers and formats before
 * they call their hook, so a subclass sees the state already changed.
 */
package app.core;

import com.google.android.gms.internal.ads.zzcn;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class AudioProcessorBase2 implements SampleProcessor {
    public PcmFormat inputFormat;
    public ByteBuffer buffer;
    public PcmFormat outputFormat;
    public ByteBuffer outputBuffer;
    public PcmFormat pendingInputFormat;
    public boolean inputEnded;
    public PcmFormat pendingOutputFormat;

    public AudioProcessorBase2() {
        ByteBuffer byteBuffer = SampleProcessor.EMPTY_BUFFER;
        this.buffer = byteBuffer;
        this.outputBuffer = byteBuffer;
        PcmFormat pcmFormat = PcmFormat.NONE;
        this.inputFormat = pcmFormat;
        this.outputFormat = pcmFormat;
        this.pendingInputFormat = pcmFormat;
        this.pendingOutputFormat = pcmFormat;
    }

    @Override 
    public boolean isEnded() {
        // The processor counts as ended only after input has ended and the last output buffer has
        // been taken, because getOutput swaps EMPTY_BUFFER in behind it.
        return this.inputEnded && this.outputBuffer == SampleProcessor.EMPTY_BUFFER;
    }

    @Override 
    public boolean isActive() {
        return this.outputFormat != PcmFormat.NONE;
    }

    @Override 
    public final void reset() {
        this.outputBuffer = SampleProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        this.buffer = SampleProcessor.EMPTY_BUFFER;
        PcmFormat pcmFormat = PcmFormat.NONE;
        this.inputFormat = pcmFormat;
        this.outputFormat = pcmFormat;
        this.pendingInputFormat = pcmFormat;
        this.pendingOutputFormat = pcmFormat;
        onReset();
    }

    @Override 
    public final void queueEndOfStream() {
        this.inputEnded = true;
        onQueueEndOfStream();
    }

    @Override 
    public final void flush(TimeSpan timeSpan) {
        this.outputBuffer = SampleProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        // Flush keeps the configured formats by copying them into the pending fields, while reset
        // returns every format to NONE.
        this.pendingInputFormat = this.inputFormat;
        this.pendingOutputFormat = this.outputFormat;
        onFlush();
    }

    @Override 
    public final PcmFormat configure(PcmFormat pcmFormat) throws zzcn {
        this.inputFormat = pcmFormat;
        this.outputFormat = onConfigure(pcmFormat);
        // If onConfigure returns NONE, the processor becomes inactive and configure reports NONE
        // as well.
        return isActive() ? this.outputFormat : PcmFormat.NONE;
    }

    @Override 
    public ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.outputBuffer;
        this.outputBuffer = SampleProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    public abstract PcmFormat onConfigure(PcmFormat pcmFormat) throws zzcn;

    public void onQueueEndOfStream() {
    }

    public void onFlush() {
    }

    public void onReset() {
    }

    public final ByteBuffer replaceBuffer(int i2) {
        // The buffer grows only when the request exceeds its capacity, and a new one is a direct
        // buffer in native order. Otherwise clear resets position and limit so the old storage is
        // reused. In both cases the buffer becomes the pending output.
        if (this.buffer.capacity() < i2) {
            this.buffer = ByteBuffer.allocateDirect(i2).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.buffer).clear();
        }
        ByteBuffer byteBuffer = this.buffer;
        this.outputBuffer = byteBuffer;
        return byteBuffer;
    }

}
