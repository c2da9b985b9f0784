/*
 * Tracks per-unit state while a byte stream is scanned and hands sample metadata to the output
 * sink. scanNalUnit and skipNalUnit are identical, and queueSample and queueSampleChecked differ
 * only in the assertion helper and the sink type they cast output to. timeBase must be set to
 * something other than Long.MIN_VALUE + 1 before either queue method runs.
 */
package app.core;

import androidx.media3.common.util.Assertions;

public final class H264SampleReader {
    public final Object output;
    public int nalType;
    public int skipBytes;
    public long lastTimestamp;
    public boolean nonReference;
    public boolean needsFirstByte;
    public long timeBase;
    public boolean started;

    public H264SampleReader(Object output) {
        this.output = output;
    }

    public void scanNalUnit(byte[] data, int offset, int length) {
        if (!this.needsFirstByte) {
            return;
        }
        // Example: a 1-byte first chunk at offset 0 gives headerOffset 1, which is not inside it,
        // so skipBytes becomes 1; the next chunk at offset 0 then reads its byte 0.
        int headerOffset = offset + 1 - this.skipBytes;
        if (headerOffset >= length) {
            this.skipBytes += length - offset;
            return;
        }
        // True when the top two bits of the byte are zero: 0x25 gives true, 0x65 gives false.
        this.nonReference = (byte)((data[headerOffset] & 255) >> 6) == 0;
        this.needsFirstByte = false;
    }

    public void queueSample(int bytesRead, long timeBase, boolean log) {
        long timeBaseCurrent = this.timeBase;
        Assertions.checkState(-9223372036854775807L != timeBaseCurrent);
        if (this.nalType == 182
                && log
                && this.started) {
            // The timestamp difference since the last recorded one, cast to int, is passed to the
            // sink as a size.
            int size = (int)(timeBase - this.lastTimestamp);
            ((Sink)output).writeSample(timeBaseCurrent, this.nonReference ? 1 : 0, size, bytesRead, null);
        }
        // Every nalType except 179 moves lastTimestamp forward.
        if (this.nalType != 179) {
            this.lastTimestamp = timeBase;
        }
    }

    public void skipNalUnit(byte[] data, int offset, int length) {
        if (!this.needsFirstByte) {
            return;
        }
        int headerOffset = offset + 1 - this.skipBytes;
        if (headerOffset >= length) {
            this.skipBytes += length - offset;
            return;
        }
        this.nonReference = (byte)((data[headerOffset] & 255) >> 6) == 0;
        this.needsFirstByte = false;
    }

    public void queueSampleChecked(int bytesRead, long timeBase, boolean log) {
        long timeBaseCurrent = this.timeBase;
        Preconditions2.checkState(-9223372036854775807L != timeBaseCurrent);
        if (this.nalType == 182
                && log
                && this.started) {
            int size = (int)(timeBase - this.lastTimestamp);
            ((SampleSink)output).writeSample(timeBaseCurrent, this.nonReference ? 1 : 0, size, bytesRead, null);
        }
        if (this.nalType != 179) {
            this.lastTimestamp = timeBase;
        }
    }
}
