/*
 * Converts incoming PCM in several sample layouts into 16-bit little-endian PCM, one output sample
 * per input sample. configure decides which input encodings are accepted and reports a 16-bit
 * output format. queueInput then runs two matching branch chains on the same encoding value: the
 * first sizes the output buffer and the second fills it, so the two chains must stay in step.
 * queueInput reads the encoding from the inherited inputFormat field.
 */
package app.core;

import androidx.media3.common.audio.AudioProcessor$UnhandledAudioFormatException;

import java.nio.ByteBuffer;

// Converts the supported PCM encodings to 16-bit little-endian PCM.
public final class PcmConverter extends AudioProcessorBase {

    /**
     * Accepts nine encoding values and throws UnhandledAudioFormatException for any other.
     * Encoding 2 yields AudioConfig.NOT_SET. Every other accepted value yields the same rate and
     * channel count with encoding 2.
     */
    @Override
    public final AudioConfig configure(AudioConfig mediaFormat)
            throws AudioProcessor$UnhandledAudioFormatException {
        int encoding = mediaFormat.encoding;
        if (encoding == 3 || encoding == 2 ||
                encoding == 268435456 ||
                encoding == 21 ||
                encoding == 1342177280 ||
                encoding == 22 || encoding == 1610612736 ||
                encoding == 4 ||
                encoding == 1879048192) {
            return encoding == 2 ? AudioConfig.NOT_SET :
                    new AudioConfig(mediaFormat.sampleRate, mediaFormat.channelCount, 2);
        }
        throw new AudioProcessor$UnhandledAudioFormatException(mediaFormat);
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        // position and limit bound the unread bytes. frameCount starts as their difference and
        // ends up holding the number of output bytes, not frames.
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int frameCount = (limit - position);
        int encoding = inputFormat.encoding;
        // Scales input bytes to output bytes by sample width: 1-byte samples double, 4-byte
        // samples halve, 3-byte samples keep two of every three, and 8-byte samples quarter.
        // Encoding 268435456 keeps the count unchanged. Example: 300 bytes of 3-byte samples give
        // (300/3)*2 = 200 output bytes.
        if (encoding != 3) {
            if (encoding != 4) {
                if (encoding != 21) {
                    if (encoding != 22) {
                        if (encoding != 268435456) {
                            if (encoding != 1342177280) {
                                if (encoding != 1610612736) {
                                    if (encoding == 1879048192) {
                                        frameCount /= 4;
                                    } else {
                                        throw new IllegalStateException();
                                    }
                                } else {
                                    frameCount /= 2;
                                }
                            } else {
                                frameCount = (frameCount / 3) * 2;
                            }
                        }
                    } else {
                        frameCount = frameCount / 2;
                    }
                } else {
                    frameCount = (frameCount / 3) * 2;
                }
            } else {
                frameCount = frameCount / 2;
            }
        } else {
            frameCount *= 2;
        }
        // Obtains an output buffer of the computed size, which the loops below fill with put
        // calls. Any encoding outside the listed values throws IllegalStateException in both
        // chains.
        ByteBuffer buffer = replaceOutputBuffer(frameCount);
        encoding = inputFormat.encoding;
        if (encoding != 3) {
            if (encoding != 4) {
                if (encoding != 21) {
                    if (encoding != 22) {
                        if (encoding != 268435456) {
                            if (encoding != 1342177280) {
                                if (encoding != 1610612736) {
                                    if (encoding == 1879048192) {
                                        // Each 8-byte double is clamped to [-1, 1] and scaled by
                                        // 32767, and the cast truncates toward zero. So 0.5 gives
                                        // 16383 and 2.0 clamps to 32767.
                                        for (int i = position; i < limit; i += 8) {
                                            double doubleValue = inputBuffer.getDouble(i);
                                            short min = (short) (32767.0d *
                                                    Math.max(-1.0d, Math.min(doubleValue, 1.0d)));
                                            // Writes the low byte and then the high byte, giving
                                            // little-endian order.
                                            buffer.put((byte) (min & 255));
                                            buffer.put((byte) ((min >> 8) & 255));
                                        }
                                    } else {
                                        throw new IllegalStateException();
                                    }
                                } else {
                                    // Keeps bytes 1 and 0 of each 4-byte group, in that order, so
                                    // byte 0 becomes the output's high byte and bytes 2 and 3 are
                                    // dropped.
                                    while (position < limit) {
                                        buffer.put(inputBuffer.get(position + 1));
                                        buffer.put(inputBuffer.get(position + 0));
                                        position += 4;
                                    }
                                }
                            } else {
                                // The same as above for 3-byte groups, with byte 2 dropped.
                                while (position < limit) {
                                    buffer.put(inputBuffer.get(position + 1));
                                    buffer.put(inputBuffer.get(position + 0));
                                    position += 3;
                                }
                            }
                        } else {
                            // Two-byte samples keep their size but have their two bytes swapped.
                            while (position < limit) {
                                buffer.put(inputBuffer.get(position + 1));
                                buffer.put(inputBuffer.get(position + 0));
                                position += 2;
                            }
                        }
                    } else {
                        // Keeps bytes 2 and 3 of each 4-byte group in the same order, dropping
                        // bytes 0 and 1.
                        while (position < limit) {
                            buffer.put(inputBuffer.get(position + 2));
                            buffer.put(inputBuffer.get(position + 3));
                            position += 4;
                        }
                    }
                } else {
                    // Keeps bytes 1 and 2 of each 3-byte group, dropping byte 0.
                    while (position < limit) {
                        buffer.put(inputBuffer.get(position + 1));
                        buffer.put(inputBuffer.get(position + 2));
                        position += 3;
                    }
                }
            } else {
                for (int i = position; i < limit; i += 4) {
                    // Clamping first makes out-of-range floats saturate at ±32767 instead of
                    // wrapping around in the short cast.
                    short min = (short) (32767.0f * ArgValidator.clamp(inputBuffer.getFloat(i), -1.0f, 1.0f));
                    buffer.put((byte) (min & 255));
                    buffer.put((byte) ((min >> 8) & 255));
                }
            }
        } else {
            // Each single byte becomes a sample with a zero low byte and a high byte equal to the
            // input minus 128. So 0x80 gives 0 and 0xFF gives 0x7F00 (32512).
            while (position < limit) {
                buffer.put((byte) 0);
                buffer.put((byte) (((inputBuffer.get(position) & 0xFF) - 128) & 0xFF));
                position++;
            }
        }
        // The loops read with absolute indexes and never move the input position, so this line
        // marks all input as consumed.
        inputBuffer.position(inputBuffer.limit());
        // Flips the output so that its filled bytes can be read from the start.
        buffer.flip();
    }

}
