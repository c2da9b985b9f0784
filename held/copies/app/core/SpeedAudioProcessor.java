/*
 * Wraps a Resampler that does the work on PCM bytes. configure records the formats and marks a
 * change; flush then latches them and builds or resets the Resampler, so a flush must come before
 * input is queued. queueInput appends frames and resamples, getOutput drains finished frames into
 * a direct buffer, and queueEndOfStream pads the tail so the last input is processed. Byte
 * counters kept across these calls let getAdjustedPosition map positions between output and input.
 */
package app.core;

import com.google.android.gms.internal.ads.zzcn;

import java.math.RoundingMode;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An {@link AudioProcessor} that changes the speed and pitch of PCM audio and can change its
 * sample rate.
 */
public final class SpeedAudioProcessor implements AudioProcessor {

    /**
     * Null until the first flush while active; rebuilt when the format changed, otherwise reset in
     * place.
     */
    public Resampler stream;
    public ByteBuffer outputBuffer;

    /**
     * Handed out by the next getOutput, then replaced by EMPTY_BUFFER so each output is returned
     * once.
     */
    public ByteBuffer pendingOutput;
    /**
     * Bytes queued and bytes produced since the last flush; getAdjustedPosition scales positions
     * by them.
     */
    public long inputBytes;
    public long outputBytes;
    /**
     * Formats latched at flush; getAdjustedPosition reads these rather than
     * inputFormat/outputFormat, which configure may change before the next flush.
     */
    public AudioFormatSpec pendingInputFormat;
    public AudioFormatSpec pendingOutputFormat;
    public boolean inputEnded;

    public float speed;
    public float pitch;
    public int requestedSampleRate;


    public AudioFormatSpec inputFormat;
    public AudioFormatSpec outputFormat;
    /**
     * Set by configure; tells flush to build a new Resampler instead of resetting the old one.
     */
    public boolean formatChanged;

    @Override
    public AudioFormatSpec configure(AudioFormatSpec inputAudioFormat)
            throws zzcn {
        int encoding = inputAudioFormat.encoding;
        // Only encodings 2 and 4 are accepted; any other value throws before any field changes.
        if (encoding != 2 && encoding != 4) {
            throw new zzcn("Unhandled input format:", inputAudioFormat);
        }

        // -1 keeps the input sample rate
        int sampleRate =
                requestedSampleRate == -1
                        ? inputAudioFormat.sampleRate
                        : requestedSampleRate;
        inputFormat = inputAudioFormat;
        outputFormat = new AudioFormatSpec(
                sampleRate, inputAudioFormat.channelCount, inputAudioFormat.encoding);
        formatChanged = true;
        return outputFormat;
    }


    @Override
    public boolean isActive() {
        // Active only once an output rate is set and something differs: speed or pitch at least
        // 0.0001 from 1, or a rate change. Speed 1.00005 with pitch 1 and equal rates stays
        // inactive.
        return outputFormat.sampleRate != -1
                && (!(Math.abs(speed - 1f) < 0.0001f)
                || !(Math.abs(pitch - 1f) < 0.0001f)
                || outputFormat.sampleRate != inputFormat.sampleRate);
    }


    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        // Empty buffers are ignored and leave the counters untouched.
        if (!inputBuffer.hasRemaining()) {
            return;
        }
        Resampler resampler = this.stream;
        inputBytes += inputBuffer.remaining();
        SampleBuffer sampleBuffer = (SampleBuffer) resampler.frameBuffer;
        int remaining = inputBuffer.remaining();
        // Whole frames in the input: bytes divided by size() times channels. For example, 4096
        // bytes with size() 2 and 2 channels give 1024 frames.
        int frames = remaining / (sampleBuffer.size() * resampler.channels);
        sampleBuffer.setCapacity(frames);
        sampleBuffer.append(remaining, inputBuffer);
        resampler.pendingCount += frames;
        resampler.resampleDouble();
    }

    @Override
    public ByteBuffer getOutput() {
        Resampler resampler = this.stream;

        if (resampler != null) {
            SampleBuffer sampleBuffer = (SampleBuffer) resampler.frameBuffer;
            int channels = resampler.channels;
            // Bytes waiting are outputCount frames times channels times size(); nothing is written
            // when that is zero.
            int i3 = channels * resampler.outputCount;
            Preconditions2.checkArgument(resampler.outputCount >= 0);
            int i2 = sampleBuffer.size() * i3;

            if (i2 > 0) {
                // The buffer is replaced only when too small, so its capacity covers every waiting
                // frame and min below comes out as outputCount.
                if (outputBuffer.capacity() < i2) {
                    outputBuffer = ByteBuffer.allocateDirect(i2).order(ByteOrder.nativeOrder());
                } else {
                    ((Buffer) outputBuffer).clear();
                }

                ByteBuffer byteBuffer = this.outputBuffer;

                Preconditions2.checkArgument(resampler.outputCount >= 0);
                int min = Math.min(byteBuffer.remaining() / (sampleBuffer.size() * channels), resampler.outputCount);
                sampleBuffer.writeFrom(min, byteBuffer);
                int i = channels * min;
                // outputCount is lowered before the shift, so the copy moves just the frames still
                // pending.
                resampler.outputCount -= min;
                // Move the frames that were not written to the start of the buffer.
                System.arraycopy(sampleBuffer.getHeader(), i, sampleBuffer.getHeader(), 0, resampler.outputCount * channels);
                ((Buffer) outputBuffer).flip();
                outputBytes += i2;

                // The flipped buffer is parked; returning pendingOutput below covers both the
                // new-data and the no-data case.
                pendingOutput = outputBuffer;
            }
        }

        ByteBuffer outputBuffer = pendingOutput;
        pendingOutput = EMPTY_BUFFER;
        return outputBuffer;
    }


    @Override
    public boolean isEnded() {
        // Ended only after queueEndOfStream once no output frames remain; with no resampler it
        // ends as soon as input has ended.
        if (inputEnded) {
            Resampler resampler = this.stream;
            if (resampler != null) {

                Preconditions2.checkArgument(resampler.outputCount >= 0);

                int i3 = resampler.outputCount;
                int channels = resampler.channels;
                int i = channels * i3;

                SampleBuffer sampleBuffer = (SampleBuffer) resampler.frameBuffer;

                return i * sampleBuffer.size() == 0;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a playout position to the matching input position, using the bytes consumed and
     * produced so far.
     *
     * @param timeUs The playout position in microseconds.
     * @return The matching input position.
     */
    @Override
    public long getAdjustedPosition(long timeUs) {
        // Until 1024 output bytes exist, the position is just divided by speed: 1,000,000 us at
        // speed 2 gives 500,000.
        if (outputBytes < 1024) {
            return (long) ((double) timeUs / speed);
        }

        Resampler resampler = this.stream;

        int channels = resampler.channels;
        int i2 = ((SampleBuffer) resampler.frameBuffer).size() * (resampler.pendingCount * channels);
        // Input bytes actually consumed: queued bytes minus the pendingCount frames still held in
        // the resampler.
        long remaining = inputBytes - i2;

        int outputSampleRate = pendingOutputFormat.sampleRate;
        int inputSampleRate = pendingInputFormat.sampleRate;


        // With equal rates the two byte counts alone scale timeUs, rounding down; otherwise each
        // count is weighted by the other side's sample rate.
        if (outputSampleRate == inputSampleRate) {
            return Constants.scaleLargeValue(timeUs, outputBytes, remaining, RoundingMode.DOWN);
        } else {
            return Constants.scaleLargeValue(timeUs, outputBytes * inputSampleRate, remaining * outputSampleRate, RoundingMode.DOWN);
        }
    }

    @Override
    public void queueEndOfStream() {
        Resampler resampler = this.stream;
        if (resampler != null) {

            // Estimate of the output frames the rest of the input should yield, rounded to nearest
            // by the added 0.5; used below to trim output made from the padding.
            int remainingOutputFrames = resampler.outputCount + (int) (((((double) (resampler.pendingCount - resampler.pendingSkip) / (resampler.inputPeriod / resampler.outputPeriod)) + resampler.pendingSkip + resampler.pendingError + resampler.pitchCount) / (resampler.rateFactor * resampler.outputPeriod)) + 0.5);
            resampler.pendingError = 0.0;
            // Room for the pending frames plus twice windowSize frames of padding.
            int windowSize = (resampler.windowSize << 1) + resampler.pendingCount;

            // Append silence so that the remaining input gets processed.
            SampleBuffer sampleBuffer = (SampleBuffer) resampler.frameBuffer;
            sampleBuffer.setCapacity(windowSize);
            sampleBuffer.removeRange(resampler.pendingCount * resampler.channels, resampler.windowSize << 1);

            resampler.pendingCount += resampler.windowSize << 1;
            resampler.resampleDouble();

            // Output beyond the estimate is dropped, without going below zero.
            if (resampler.outputCount > remainingOutputFrames) {
                resampler.outputCount = Math.max(remainingOutputFrames, 0);
            }

            // The padding has been consumed, so the input-side counters restart at zero.
            resampler.pendingCount = 0;
            resampler.pendingSkip = 0;
            resampler.pitchCount = 0;
        }

        inputEnded = true;
    }

    @Override
    public void flush(TimeSpan unused) {
        // An inactive processor skips resampler work but still resets the counters and end flag
        // below.
        if (isActive()) {
            pendingInputFormat = inputFormat;
            pendingOutputFormat = outputFormat;
            if (formatChanged) {
                /*
                Flush after format update, acquire a new processor
                 */

                stream = new Resampler(inputFormat.sampleRate, inputFormat.channelCount, speed, pitch,
                        pendingOutputFormat.sampleRate, (inputFormat.encoding == 4), 1);

            } else if (stream != null) {
                // Reset the state of the existing resampler.
                stream.pendingCount = 0;
                stream.outputCount = 0;
                stream.pitchCount = 0;
                stream.phaseCounter = 0;
                stream.phaseOffset = 0;
                stream.pendingSkip = 0;
                stream.lastChunk = 0;
                stream.pendingError = 0.0;
                ((SampleBuffer) stream.frameBuffer).clear();
            }
        }

        pendingOutput = EMPTY_BUFFER;
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }

    @Override
    public void reset() {
        // Back to neutral speed and pitch; requestedSampleRate -1 makes configure keep the input
        // rate, and the resampler is dropped until the next active flush.
        speed = 1f;
        pitch = 1f;
        inputFormat = AudioFormatSpec.NOT_SET;
        outputFormat = AudioFormatSpec.NOT_SET;
        pendingInputFormat = AudioFormatSpec.NOT_SET;
        pendingOutputFormat = AudioFormatSpec.NOT_SET;
        outputBuffer = EMPTY_BUFFER;
        pendingOutput = EMPTY_BUFFER;
        requestedSampleRate = -1;
        formatChanged = false;
        stream = null;
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }

}
