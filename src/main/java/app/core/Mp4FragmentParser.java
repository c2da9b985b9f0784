/*
 * Splits a fragmented MP4 byte stream, fed in chunks, into an init segment and moof-plus-mdat
 * fragments. Bytes are collected in a growing buffer and scanned box by box from the start. The
 * bytes before the first moof are handed to initSegmentSink once and parsed for track info. Each
 * later mdat is delivered to sampleCallback together with its preceding moof and a keyframe flag
 * that is null when it cannot be worked out. Bytes already delivered are then shifted out of the
 * buffer.
 */
package app.core;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class Mp4FragmentParser {

    public final kotlin.jvm.functions.Function2<byte[], Boolean, kotlin.Unit> sampleCallback;
    public final java.util.function.Consumer<byte[]> initSegmentSink;
    public byte[] buffer;
    public int bufferLength;
    public boolean initialized;
    public TrackInfo sampleDescription;
    /**
     * Start of the latest moof box not yet paired with an mdat, or -1 when there is none.
     */
    public int moofOffset;

    public Mp4FragmentParser(java.util.function.Consumer<byte[]> initSegmentSink, kotlin.jvm.functions.Function2<byte[], Boolean, kotlin.Unit> sampleCallback) {
        this.initSegmentSink = initSegmentSink;
        this.sampleCallback = sampleCallback;
        buffer = new byte[131072];
        moofOffset = -1;
    }

    public final void appendBytes(int n, byte[] bytes) {
        int consumed;
        TrackInfo info;
        if (n <= 0) {
            return;
        }
        // Capacity doubles until it holds the data; for example, 100000 buffered bytes plus 50000
        // new ones exceed 131072, so the buffer grows to 262144. Above Integer.MAX_VALUE / 2 the
        // capacity jumps straight to the required size instead of doubling.
        int i = bufferLength + n;
        if (i > buffer.length) {
            int capacity = buffer.length;
            while (capacity < i) {
                capacity = capacity > Integer.MAX_VALUE / 2 ? i : capacity * 2;
            }
            byte[] result = Arrays.copyOf(buffer, capacity);
            Intrinsics.checkNotNullExpressionValue(result, "copyOf(...)");
            buffer = result;
        }
        System.arraycopy(bytes, 0, buffer, bufferLength, n);
        bufferLength += n;
        int position = 0;
        while (true) {
            BoxHeader header = null;
            // each box starts with a big-endian 32-bit size followed by a 4-byte type
            if (position + 8 <= bufferLength) {
                byte[] data = buffer;
                int size = ((data[position] & 255) << 24)
                        | ((data[position + 1] & 255) << 16)
                        | ((data[position + 2] & 255) << 8)
                        | (data[position + 3] & 255);
                // A declared size below 8 leaves header null, so scanning stops at this position
                // until later appends.
                if (size >= 8) {
                    String boxType = new String(data, position + 4, 4, kotlin.text.Charsets.ISO_8859_1);
                    header = new BoxHeader(size, boxType);
                }
            }
            if (header != null) {
                int boxEnd = header.size + position;
                // A box only partly buffered is not consumed; scanning stops and waits for more
                // bytes.
                if (header.size <= bufferLength - position) {
                    String type = header.type;
                    if (type.equals("moof")) {
                        if (!initialized) {
                            // The init segment is everything before the first moof. A failure to
                            // parse the track info leaves sampleDescription null, but the segment
                            // is still delivered and parsing moves on.
                            if (position > 0) {
                                byte[] segment = kotlin.collections.ArraysKt.copyOfRange(buffer, 0, position);
                                Object parsed = null;
                                try {
                                    parsed = MediaUtil.parseTrackInfo(segment);
                                } catch (Throwable throwable) {
                                    parsed = ResultKt.createFailure(throwable);
                                }
                                if (parsed instanceof kotlin.Result.Failure) {
                                    parsed = null;
                                }
                                sampleDescription = (TrackInfo) parsed;
                                initSegmentSink.accept(segment);
                                initialized = true;
                            }
                        }
                        moofOffset = position;
                    } else if (type.equals("mdat") && initialized) {
                        if (moofOffset >= 0) {
                            byte[] fragment = kotlin.collections.ArraysKt.copyOfRange(buffer, moofOffset, boxEnd);
                            Boolean bool = null;
                            info = sampleDescription;
                            if (info != null) {
                                Object boolVal = null;
                                try {
                                    boolVal = MediaUtil.isKeyframeFragment(fragment, info);
                                } catch (Throwable throwable) {
                                    boolVal = ResultKt.createFailure(throwable);
                                }
                                if (boolVal instanceof kotlin.Result.Failure) {
                                    boolVal = null;
                                }
                                bool = (Boolean) boolVal;
                            }
                            sampleCallback.invoke(fragment, bool);
                            // Resetting to -1 means each moof is delivered with at most one mdat.
                            moofOffset = -1;
                        }
                    }
                    position = boxEnd;
                    continue;
                }
            }
            // drop parsed bytes, keeping an unfinished fragment at the start of the buffer
            if (!initialized) {
                // Before initialization nothing is dropped, so the init segment stays at offset 0.
                // With a pending moof, the bytes before it are dropped and moofOffset becomes 0.
                // For example, position 500 with moofOffset 300 shifts 300 bytes out.
                consumed = 0;
            } else if (moofOffset >= 0) {
                consumed = moofOffset;
            } else {
                consumed = position;
            }
            if (consumed > 0) {
                byte[] data = buffer;
                System.arraycopy(data, consumed, data, 0, bufferLength - consumed);
                bufferLength -= consumed;
                if (moofOffset >= 0) {
                    moofOffset = 0;
                }
            }
            return;
        }
    }
}
