/*
 * Immutable audio format of sample rate, channel count and encoding, with frame size derived at
 * construction; NOT_SET marks an unknown format with -1 in each field.
 */
package app.core;

import java.util.Objects;

public final class AudioConfig {
    public static final AudioConfig NOT_SET = new AudioConfig(-1,-1,-1);
    public final int sampleRate;
    public final int channelCount;
    public final int encoding;
    public final int bytesPerFrame;

    public AudioConfig(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
        // For a PCM encoding with 2 bytes per sample and 2 channels this gives 4; any non-PCM
        // encoding yields -1.
        this.bytesPerFrame = ArgValidator.isPcmEncoding(encoding) ? ArgValidator.getBytesPerSample(encoding) * channelCount : -1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioConfig)) {
            return false;
        }
        AudioConfig rhs = (AudioConfig) other;
        // bytesPerFrame is left out because it follows from encoding and channelCount, which keeps
        // equals consistent with hashCode.
        return this.sampleRate == rhs.sampleRate
                && this.channelCount == rhs.channelCount
                && this.encoding == rhs.encoding;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.sampleRate, this.channelCount, this.encoding);
    }

    @Override
    public final String toString() {
        return "AudioFormat[sampleRate=" + this.sampleRate
                + ", channelCount=" + this.channelCount
                + ", encoding=" + this.encoding + ']';
    }
}
