/*
 * Maps playback time to byte offsets in a stream of fixed-size blocks, each holding frameSize
 * samples at the sample rate from sampleMapping. The constructor derives the block count and total
 * duration from the byte range. getSeekPoints turns a time into a block index and returns one or
 * two neighbouring seek positions, both timed through blockIndexToTimeUs.
 */
package app.core;

import java.math.RoundingMode;

public final class ConstantBitrateSeekMap implements SeekIndex {
    public final BitrateInfo sampleMapping;
    public final int frameSize;
    public final long dataStart;
    public final long frameCount;
    public final long durationUs;

    public ConstantBitrateSeekMap(BitrateInfo sampleMapping, int frameSize, long dataStart,
                                  long dataEnd) {
        this.sampleMapping = sampleMapping;
        this.frameSize = frameSize;
        this.dataStart = dataStart;
        // Integer division drops any partial block left before dataEnd.
        this.frameCount = (dataEnd - dataStart) / (long) sampleMapping.blockSize;
        this.durationUs = blockIndexToTimeUs(frameCount);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final TypedPair getSeekPoints(long timeUs) {
        long z = sampleMapping.sampleRate * timeUs;
        long j = (long) frameSize * 1000000L;
        // Clamped so that times past the end land on the last block. For example, rate 48000,
        // frameSize 1152 and 1,000,000 µs give 48,000,000,000 / 1,152,000,000 = 41.
        long position = ArgValidator.clamp(z / j, 0L, frameCount - 1L);
        long dataPosition = dataStart + sampleMapping.blockSize * position;
        long timeUs2 = blockIndexToTimeUs(position);
        SeekPosition seekPoint1 = new SeekPosition(timeUs2, dataPosition);
        // Block 41 starts at 984,000 µs, which is before the target, so the pair adds block 42 at
        // 1,008,000 µs. An exact hit, or the last block, returns the same point twice.
        if (timeUs2 < timeUs && position != frameCount - 1L) {
            long j2 = 1L;
            dataPosition =
                    dataStart + sampleMapping.blockSize * (position + j2);
            timeUs2 = blockIndexToTimeUs(position + j2);
            SeekPosition seekPoint2 = new SeekPosition(timeUs2, dataPosition);
            return new TypedPair(seekPoint1, seekPoint2);
        }
        return new TypedPair(seekPoint1, seekPoint1);
    }

    public final long blockIndexToTimeUs(long index) {
        long frameIndex = index * ((long) frameSize);
        long sampleRate = sampleMapping.sampleRate;
        String label = ArgValidator.LABEL;
        return ArgValidator.multiplyDivide(frameIndex, 1000000L, sampleRate, RoundingMode.DOWN);
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }
}
