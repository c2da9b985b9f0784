/*
 * Opens a video file, takes its first video track, and works out an output size, frame rate and
 * bitrate. It then builds a video/avc encoder with an input surface, a GL layer that draws into
 * that surface, and a decoder that renders onto the GL layer's own input surface. These are
 * returned together as a DecodeSession. The order matters: the encoder surface must exist before
 * the GL layer, and the GL layer before the decoder is configured. A missing track, unreadable
 * size or unexpected error yields null, and an unsupported format throws EcoApV3UnsupportedMedia.
 * On any failure, everything created so far is released.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.video.EcoApV3UnsupportedMedia;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.Callable;
import kotlin.text.StringsKt;
import kotlin.ResultKt;

public final class VideoEncodeTask implements Callable {
    public final String path;
    /**
     * maxWidth and maxHeight bound the upright frame passed to scaleToFit; profileLevel and
     * quality are forwarded to the encoder setup, and quality also to fitSizeToCodec and the
     * session.
     */
    public final int maxWidth;
    public final int maxHeight;
    public final int profileLevel;
    public final int quality;


    public VideoEncodeTask(String path,int maxWidth, int maxHeight,int profileLevel, int quality) {
        this.path = path;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.profileLevel = profileLevel;
        this.quality = quality;
    }

    /** Đọc header + dựng decoder/encoder/cầu GL. Lỗi được phân loại rõ. */
    @Override
    public final Object call() throws EcoApV3UnsupportedMedia, IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        Surface inputSurface = null;
        GlLayer gl = null;
        // Set only just before the session is returned; the finally block releases resources only
        // while it is false, so on success the session owns them.
        boolean ok = false;
        try {
            int trackIndex;
            try {
                extractor.setDataSource(path);
            } catch (Throwable t) {
                // The extension is lowercased text after the last dot, for example "clip.MKV"
                // gives "mkv". A path without a dot gives "", which produces the generic message,
                // as does any extension longer than 5 characters.
                String ext = StringsKt.substringAfterLast(path, '.', "").toLowerCase(Locale.ROOT);
                final boolean validExt = !StringsKt.isBlank(ext) && ext.length() <= 5;
                final String msg = validExt
                        ? "định dạng ." + ext + " không được hỗ trợ trên thiết bị này"
                        : "định dạng video này không được hỗ trợ trên thiết bị này";
                throw new EcoApV3UnsupportedMedia(msg,
                        new ErrorInfo(
                                AtomicHelper.singletonList(validExt ? "." + ext : "video"),
                                R.string.airplay_error_codec_unsupported));
            }
            int videoTrack = -1;
            MediaFormat in = null;
            // Picks the first track whose mime contains "video/", matched case-sensitively; any
            // later video tracks are ignored.
            for (int ti = 0; ti < extractor.getTrackCount(); ti++) {
                MediaFormat f = extractor.getTrackFormat(ti);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && StringsKt.contains(mime, "video/", false)) {
                    videoTrack = ti;
                    in = f;
                    break;
                }
            }
            // No video track returns null without throwing; the finally block still releases the
            // extractor.
            if (videoTrack < 0) {
                Log.e("EcoApV3Video", "không có track video: " + path);
                return null;
            }
            trackIndex = videoTrack;
            MediaFormat format = in;
            extractor.selectTrack(trackIndex);

            int srcW = MathUtil.getInteger(format, MediaFormat.KEY_WIDTH, 0);
            int srcH = MathUtil.getInteger(format, MediaFormat.KEY_HEIGHT, 0);
            if (srcW <= 0 || srcH <= 0) {
                Log.e("EcoApV3Video", "không đọc được kích thước video: " + path);
                return null;
            }
            int rotation = MuxerTasks.getRotation(format, path);
            int displayW = srcW;
            int displayH = srcH;
            // For a quarter-turn rotation the upright size swaps width and height, for example
            // 1920x1080 at 90 becomes 1080x1920. The GL layer still receives the source size plus
            // the rotation.
            if (rotation == 90 || rotation == 270) { displayW = srcH; displayH = srcW; }

            Pair2<Integer, Integer> fit = DeviceUtils.scaleToFit(
                    displayW, displayH, maxWidth, maxHeight);

            // Missing frame rate defaults to 30, and the encoder rate is clamped to 1..30 (60
            // becomes 30), while the session receives the unclamped value.
            int frameRateMaxValue = MathUtil.getInteger(format, MediaFormat.KEY_FRAME_RATE, 30);
            int outFps = MathCtl.clamp(frameRateMaxValue, 1, 30);
            Pair2<Integer, Integer> codecFitSize = VideoCodecUtil.fitSizeToCodec(fit.first, fit.second, outFps, quality);
            int outW = codecFitSize.first;
            int outH = codecFitSize.second;

            // Example: 1280x720 at 30 fps gives 1280*720*30*65/1000 = 1,797,120 bps, and 640x360
            // at 30 gives 449,280, raised to the 1,000,000 floor. The long cast keeps the product
            // from overflowing int.
            long targetBps = MathCtl.clamp(
                    (long) outW * outH * outFps * 65L / 1000,
                    1_000_000L, 8_000_000L);
            encoder = MediaCodec.createEncoderByType("video/avc");
            MediaHelper.configureAvcEncoder(encoder, outW, outH, outFps, (int) targetBps, profileLevel, quality);
            // MediaCodec requires createInputSurface after configure and before start.
            inputSurface = encoder.createInputSurface();
            encoder.start();

            gl = Analytics.createGlLayer(inputSurface, srcW, srcH, outW, outH, rotation);
            // A null GL layer becomes an IllegalStateException, which the outer catch logs and
            // turns into null.
            if (gl == null) throw new IllegalStateException("không dựng được cầu GL");

            try {
                // Clears the rotation key on the format handed to the decoder below, since
                // rotation was already passed to the GL layer; a failure here is ignored.
                format.setInteger("rotation-degrees", 0);
            } catch (Throwable t) {
                ResultKt.createFailure(t);
            }

            // Codec giải mã phải khớp mime nguồn.
            String mime = format.getString(MediaFormat.KEY_MIME);
            // If no decoder handles the source mime at this size, findDecoderMaxSize supplies the
            // message and ErrorInfo for the thrown exception.
            String decoderName = VideoCodecUtil.findDecoderName(srcW, srcH, mime);
            if (decoderName == null) {
                Pair2<String, ErrorInfo> decodeErr = VideoCodecUtil.findDecoderMaxSize(srcW, srcH, mime);
                throw new EcoApV3UnsupportedMedia(decodeErr.first, (ErrorInfo) decodeErr.second);
            }
            decoder = MediaCodec.createByCodecName(decoderName);

            int transfer = MathUtil.getInteger(format, MediaFormat.KEY_COLOR_TRANSFER, 0);
            // ST2084 or HLG transfer marks an HDR source; only API 31 and above add a transfer
            // request to the decoder format, while older versions just log a warning.
            boolean hdrSource = (transfer == MediaFormat.COLOR_TRANSFER_ST2084)
                    || (transfer == MediaFormat.COLOR_TRANSFER_HLG);
            if (hdrSource) {
                if (Build.VERSION.SDK_INT >= 31) {
                    try {
                        format.setInteger("color-transfer-request", 3);
                    } catch (Throwable t) {
                        ResultKt.createFailure(t);
                    }
                } else {
                    Log.w("EcoApV3Video", "nguồn HDR (transfer=" + transfer + ") trên API < 31 — màu sẽ nhạt");
                }
            }
            try {
                // The decoder renders into the GL layer's input surface. If configure fails on an
                // HDR source it becomes EcoApV3UnsupportedMedia; otherwise the original error is
                // rethrown, and the outer catch turns it into null.
                decoder.configure(format, gl.inputSurface, null, 0);
            } catch (Throwable t) {
                throw hdrSource
                        ? new EcoApV3UnsupportedMedia(
                        "máy không giải mã được video HDR này (" + mime + " " + srcW + "x" + srcH + ")",
                        new ErrorInfo(
                                AtomicHelper.singletonList(VideoCodecUtil.mimeToName(mime)),
                                R.string.airplay_error_codec_unsupported))
                        : t;
            }
            decoder.start();

            long durationUs = MathUtil.getDuration(format, path);
            DecodeSession session = new DecodeSession(
                    extractor, trackIndex, decoder, encoder, inputSurface, gl,
                    outW, outH, frameRateMaxValue, durationUs, quality);
            ok = true;
            return session;
        } catch (Throwable t) {
            // Phân loại rõ: codec-không-hỗ-trợ = dự kiến (im lặng); còn lại = lỗi ngoài dự tính.
            final boolean unsupported = t instanceof EcoApV3UnsupportedMedia;
            if (!unsupported) Log.e("EcoApV3Video", "dựng chuyển mã thất bại: " + path, t);
            // Only EcoApV3UnsupportedMedia leaves the method as an exception; every other failure
            // is logged and returns null.
            if (unsupported) throw (EcoApV3UnsupportedMedia) t;
            return null;
        } finally {
            if (!ok) {
                // Releases in order: decoder, GL layer, encoder, encoder surface, then extractor,
                // each only if it was created.
                try { if (decoder != null) decoder.release(); } catch (Throwable t) { ResultKt.createFailure(t); }
                if (gl != null) gl.release();
                try { if (encoder != null) encoder.release(); } catch (Throwable t) { ResultKt.createFailure(t);}
                try { if (inputSurface != null) inputSurface.release(); } catch (Throwable t) { ResultKt.createFailure(t);}
                try { extractor.release(); } catch (Throwable t) {ResultKt.createFailure(t); }
            }
        }
    }
}
