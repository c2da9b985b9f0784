/*
 * Runs an H.264 MediaCodec encoder that takes input either from a surface or from byte frames,
 * which it rotates and reorders into the chroma layout the colour format needs. configure checks
 * the size, picks an encoder with findEncoder and calls tryConfigure at falling configuration
 * levels, retrying transient failures with doubling sleeps. takeFrame works in static buffers
 * shared by all instances; allocateBuffers sizes them from the width and height that configure
 * sets. Encoded output goes to the sink with rewritten timestamps, and the SPS and PPS from each
 * AVC format change are stored, forwarded and sent again on every sync-frame request.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class VideoEncoder extends AudioEncoder {

    // Colour format value for encoding from an input surface.
    private static final int COLOR_SURFACE = 13;

    // Configuration levels, tried from the fullest to the most basic one.
    private static final int MODE_FULL = 1;
    private static final int MODE_REDUCED = 2;
    private static final int MODE_MINIMAL = 3;

    /**
     * tryConfigure raises the key-frame interval in seconds to at least this value when intra
     * refresh is applied, so an interval of 1 becomes 30.
     */
    public final int minIFrameInterval = 30;

    /**
     * Set by onOutputFormatChanged once SPS and PPS are stored; allocateBuffers and release clear
     * it, and requestSyncFrame does nothing while it is false.
     */
    public boolean csdReady = false;
    public ByteBuffer spsBuffer, ppsBuffer;
    public int width = 640, height = 480;
    public int frameRate = 30;
    /**
     * Default of 1,228,800 bits per second, four bits per pixel of a 640x480 frame.
     */
    public int bitrate = 640 * 480 * 4;
    public int rotation = 90;
    public int iFrameInterval = 1;
    public boolean realTime = false;
    /**
     * Level that configure last succeeded with, and 0 while no level has worked.
     */
    public int activeMode = 0;
    public boolean intraRefresh = false;
    /**
     * -1 means no bitrate mode was set; tryConfigure stores the CBR constant only when it puts CBR
     * into the format.
     */
    public int bitrateMode = -1;
    /**
     * Intra-refresh period in frames set by the last tryConfigure, and 0 when refresh was not
     * applied; configure reads it to detect that refresh was requested but lost.
     */
    public int refreshPeriod = 0;

    /**
     * Asked once per taken frame in takeFrame; a frame for which isFrameDue returns true is
     * dropped.
     */
    public final FrameThrottler frameFilter = new FrameThrottler();

    /**
     * COLOR_SURFACE means frames arrive through inputSurface; any other value means byte frames
     * that takeFrame converts.
     */
    public int colorFormat = COLOR_SURFACE;
    public int profile = -1, level = -1;

    /**
     * Last timestamp onEncodedBuffer issued while useSourceTimestamps is on, so replaced
     * timestamps can be kept above it.
     */
    public long lastPtsUs = 0;
    /**
     * Volatile, so a switch made from another thread is seen by onEncodedBuffer without locking.
     */
    public volatile boolean useSourceTimestamps = false;
    public final DirectBaseMirroring sink;

    public VideoEncoder(DirectBaseMirroring sink) {
        this.sink = sink;
        mimeType = "video/avc";
    }

    public final boolean configure(int width, int height, int fps, int bitRate, int rotation,
            int iFrameInterval, int colorFormat, int profile, int level) {
        // An encoder that is already configured is reset before the new settings are checked and
        // applied.
        if (isConfigured) reset(true);
        // Sizes must be even because 4:2:0 chroma halves both dimensions; a width of 641 is
        // rejected before any field is changed.
        if (width % 2 != 0) throw new IllegalArgumentException("width error");
        if (height % 2 != 0) throw new IllegalArgumentException("height error");
        if (fps <= 0) throw new IllegalArgumentException("Fps < 0 ");
        this.width = width;
        this.height = height;
        this.frameRate = fps;
        this.bitrate = bitRate;
        this.rotation = rotation;
        this.iFrameInterval = iFrameInterval;
        this.colorFormat = colorFormat;
        this.profile = profile;
        this.level = level;
        MediaCodecInfo encoder = findEncoder(colorFormat, mimeType);

        if (encoder != null) {
            this.activeMode = 0;
            // Non-real-time path: MODE_FULL with retries, then a single MODE_MINIMAL attempt;
            // MODE_REDUCED is never tried here.
            if (!realTime) {
                // A MODE_FULL failure gets up to two more tries, after 200 ms and then 400 ms, so
                // three in all. The loop stops early on a CodecException that is not transient, or
                // on any exception that is neither a CodecException nor an IOException.
                long backoff = 200L;
                boolean ok = tryConfigure(encoder, MODE_FULL);
                // Retry only while the failure looks transient.
                for (int attempt = 1; attempt <= 2 && !ok; ok = tryConfigure(encoder, MODE_FULL), attempt++) {
                    if (lastException instanceof MediaCodec.CodecException) {
                        if (!((MediaCodec.CodecException) lastException).isTransient()) break;
                    } else if (!(lastException instanceof IOException)) {
                        break;
                    }
                    // An interrupt during a wait ends configure with false, and sleepQuietly has
                    // already restored the interrupt flag.
                    if (!sleepQuietly(backoff)) return false;
                    backoff *= 2L;
                }
                if (ok) {
                    this.activeMode = MODE_FULL;
                    return true;
                }
                // A pause before the minimal attempt; tryConfigure has already reset after the
                // last failure.
                if (!sleepQuietly(150L)) return false;
                boolean minimalOk = tryConfigure(encoder, MODE_MINIMAL);
                if (minimalOk) {
                    this.activeMode = MODE_MINIMAL;
                    android.util.Log.w("EcoVideoEncoder Control ECO : ",
                            "ph\u1ea3i b\u1ecf KEY_BITRATE_MODE m\u1edbi c\u1ea5u h\u00ecnh \u0111\u01b0\u1ee3c encoder"
                            + " \u2014 ghi l\u1ea1i t\u00ean m\u00e1y n\u00e0y");
                }
                return minimalOk;
            }
            // Real-time path: walks the levels that ArgCode.candidateModes(3) returns and sleeps
            // 150 ms before each level other than MODE_FULL; the first level that configures wins
            // and the method returns true.
            for (int mode : ArgCode.candidateModes(3)) {
                if (mode != MODE_FULL && !sleepQuietly(150L)) {
                    return false;
                }
                boolean ok = tryConfigure(encoder, mode);
                // Only MODE_FULL gets the transient-failure retries; every other level gets one
                // try.
                if (!ok && mode == MODE_FULL) {
                    long backoff = 200L;
                    for (int attempt = 1; attempt <= 2 && !ok; ok = tryConfigure(encoder, mode), attempt++) {
                        if (lastException instanceof MediaCodec.CodecException) {
                            if (!((MediaCodec.CodecException) lastException).isTransient()) break;
                        } else if (!(lastException instanceof IOException)) {
                            break;
                        }
                        if (!sleepQuietly(backoff)) return false;
                        backoff *= 2L;
                    }
                }
                if (!ok) continue;
                this.activeMode = mode;
                // Intra refresh was requested but refreshPeriod stayed 0, so tryConfigure did not
                // apply it, either because a lower level was used or because the capability check
                // failed or reported no support. Both cases are only logged.
                if (intraRefresh && refreshPeriod <= 0) {
                    if (mode != MODE_FULL) {
                        android.util.Log.w("EcoVideoEncoder Control ECO : ",
                                "intra refresh M\u1ea4T v\u00ec \u0111\u00e3 l\u00f9i b\u1eadc ("
                                        + EnumNameUtils.toLatencyModeName(mode) + ") \u2014 GOP v\u1ec1 "
                                        + this.iFrameInterval + "s nh\u01b0 c\u0169. Khung kho\u00e1 "
                                        + "s\u1ebd l\u1ea1i l\u00e0 \u0111\u1ec9nh tu\u1ea7n ho\u00e0n");
                    } else {
                        android.util.Log.w("EcoVideoEncoder Control ECO : ",
                                "m\u00e1y KH\u00d4NG khai FEATURE_IntraRefresh \u2014 gi\u1eef nguy\u00ean GOP "
                                        + this.iFrameInterval + "s. Ghi l\u1ea1i t\u00ean m\u00e1y n\u00e0y, "
                                        + "\u0111\u00f3 l\u00e0 d\u1eef li\u1ec7u ch\u01b0a ai c\u00f3");
                    }
                }
                // ArgCode.indexOf(mode) places the successful level; positions 1 and 2 log a
                // warning and an error respectively, and neither stops the method from returning
                // true.
                int step = ArgCode.indexOf(mode);
                if (step == 1) {
                    android.util.Log.w("EcoVideoEncoder Control ECO : ",
                            "m\u00e1y t\u1eeb ch\u1ed1i b\u1eadc \u0111\u1ee7 \u2014 ch\u1ea1y '"
                                    + EnumNameUtils.toLatencyModeName(mode) + "'. \u0110\u1ed9 tr\u1ec5 mirror "
                                    + "s\u1ebd cao h\u01a1n thi\u1ebft k\u1ebf; ghi l\u1ea1i t\u00ean m\u00e1y n\u00e0y, "
                                    + "\u0111\u00f3 l\u00e0 d\u1eef li\u1ec7u ch\u01b0a ai c\u00f3");
                } else if (step == 2) {
                    android.util.Log.e("EcoVideoEncoder Control ECO : ",
                            "PH\u1ea2I l\u00f9i b\u1eadc cu\u1ed1i \u2014 m\u1ea5t c\u1ea3 ch\u1ed1ng B-frame l\u1eabn ch\u1ebf \u0111\u1ed9 bitrate. "
                                    + "AirPlay c\u00f3 th\u1ec3 \u0111en h\u00ecnh ho\u1eb7c \u0111\u1ee9ng \u1edf khung \u0111\u1ea7u m\u00e0 "
                                    + "KH\u00d4NG b\u00e1o l\u1ed7i n\u00e0o");
                }
                return true;
            }
        }
        // Reached when findEncoder finds no match or when every real-time level fails.
        return false;
    }

    /**
     * Creates a codec from encoder and builds a MediaFormat suited to the level. On any exception
     * it stores lastException, calls reset(true) and returns false, and configure uses that result
     * and exception to decide whether to retry.
     */
    public final boolean tryConfigure(MediaCodecInfo encoder, int mode) {
        try {
            this.mediaCodec = MediaCodec.createByCodecName(encoder.getName());
            MediaFormat videoFormat;
            // At 90 or 270 the format swaps width and height, so a 640x480 setting produces a
            // 480x640 stream.
            if (rotation == 90 || rotation == 270) {
                videoFormat = MediaFormat.createVideoFormat(mimeType, height, width);
            } else {
                videoFormat = MediaFormat.createVideoFormat(mimeType, width, height);
            }
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, EnumNameUtils.colorFormatFor(colorFormat));
            videoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);

            boolean applyIntraRefresh = false;
            // Intra refresh is considered only at MODE_FULL in real-time mode, and only when the
            // codec reports FEATURE_IntraRefresh.
            if (intraRefresh && realTime && mode == MODE_FULL) {
                try {
                    android.media.MediaCodecInfo.CodecCapabilities caps =
                            encoder.getCapabilitiesForType(mimeType);
                    applyIntraRefresh = caps.isFeatureSupported(
                            android.media.MediaCodecInfo.CodecCapabilities.FEATURE_IntraRefresh);
                } catch (Exception ignored) {
                    applyIntraRefresh = false;
                }
            }
            // Cleared on every attempt, so a failed try or a lower level never keeps the period
            // from an earlier try.
            this.refreshPeriod = 0;
            int appliedIFrameInterval = iFrameInterval;
            if (applyIntraRefresh) {
                // The refresh period is two seconds of frames, 60 at 30 fps; the max guards
                // against a period below 1.
                int period = Math.max(1, frameRate * 2);
                videoFormat.setInteger(MediaFormat.KEY_INTRA_REFRESH_PERIOD, period);
                this.refreshPeriod = period;
                appliedIFrameInterval = Math.max(iFrameInterval, minIFrameInterval);
            }
            videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, appliedIFrameInterval);

            this.bitrateMode = -1;
            // CBR is requested at every level except MODE_MINIMAL, and only if the encoder lists
            // it; if the capability query fails, the bitrate mode stays unset.
            if (mode != MODE_MINIMAL) {
                try {
                    android.media.MediaCodecInfo.CodecCapabilities caps =
                            encoder.getCapabilitiesForType(mimeType);
                    if (caps.getEncoderCapabilities()
                            .isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR)) {
                        videoFormat.setInteger(MediaFormat.KEY_BITRATE_MODE,
                                MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
                        this.bitrateMode = MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR;
                    }
                } catch (Exception ignored) {
                }
            }

            // Real-time levels other than MODE_MINIMAL ask for no B-frames (Q and later) and
            // realtime priority. Levels other than MODE_REDUCED also add low latency (R and later)
            // and an operating rate equal to the frame rate.
            if (realTime && mode != MODE_MINIMAL) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    videoFormat.setInteger(MediaFormat.KEY_MAX_B_FRAMES, 0);
                }
                videoFormat.setInteger(MediaFormat.KEY_PRIORITY, 0);
                if (mode != MODE_REDUCED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        videoFormat.setInteger(MediaFormat.KEY_LATENCY, 1);
                    }
                    videoFormat.setInteger(MediaFormat.KEY_OPERATING_RATE, frameRate);
                }
            }
            this.beforeConfigure();
            this.mediaCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            this.running = false;
            // The input surface is created only for COLOR_SURFACE, and after configure, because
            // MediaCodec requires createInputSurface to come between configure and start.
            if (this.colorFormat == COLOR_SURFACE) {
                this.inputSurface = mediaCodec.createInputSurface();
            }
            this.isConfigured = true;
            this.lastException = null;
            return true;
        } catch (Exception e) {
            this.lastException = e;
            android.util.Log.w("EcoVideoEncoder Control ECO : ",
                    "c\u1ea5u h\u00ecnh encoder h\u1ecfng (" + EnumNameUtils.toLatencyModeName(mode) + "): " + e.getMessage());
            this.reset(true);
            return false;
        }
    }

    /**
     * Returns false when interrupted after setting the interrupt flag again, so callers can stop
     * the whole configure sequence.
     */
    public static boolean sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
            return true;
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Runs only when running and csdReady are both true. SPS/PPS are resent with the key-frame
     * request. State errors from the codec are ignored.
     */
    public final void requestSyncFrame() {
        if (!running || !csdReady) return;
        android.os.Bundle params = new android.os.Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
        try {
            if (mediaCodec != null) {
                mediaCodec.setParameters(params);
                sink.onCodecConfig(spsBuffer, ppsBuffer);
            }
        } catch (IllegalStateException | NullPointerException ignored) {
        }
    }

    /**
     * Exception from the last failed tryConfigure, and null after a success; configure checks its
     * type to decide whether a retry is worthwhile.
     */
    public Exception lastException = null;

    /**
     * Created by tryConfigure only for COLOR_SURFACE, and released and cleared by release.
     */
    public Surface inputSurface;

    /**
     * encoderPreference selects the list to search: 3 hardware only, 2 software only, 4 every
     * encoder, and any other value hardware first, then software. The first codec in that order
     * wins: for COLOR_SURFACE it must list the surface format, and otherwise the format from
     * colorFormatFor(2) or colorFormatFor(3). Returns null when no codec matches.
     */
    public final MediaCodecInfo findEncoder(int colorFormat, String mimeType) {
        List<MediaCodecInfo> codecs;
        if (encoderPreference == 3) {
            codecs = CodecList.getHardwareEncoders(mimeType, true);
        } else if (encoderPreference == 2) {
            codecs = CodecList.getSoftwareEncoders(mimeType, true);
        } else if (encoderPreference == 4) {
            codecs = CodecList.getEncoders(mimeType);
        } else {
            codecs = new ArrayList<>();
            codecs.addAll(CodecList.getHardwareEncoders(mimeType, true));
            codecs.addAll(CodecList.getSoftwareEncoders(mimeType, true));
        }

        for (MediaCodecInfo mci : codecs) {
            MediaCodecInfo.CodecCapabilities codecCapabilities =
                    mci.getCapabilitiesForType(mimeType);
            for (int color : codecCapabilities.colorFormats) {
                if (colorFormat == COLOR_SURFACE) {
                    if (color == EnumNameUtils.colorFormatFor(COLOR_SURFACE)) {
                        return mci;
                    }
                } else {
                    if (color == EnumNameUtils.colorFormatFor(2)
                            || color == EnumNameUtils.colorFormatFor(3)) {
                        return mci;
                    }
                }
            }
        }
        return null;
    }

    /**
     * For byte input, each of the four shared static buffers gets width*height*3/2 bytes, one
     * 4:2:0 frame, which is 460,800 for 640x480; surface input allocates nothing.
     */
    public final void allocateBuffers() {
        csdReady = false;
        if (colorFormat != COLOR_SURFACE) {
            int len = width * height * 3 / 2;
            SemiPlanarBuffers.rotatedBuffer = new byte[len];
            SemiPlanarBuffers.convertedBuffer = new byte[len];
            PlanarBuffers.rotatedBuffer = new byte[len];
            PlanarBuffers.convertedBuffer = new byte[len];
        }
    }

    @Override
    public final FrameEco takeFrame() throws InterruptedException {
        FrameEco facusFrame = (FrameEco) frameQueue.take();
        if (facusFrame == null) return null;

        // Drop this frame and wait for the next one.
        if (frameFilter.isFrameDue()) {
            return takeFrame();
        }

        byte[] data = facusFrame.getBuffer();

        int frameFormat = facusFrame.getFormat();
        // YV12 frames take the planar path; every other format is treated as semi-planar with
        // interleaved chroma pairs.
        boolean isPlanar = frameFormat == android.graphics.ImageFormat.YV12;
        // A flipped frame at orientation 270 gives 450, which wraps to 90; only 0, 90, 180 and 270
        // have branches.
        int rotation = facusFrame.isFlip() ? 180 + facusFrame.getOrientation() : facusFrame.getOrientation();
        if (rotation >= 360) {
            rotation = rotation - 360;
        }
        if (isPlanar) {
            int inputWidth = width;
            int inputHeight = height;
            switch (rotation) {
                case 0:
                    break;
                // Writes luma column by column, bottom row first, which turns the plane 90 degrees
                // clockwise.
                case 90: {
                    int idx = 0;
                    for (int x = 0; x < inputWidth; x++) {
                        for (int y = inputHeight - 1; y >= 0; y--) {
                            PlanarBuffers.rotatedBuffer[idx++] = data[y * inputWidth + x];
                        }
                    }
                    // The two quarter-size chroma planes start at wh and wh + quarter. For
                    // 640x480, wh is 307,200, quarter 76,800, rows 120 and halfWidth 320, so the
                    // 38,400 steps write two bytes each, 76,800 per plane.
                    int wh = inputHeight * inputWidth;
                    int quarter = wh / 4;
                    int rows = quarter / inputWidth;
                    int halfWidth = inputWidth / 2;
                    for (int x = 0; x < halfWidth; x++) {
                        for (int y = rows - 1; y >= 0; y--) {
                            int vBase = quarter + wh + inputWidth * y + x;
                            int uBase = wh + inputWidth * y + x;
                            PlanarBuffers.rotatedBuffer[idx + quarter] = data[vBase + halfWidth];
                            PlanarBuffers.rotatedBuffer[idx + quarter + 1] = data[vBase];
                            PlanarBuffers.rotatedBuffer[idx] = data[uBase + halfWidth];
                            PlanarBuffers.rotatedBuffer[idx + 1] = data[uBase];
                            idx += 2;
                        }
                    }
                    data = PlanarBuffers.rotatedBuffer;
                    break;
                }
                case 180: {
                    // 180 degrees reverses each plane on its own: luma, then bytes size to
                    // size*5/4, then the rest, so every plane keeps its position in the buffer.
                    int size = inputWidth * inputHeight;
                    int chromaEnd = size / 4 + size;
                    int idx = 0;
                    for (int i = size - 1; i >= 0; i--) {
                        PlanarBuffers.rotatedBuffer[idx++] = data[i];
                    }
                    for (int i = chromaEnd - 1; i >= size; i--) {
                        PlanarBuffers.rotatedBuffer[idx++] = data[i];
                    }
                    for (int i = data.length - 1; i >= chromaEnd; i--) {
                        PlanarBuffers.rotatedBuffer[idx++] = data[i];
                    }
                    data = PlanarBuffers.rotatedBuffer;
                    break;
                }
                case 270: {
                    int idx = 0;
                    // For 270, luma walks columns from right to left, top row first, which turns
                    // the plane counter-clockwise.
                    for (int x = inputWidth - 1; x >= 0; x--) {
                        for (int y = 0; y < inputHeight; y++) {
                            PlanarBuffers.rotatedBuffer[idx++] = data[y * inputWidth + x];
                        }
                    }
                    int wh = inputHeight * inputWidth;
                    int quarter = wh / 4;
                    int rows = quarter / inputWidth;
                    int halfWidth = inputWidth / 2;
                    for (int x = 0; x < halfWidth; x++) {
                        for (int y = 0; y < rows; y++) {
                            int vBase = quarter + wh + inputWidth * y - x;
                            int uBase = wh + inputWidth * y - x;
                            PlanarBuffers.rotatedBuffer[idx + quarter] = data[vBase + halfWidth - 1];
                            PlanarBuffers.rotatedBuffer[idx + quarter + 1] = data[vBase + inputWidth - 1];
                            PlanarBuffers.rotatedBuffer[idx] = data[uBase + halfWidth - 1];
                            PlanarBuffers.rotatedBuffer[idx + 1] = data[uBase + inputWidth - 1];
                            idx += 2;
                        }
                    }
                    data = PlanarBuffers.rotatedBuffer;
                    break;
                }
                default:
                    data = null;
                    break;
            }
        } else {
            int inputWidth = width;
            int inputHeight = height;
            switch (rotation) {
                case 0:
                    break;
                case 90: {
                    int idx = 0;
                    for (int x = 0; x < inputWidth; x++) {
                        for (int y = inputHeight - 1; y >= 0; y--) {
                            SemiPlanarBuffers.rotatedBuffer[idx++] = data[y * inputWidth + x];
                        }
                    }
                    // Interleaved chroma is filled from the end backwards, taking pairs right to
                    // left and rows top to bottom while keeping each pair's byte order; for
                    // 640x480, idx starts at 460,799.
                    int wh = inputWidth * inputHeight;
                    idx = wh * 3 / 2 - 1;
                    for (int x = inputWidth - 1; x > 0; x -= 2) {
                        for (int y = 0; y < inputHeight / 2; y++) {
                            int base = y * inputWidth + wh;
                            SemiPlanarBuffers.rotatedBuffer[idx--] = data[base + x];
                            SemiPlanarBuffers.rotatedBuffer[idx--] = data[x - 1 + base];
                        }
                    }
                    data = SemiPlanarBuffers.rotatedBuffer;
                    break;
                }
                case 180: {
                    int size = inputWidth * inputHeight;
                    int idx = 0;
                    for (int i = size - 1; i >= 0; i--) {
                        SemiPlanarBuffers.rotatedBuffer[idx++] = data[i];
                    }
                    // Chroma is reversed pair by pair, not byte by byte, so each two-byte pair
                    // keeps its internal order.
                    for (int i = size * 3 / 2 - 1; i >= size; i -= 2) {
                        SemiPlanarBuffers.rotatedBuffer[idx++] = data[i - 1];
                        SemiPlanarBuffers.rotatedBuffer[idx++] = data[i];
                    }
                    data = SemiPlanarBuffers.rotatedBuffer;
                    break;
                }
                case 270: {
                    int idx = 0;
                    for (int x = inputWidth - 1; x >= 0; x--) {
                        for (int y = 0; y < inputHeight; y++) {
                            SemiPlanarBuffers.rotatedBuffer[idx++] = data[y * inputWidth + x];
                        }
                    }
                    int wh = inputWidth * inputHeight;
                    int h2 = inputHeight / 2;
                    idx = wh;
                    // y runs over the chroma rows, which begin at row inputHeight of the buffer,
                    // and pairs are read from the right edge leftwards.
                    for (int x = inputWidth - 1; x >= 0; x -= 2) {
                        for (int y = inputHeight; y < h2 + inputHeight; y++) {
                            int pos = y * inputWidth + x;
                            SemiPlanarBuffers.rotatedBuffer[idx++] = data[pos - 1];
                            SemiPlanarBuffers.rotatedBuffer[idx++] = data[pos];
                        }
                    }
                    data = SemiPlanarBuffers.rotatedBuffer;
                    break;
                }
                default:
                    data = null;
                    break;
            }
        }

        // The second stage builds the chroma layout chosen by ArgCode.indexOf(colorFormat); its
        // input is the rotated buffer, or the original bytes at 0 degrees.
        if (isPlanar) {
            int inputWidth = width;
            int inputHeight = height;
            switch (ArgCode.indexOf(colorFormat)) {
                case 1: {
                    int size = inputWidth * inputHeight;
                    int quarter = size / 4;
                    // Luma is copied unchanged and the two chroma planes swap places; for 640x480,
                    // the plane at 384,000 moves to 307,200.
                    System.arraycopy(data, 0, PlanarBuffers.convertedBuffer, 0, size);
                    System.arraycopy(data, size + quarter, PlanarBuffers.convertedBuffer, size, quarter);
                    System.arraycopy(data, size, PlanarBuffers.convertedBuffer, size + quarter, quarter);
                    data = PlanarBuffers.convertedBuffer;
                    break;
                }
                case 2: {
                    int size = inputWidth * inputHeight;
                    int quarter = size / 4;
                    System.arraycopy(data, 0, PlanarBuffers.convertedBuffer, 0, size);
                    // Interleaves the two planes into pairs, with the byte from the second plane
                    // first, filling 2*quarter bytes after luma.
                    for (int i = 0; i < quarter; i++) {
                        PlanarBuffers.convertedBuffer[size + i * 2] = data[size + i + quarter];
                        PlanarBuffers.convertedBuffer[size + i * 2 + 1] = data[size + i];
                    }
                    data = PlanarBuffers.convertedBuffer;
                    break;
                }
                default:
                    data = null;
                    break;
            }
        } else {
            int inputWidth = width;
            int inputHeight = height;
            switch (ArgCode.indexOf(colorFormat)) {
                case 1: {
                    int size = inputWidth * inputHeight;
                    int quarter = size / 4;
                    System.arraycopy(data, 0, SemiPlanarBuffers.convertedBuffer, 0, size);
                    // Splits interleaved pairs into two planes: the second byte of each pair fills
                    // the first plane and the first byte fills the second.
                    for (int i = 0; i < quarter; i++) {
                        SemiPlanarBuffers.convertedBuffer[size + i] = data[size + i * 2 + 1];
                        SemiPlanarBuffers.convertedBuffer[size + i + quarter] = data[size + i * 2];
                    }
                    data = SemiPlanarBuffers.convertedBuffer;
                    break;
                }
                case 2: {
                    int size = inputWidth * inputHeight;
                    int quarter = size / 4;
                    System.arraycopy(data, 0, SemiPlanarBuffers.convertedBuffer, 0, size);
                    // Luma is copied, and each chroma pair is written with its two bytes swapped.
                    for (int i = 0; i < quarter; i++) {
                        SemiPlanarBuffers.convertedBuffer[size + i * 2] = data[size + i * 2 + 1];
                        SemiPlanarBuffers.convertedBuffer[size + i * 2 + 1] = data[size + i * 2];
                    }
                    data = SemiPlanarBuffers.convertedBuffer;
                    break;
                }
                default:
                    data = null;
                    break;
            }
        }
        // The same frame object is returned, its buffer now pointing at one of the shared static
        // arrays.
        facusFrame.setBuffer(data);
        return facusFrame;
    }

    @Override
    public final void onEncodedBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        // With source timestamps on and surface input, codec-config buffers keep their time and
        // other buffers are checked against the clock. Otherwise, surface output is restamped as
        // elapsed time since startTimeUs, and byte-input buffers pass through unchanged.
        if (useSourceTimestamps && colorFormat == COLOR_SURFACE) {
            long pts;
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                pts = bufferInfo.presentationTimeUs;
            } else {
                long now = System.nanoTime() / 1000L;
                pts = bufferInfo.presentationTimeUs;
                // Replace timestamps that are missing or too far from now with a monotonic one.
                if (pts <= 0 || pts > now + 100_000L || pts < now - 2_000_000L) {
                    // With now at 10,000,000 µs, a pts of 7,500,000 is more than 2 s old and
                    // becomes max(now, lastPtsUs + 1), which always exceeds the previously stored
                    // value.
                    pts = Math.max(now, lastPtsUs + 1L);
                }
                lastPtsUs = pts;
            }
            bufferInfo.presentationTimeUs = pts;
        } else if (colorFormat == COLOR_SURFACE) {
            bufferInfo.presentationTimeUs = MediaHelper.elapsedRealtimeMicros() - startTimeUs;
        }
        sink.onBufferReady(byteBuffer, bufferInfo);
    }

    @Override
    public final long relativeTimeUs(FrameEco frame, long firstTs) {
        // Time relative to the first frame, clamped so a frame stamped before firstTs gets 0
        // instead of a negative value.
        return Math.max(0L, frame.getTimeStamp() - firstTs);
    }

    @Override
    public final void onOutputFormatChanged(MediaFormat mediaFormat) {
        // For AVC, csd-0 is stored as SPS and csd-1 as PPS and both go to the sink;
        // requestSyncFrame sends these same buffers again.
        if (mimeType.equals("video/avc")) {
            spsBuffer = mediaFormat.getByteBuffer("csd-0");
            ppsBuffer = mediaFormat.getByteBuffer("csd-1");
            sink.onCodecConfig(spsBuffer, ppsBuffer);
            csdReady = true;
        } else {
            csdReady = false;
        }
    }

    @Override
    public final void release() {
        csdReady = false;
        // Clears csdReady first, so requestSyncFrame stops sending the SPS and PPS that are
        // dropped below.
        if (inputSurface != null) inputSurface.release();
        inputSurface = null;
        spsBuffer = null;
        ppsBuffer = null;
    }
}
