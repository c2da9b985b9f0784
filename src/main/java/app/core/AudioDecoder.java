/*
 * Feeds compressed samples from a MediaExtractor into a MediaCodec and turns each decoded buffer
 * into 16-bit stereo PCM at 44100 Hz. decodeChunk is called repeatedly; each call feeds at most
 * one input buffer and drains at most one output buffer. State carries between calls: the rate and
 * channel count from the last format change, the resampling phase, the last input frame, and any
 * bytes past a 4-byte boundary. seek repositions the extractor, flushes the codec and clears that
 * carried state.
 */
package app.core;

import kotlin.Unit;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;

// Decodes one audio track into whole frames of 16-bit stereo PCM at 44100 Hz.
public final class AudioDecoder {

    /**
     * A shared zero-length array, returned for "no PCM yet" and used as the empty state of
     * leftover. Callers tell it apart from the null end signal.
     */
    public static final byte[] EMPTY = new byte[0];

    public final MediaExtractor extractor;
    public final MediaCodec decoder;

    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public boolean inputDone;
    /**
     * Bytes past the last whole 4-byte stereo frame, which are prepended to the next chunk.
     */
    public byte[] leftover = EMPTY;
    /**
     * Position of the next output frame, measured in input frames from the start of the next
     * chunk. It can be negative, which points into pendingInput.
     */
    public double resampleOffset;
    /**
     * Last 4-byte frame of the previous resampled chunk, or null after a seek or a format change.
     */
    public byte[] pendingInput;

    public int sampleRate;
    public int channelCount;

    public AudioDecoder(MediaExtractor extractor, MediaCodec decoder, int sampleRate, int channelCount) {
        this.extractor = extractor;
        this.decoder = decoder;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    // Reads the 16-bit little-endian sample of one channel from a stereo frame.
    public static float readSample(byte[] pcm, int frame, int channel) {
        // Each stereo frame is 4 bytes and each channel 2 bytes, so frame 3, channel 1 starts at
        // byte 14.
        int offset = frame * 4 + channel * 2;
        int unsigned = pcm[offset] & 0xff;
        // The shift sign-extends the high byte and the short cast keeps 16 bits, so the byte pair
        // 0x00, 0xFF reads as -256.
        return (short) (unsigned | (pcm[offset + 1] << 8));
    }

    // Out-of-range frames reuse the edge sample; a negative frame reads the
    // last frame kept from the previous chunk.
    public final float sampleAt(byte[] current, int frame, int channel) {
        if (frame < 0) {
            byte[] prev = pendingInput;
            if (prev == null) return readSample(current, 0, channel);
            return readSample(prev, 0, channel);
        }
        // Index of the last whole frame. Larger indexes, such as idx + 1 at the end of a chunk,
        // read this frame instead.
        int last = (current.length >> 2) - 1;
        return readSample(current, Math.min(frame, last), channel);
    }

    // null at end of stream or on a decoder error; empty when one decoder pass
    // produced no PCM yet (call again).
    public final byte[] decodeChunk() {
        // Feeding stops once end of stream has been queued or the codec failed on input. Output is
        // still drained on later calls.
        if (!inputDone) {
            try {
                // Waits up to 10 ms, since the timeout is in microseconds. A negative index means
                // no input buffer was free, and the call goes on to the output side.
                int index = decoder.dequeueInputBuffer(10_000);
                if (index >= 0) {
                    ByteBuffer input = decoder.getInputBuffer(index);
                    if (input != null) {
                        int size = extractor.readSampleData(input, 0);
                        // A negative read size means the extractor has no more samples, so an
                        // empty end-of-stream buffer is queued once.
                        if (size < 0) {
                            decoder.queueInputBuffer(
                                    index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(
                                    index, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
            } catch (MediaCodec.CodecException ignored) {
                inputDone = true;
            }
        }

        int index;
        try {
            // A codec error here ends decoding: null is returned, the same as at end of stream.
            index = decoder.dequeueOutputBuffer(bufferInfo, 10_000);
        } catch (MediaCodec.CodecException e) {
            return null;
        }

        byte[] result = EMPTY;
        // A format change yields no PCM on this call. Other negative indexes, such as a timeout,
        // also fall through and return EMPTY.
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            MediaFormat outFormat = decoder.getOutputFormat();
            // Keys missing from the new format keep the current values, and a missing PCM encoding
            // is taken as 2.
            int newRate = outFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) : sampleRate;
            int newChannels = outFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : channelCount;
            int pcmEncoding = outFormat.containsKey(MediaFormat.KEY_PCM_ENCODING) ? outFormat.getInteger(MediaFormat.KEY_PCM_ENCODING) : 2;
            if (pcmEncoding != 2) {
                // Only 16-bit decoded PCM is handled downstream; anything else
                // would be misread silently.
                Log.e("EcoApV3Video",
                        "decoder xu\u1ea5t PCM encoding=" + pcmEncoding
                                + " thay v\u00ec 16-bit \u2014 ti\u1ebfng s\u1ebd h\u1ecfng");
            }
            // Only a change in rate or channel count resets the resampling state.
            boolean formatChanged =
                    newRate != sampleRate || newChannels != channelCount;
            sampleRate = newRate;
            channelCount = newChannels;
            if (formatChanged) {
                // Interpolation phase and the previous chunk belong to the
                // old rate.
                resampleOffset = 0;
                pendingInput = null;
            }
        } else if (index >= 0) {
            boolean endOfStream = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            ByteBuffer output = decoder.getOutputBuffer(index);
            if (output != null && bufferInfo.size > 0) {
                byte[] pcm = new byte[bufferInfo.size];
                output.position(bufferInfo.offset);
                output.get(pcm, 0, bufferInfo.size);

                // Convert to stereo: mono is copied to both sides, more
                // channels keep only the first two.
                if (channelCount != 2) {
                    // Bytes per input frame; for example, six channels give 12 bytes, of which
                    // only the first 4 are kept. The division and the loop bound drop any trailing
                    // partial frame.
                    int srcFrame = channelCount * 2;
                    byte[] expanded = new byte[(pcm.length / srcFrame) * 4];
                    for (int d = 0, s = 0; s + srcFrame <= pcm.length;
                         d += 4, s += srcFrame) {
                        expanded[d] = pcm[s];
                        expanded[d + 1] = pcm[s + 1];
                        if (channelCount == 1) {
                            expanded[d + 2] = pcm[s];
                            expanded[d + 3] = pcm[s + 1];
                        } else {
                            expanded[d + 2] = pcm[s + 2];
                            expanded[d + 3] = pcm[s + 3];
                        }
                    }
                    pcm = expanded;
                }

                if (sampleRate != 44100) {
                    // Linear interpolation to 44100 Hz. The phase and the last
                    // input frame (pendingInput) carry over to the next chunk,
                    // so chunk edges join without seams.
                    int inFrames = pcm.length / 4;
                    if (inFrames == 0) {
                        pcm = EMPTY;
                    } else {
                        // Input frames advanced per output frame. Example at 48000 Hz: the ratio
                        // is about 1.0884, so 1024 input frames with pos 0 give (int)(1023 /
                        // 1.0884) + 1 = 940 output frames.
                        double ratio = (double) sampleRate / 44100;
                        int last = inFrames - 1;
                        double pos = resampleOffset;
                        // When the carried phase already lies past the last frame, the chunk
                        // yields no output and only advances the phase.
                        byte[] output44k = pos > last
                                ? EMPTY
                                : new byte[(((int) ((last - pos) / ratio)) + 1) * 4];
                        for (int i = 0; i < output44k.length / 4; i++) {
                            int idx = (int) Math.floor(pos);
                            float frac = (float) (pos - idx);
                            for (int ch = 0; ch < 2; ch++) {
                                float s0 = sampleAt(pcm, idx, ch);
                                float s1 = sampleAt(pcm, idx + 1, ch);
                                // Interpolates between frames idx and idx + 1 and truncates toward
                                // zero. The result always lies between two 16-bit values, so no
                                // clamping is needed.
                                int value = (int) (s0 + (s1 - s0) * frac);
                                output44k[i * 4 + ch * 2] = (byte) (value & 0xff);
                                output44k[i * 4 + ch * 2 + 1] = (byte) ((value >> 8) & 0xff);
                            }
                            pos += ratio;
                        }
                        // Rebases the phase onto the next chunk. Continuing the example, pos ends
                        // near 940 × 1.0884 ≈ 1023.13, so the offset is about -0.87. The next
                        // chunk then starts at idx -1, which sampleAt reads from pendingInput.
                        resampleOffset = pos - inFrames;
                        pendingInput = java.util.Arrays.copyOfRange(pcm, (inFrames - 1) * 4, pcm.length);
                        pcm = output44k;
                    }
                }

                // Joins the previous remainder with the new PCM; with no remainder, the new array
                // is used as is.
                byte[] buf = leftover.length == 0 ? pcm : kotlin.collections.ArraysKt.plus(leftover, pcm);
                // Rounds down to whole 4-byte frames. For example, 10 bytes give 8 returned and 2
                // kept in leftover.
                int aligned = buf.length - (buf.length % 4);
                leftover = aligned < buf.length
                        ? java.util.Arrays.copyOfRange(buf, aligned, buf.length)
                        : EMPTY;
                // When everything is aligned, the joined array is returned without copying.
                if (aligned > 0 && aligned == buf.length) {
                    result = buf;
                } else if (aligned > 0) {
                    result = java.util.Arrays.copyOfRange(buf, 0, aligned);
                }
            }
            // The output buffer is released on every path that dequeued one, including empty ones.
            decoder.releaseOutputBuffer(index, false);
            // End of stream maps to null only when this final buffer produced no whole frames.
            if (endOfStream && result.length == 0) return null;
        }
        return result;
    }

    public final void seek(long timeUs) {
        Object outcome;
        try {
            // SEEK_TO_PREVIOUS_SYNC moves to the sync sample at or before timeUs.
            extractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // flush discards buffers queued for the old position, and the fields below clear the
            // state carried from it.
            decoder.flush();
            // Feeding resumes even if end of stream had been reached.
            inputDone = false;
            leftover = EMPTY;
            resampleOffset = 0;
            pendingInput = null;
            outcome = Unit.INSTANCE;
        } catch (Throwable e) {
            // Any failure is captured and logged rather than thrown to the caller.
            outcome = kotlin.ResultKt.createFailure(e);
        }
        Throwable t = KResult.exceptionOrNull(outcome);
        if (t != null) {
            Log.e("EcoApV3Video", "tua audio l\u1ed7i", t);
        }
    }
}
