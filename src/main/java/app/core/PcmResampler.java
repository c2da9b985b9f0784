/*
 * Media3 audio processor that passes its input on unchanged, and also feeds a converted copy into
 * the shared AudioRingBuffer whenever AudioRingBuffer.instance is set. The copy becomes 16-bit
 * little-endian PCM, stereo is averaged to mono unless skipDownmix is set, and the audio is
 * linearly resampled from sampleRate to targetRate when the two differ. resampleOffset and
 * carryover keep the fractional read position and the last frame between calls, so consecutive
 * buffers join without a gap; onConfigure and onReset clear both. The copy is written to the ring
 * under AudioRingBuffer.lock, and bytes that do not fit are dropped.
 */
package app.core;

import android.util.Log;

import androidx.core.math.MathUtils;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class PcmResampler extends BaseAudioProcessor {
    public int channels;
    public boolean isFloat;
    public int sampleRate;
    public int targetRate;
    /**
     * Read position of the next output frame, counted in input frames from the start of the next
     * buffer; after each resampled buffer it lies above -1 and at most step - 1.
     */
    public double resampleOffset;
    /**
     * Copy of the previous buffer's last frame, read when interpolation needs frame -1.
     */
    public byte[] carryover;
    public boolean skipDownmix;
    public long frameCount;

    /**
     * Frames past the end clamp to the last frame, so a buffer's final output frames interpolate
     * toward a repeat of that frame.
     */
    public final double sampleAt(int frame, int channel, int frameSize, byte[] data) {
        if (frame < 0) {
            // Frames before the buffer start come from the tail kept from the previous buffer
            byte[] previous = carryover;
            if (previous == null || previous.length < frameSize) {
                // With no usable carryover, for example right after configuration, this buffer's
                // first frame is used instead.
                return readSample(0, channel, frameSize, data);
            }
            return readSample(0, channel, frameSize, previous);
        }
        int lastFrame = data.length / frameSize - 1;
        return readSample(frame > lastFrame ? lastFrame : frame, channel, frameSize, data);
    }

    public static double readSample(int frame, int channel, int frameSize, byte[] data) {
        // Samples are interleaved 16-bit little-endian values: frame 2, channel 1 of a stereo
        // stream starts at byte 2*4 + 1*2 = 10. The low byte is masked and the high byte keeps its
        // sign, so bytes 0x34 and 0x12 read as 4660.
        int offset = (frame * frameSize) + (channel * 2);
        byte high = data[offset + 1];
        return (short) ((data[offset] & 255) | (high << 8));
    }

    @Override
    public final void queueInput(ByteBuffer buffer) {
        int remaining_bytes = buffer.remaining();
        if (remaining_bytes <= 0) {
            return;
        }
        if (AudioRingBuffer.instance != null) {
            if (!AudioRingBuffer.enabled) {
                AudioRingBuffer.enabled = true;
            }
            byte[] pcm = new byte[remaining_bytes];
            int position = buffer.position();
            buffer.get(pcm);
            // The position is restored after the copy so the pass-through at the end still sees
            // every input byte.
            buffer.position(position);
            if (isFloat) {
                // 32-bit float samples to 16-bit little-endian PCM
                int sampleCount = remaining_bytes / 4;
                byte[] converted = new byte[sampleCount * 2];
                ByteOrder floatOrder = ByteOrder.LITTLE_ENDIAN;
                ByteBuffer floatInput = ByteBuffer.wrap(pcm).order(floatOrder);
                ByteBuffer shortOutput = ByteBuffer.wrap(converted).order(floatOrder);
                for (int sample = 0; sample < sampleCount; sample++) {
                    shortOutput.putShort(sample * 2, (short) MathUtils.clamp((int) (floatInput.getFloat(sample * 4) * 32767.0F), -32768, 32767));
                }
                pcm = converted;
            }
            boolean downmix;
            // Only exactly two channels are downmixed, and skipDownmix leaves stereo as it is.
            if (channels != 2 || this.skipDownmix) {
                downmix = false;
            } else {
                downmix = true;
            }
            if (downmix) {
                // Stereo to mono by averaging left and right
                byte[] mono = new byte[pcm.length / 2];
                ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
                ByteBuffer stereoInput = ByteBuffer.wrap(pcm).order(byteOrder);
                ByteBuffer monoOutput = ByteBuffer.wrap(mono).order(byteOrder);
                // Each pair of shorts is left then right; their sum is taken in int, so it cannot
                // overflow before the halving.
                while (stereoInput.remaining() >= 4) {
                    short left = stereoInput.getShort();
                    monoOutput.putShort((short) MathUtils.clamp((stereoInput.getShort() + left) / 2, -32768, 32767));
                }
                pcm = mono;
            }
            int outChannels;
            // A channel count below 1, as before configuration, is treated as mono so frameSize is
            // never 0.
            if (downmix || channels < 1) {
                outChannels = 1;
            } else {
                outChannels = channels;
            }
            int rate = this.sampleRate;
            int target = this.targetRate;
            // Resampling needs a known input rate; with a rate of 0 it is skipped and the copy
            // reaches the ring at its original rate.
            if (rate != target && rate > 0) {
                int frameSize = outChannels * 2;
                int frames = pcm.length / frameSize;
                if (frames != 0) {
                    // Example: going from 48000 to 44100 gives a step of about 1.0884; with 100
                    // frames and offset 0, outFrames = (int)(99 / 1.0884) + 1 = 91, and the next
                    // offset is 91 * 1.0884 - 100, about -0.95, so the next buffer starts by
                    // reading frame -1 from carryover.
                    double step = (double) rate / target;
                    int lastFrame = frames - 1;
                    double offset = this.resampleOffset;
                    int outFrames;
                    if (offset > lastFrame) {
                        outFrames = 0;
                    } else {
                        outFrames = (int) ((lastFrame - offset) / step) + 1;
                    }
                    // A buffer too short to yield any output only moves the offset back by its
                    // length and keeps its last frame.
                    if (outFrames <= 0) {
                        this.resampleOffset = offset - frames;
                        this.carryover = Arrays.copyOfRange(pcm, lastFrame * frameSize, pcm.length);
                        pcm = new byte[0];
                    } else {
                        byte[] resampled = new byte[outFrames * frameSize];
                        ByteBuffer output = ByteBuffer.wrap(resampled).order(ByteOrder.LITTLE_ENDIAN);
                        for (int outFrame = 0; outFrame < outFrames; outFrame++) {
                            // The read position is split into a whole frame and a fraction: with
                            // offset 3.25 the output is frame 3 plus a quarter of the way to frame
                            // 4.
                            int floor = (int) Math.floor(offset);
                            double fraction = offset - floor;
                            for (int channel = 0; channel < outChannels; channel++) {
                                // Linear interpolation between neighbouring frames
                                double current = sampleAt(floor, channel, frameSize, pcm);
                                output.putShort((short) (int) ((sampleAt(floor + 1, channel, frameSize, pcm) - current) * fraction + current));
                            }
                            offset += step;
                        }
                        this.resampleOffset = offset - frames;
                        this.carryover = Arrays.copyOfRange(pcm, lastFrame * frameSize, pcm.length);
                        pcm = resampled;
                    }
                }
            }
            int length = pcm.length;
            synchronized (AudioRingBuffer.lock) {
                int written = 0;
                while (written < length) {
                    byte[] data = AudioRingBuffer.data;
                    // The ring holds 88200 bytes
                    int free = 88200 - AudioRingBuffer.available;
                    if (free > 0) {
                        // At most the free space is written, and a write that crosses the end
                        // wraps: with writeIndex 88000 and count 500, 200 bytes go at the end and
                        // 300 at the start, leaving writeIndex at 300.
                        int count = Math.min(length - written, free);
                        int writeIndex = AudioRingBuffer.writeIndex % 88200;
                        int firstPart = Math.min(count, 88200 - writeIndex);
                        System.arraycopy(pcm, written, data, writeIndex, firstPart);
                        if (count > firstPart) {
                            System.arraycopy(pcm, written + firstPart, data, 0, count - firstPart);
                        }
                        AudioRingBuffer.writeIndex = (AudioRingBuffer.writeIndex + count) % 88200;
                        AudioRingBuffer.available += count;
                        written += count;
                        continue;
                    }
                    // When the ring is full the rest of this buffer is dropped, and a warning is
                    // logged only on the 1st, 51st, 101st overflow and so on.
                    if ((AudioRingBuffer.overflowCount += 1L) % 50L == 1L) {
                        Log.w("ExoBridge", "RING FULL (lần " + AudioRingBuffer.overflowCount + "): bỏ " + (length - written) + "B, avail=" + AudioRingBuffer.available);
                    }
                    break;
                }
            }
            // frameCount counts calls that reached the ring path, not audio frames, and configure
            // and reset set it back to 0.
            long count = this.frameCount + 1;
            this.frameCount = count;
            if (count > 3) {
                long phase = count % 100;
            }
        }
        // Reached for all non-empty input whether or not the ring exists: the output gets the
        // original bytes unchanged, and put consumes the input buffer.
        ByteBuffer buffer2 = replaceOutputBuffer(remaining_bytes);
        buffer2.put(buffer);
        buffer2.flip();
    }

    @Override
    public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat audioConfig) {
        // The returned format equals the input format because the converted audio only goes to the
        // ring; an encoding value of 4 sets isFloat.
        this.channels = audioConfig.channelCount;
        this.sampleRate = audioConfig.sampleRate;
        this.isFloat = audioConfig.encoding == 4;
        this.frameCount = 0L;
        this.resampleOffset = 0.0d;
        this.carryover = null;
        return audioConfig;
    }

    @Override
    public final void onReset() {
        // Clears the same stream state as onConfigure and also zeroes channels, sampleRate and
        // isFloat until the next configure.
        this.channels = 0;
        this.sampleRate = 0;
        this.isFloat = false;
        this.frameCount = 0L;
        this.resampleOffset = 0.0d;
        this.carryover = null;
    }
}
