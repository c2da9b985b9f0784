/*
 * Supplies the numbers a H.264 video pipeline takes from the device's codecs. It fits an output
 * size first to a level's frame-size cap and then to the encoder's reported limits, and maps SPS
 * profile and level ids to MediaCodec constants. It also picks a decoder for a size, builds an
 * unsupported-codec message, and chooses a bitrate from a level's cap. The lookup tables are keyed
 * by level_idc or profile_idc, and unknown keys fall back to the Level 4.2 or High values. Sizes
 * are kept even through roundDownToEven and measured in 16-pixel macroblocks through
 * macroblockCount.
 */
package app.core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Iterator;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.text.StringsKt;

/** Helpers cho video pipeline: sizing output theo level H.264, map profile/level SPS sang hằng
 *  MediaCodec, chọn decoder, mức bitrate. */
public abstract class VideoCodecUtil {
    /** MaxFS (số macroblock mỗi khung) theo level_idc H.264 (Annex A). */
    public static final Object MAX_FS_BY_LEVEL = MapsKt.mapOf(
        new Pair(10, 99), new Pair(11, 396), new Pair(12, 396), new Pair(13, 396),
        new Pair(20, 396), new Pair(21, 792), new Pair(22, 1620),
        new Pair(30, 1620), new Pair(31, 3600), new Pair(32, 5120),
        new Pair(40, 8192), new Pair(41, 8192), new Pair(42, 8704),
        new Pair(50, 22080), new Pair(51, 36864), new Pair(52, 36864),
        new Pair(60, 139264), new Pair(61, 139264), new Pair(62, 139264)
    );

    /** MaxBR (kbps) theo level_idc H.264. */
    public static final Object MAX_BITRATE_BY_LEVEL = MapsKt.mapOf(
        new Pair(10, 64), new Pair(11, 192), new Pair(12, 384), new Pair(13, 768),
        new Pair(20, 2000), new Pair(21, 4000), new Pair(22, 4000),
        new Pair(30, 10000), new Pair(31, 14000), new Pair(32, 20000),
        new Pair(40, 20000), new Pair(41, 50000), new Pair(42, 50000),
        new Pair(50, 135000), new Pair(51, 240000), new Pair(52, 240000),
        new Pair(60, 240000), new Pair(61, 480000), new Pair(62, 800000)
    );

    /** VideoCapabilities dùng để kiểm tra kích thước + fps, tạo lười. */
    public static final LazyValue2 VIDEO_CAPABILITIES = new LazyValue2(new IndexedLambda(19));

    /** profile_idc → hằng AVCProfile* của MediaCodecInfo.CodecProfileLevel. */
    public static final Object AVC_PROFILE_BY_IDC = MapsKt.mapOf(
        new Pair(66, 1), new Pair(77, 2), new Pair(88, 4), new Pair(100, 8),
        new Pair(110, 16), new Pair(122, 32), new Pair(244, 64)
    );

    /** level_idc → hằng AVCLevel* của MediaCodecInfo.CodecProfileLevel. */
    public static final Object AVC_LEVEL_BY_IDC = MapsKt.mapOf(
        new Pair(10, 1), new Pair(11, 4), new Pair(12, 8), new Pair(13, 16),
        new Pair(20, 32), new Pair(21, 64), new Pair(22, 128),
        new Pair(30, 256), new Pair(31, 512), new Pair(32, 1024),
        new Pair(40, 2048), new Pair(41, 4096), new Pair(42, 8192),
        new Pair(50, 16384), new Pair(51, 32768), new Pair(52, 65536)
    );

    /** Hạ kích thước output theo MaxFS của level, rồi theo khả năng kích thước/fps của máy. */
    public static final Pair fitSizeToCodec(int width, int height, int fps, int levelIdc) {
        // The table holds macroblocks per frame. A level_idc not in it, such as 0 or 99, falls
        // back to 8704, the level 42 value.
        Integer capValue = (Integer) ((Map) MAX_FS_BY_LEVEL).get(levelIdc);
        int capMb;
        if (capValue != null) {
            capMb = capValue;
        } else {
            capMb = 8704;
        }
        // Worked case: 3840x2160 at level 42 is 240x135 = 32400 macroblocks, above 8704. scale =
        // sqrt(8704/32400) ≈ 0.518 gives 1990x1118 after even rounding, which is still 8750
        // macroblocks.
        if (macroblockCount(width, height) > capMb) {
            double scale = Math.sqrt((double) capMb / macroblockCount(width, height));
            int w = roundDownToEven((int) (width * scale));
            int h = roundDownToEven((int) (height * scale));
            // The square-root scale can leave the count above the cap because each side rounds up
            // to whole macroblocks, so each pass shrinks both sides by 2%. Here 1990x1118 becomes
            // 1950x1094, at 8418 macroblocks. The loop stops once either side reaches 320 or less,
            // even if the count is still above the cap.
            while (macroblockCount(w, h) > capMb && w > 320 && h > 320) {
                w = roundDownToEven((int) (w * 0.98));
                h = roundDownToEven((int) (h * 0.98));
            }
            Log.w("CastApV3Video",
                    new StringBuilder("v\u01b0\u1ee3t tr\u1ea7n H.264 level ").append(levelIdc).append(" (MaxFS=").append(capMb).append(") \u2014 h\u1ea1 ")
                    .append(width).append('x').append(height).append(" \u2192 ").append(w).append('x').append(h).toString());
            width = w;
            height = h;
        }
        // caps may be null; then only the level cap applies.
        MediaCodecInfo.VideoCapabilities caps = (MediaCodecInfo.VideoCapabilities) VIDEO_CAPABILITIES.getValue();
        if (caps != null && !caps.areSizeAndRateSupported(width, height, fps)) {
            Integer maxW = caps.getSupportedWidths().getUpper();
            Integer maxH = caps.getSupportedHeights().getUpper();
            double maxWidth = maxW.intValue();
            double currentWidth = width;
            double maxHeight = maxH.intValue();
            double currentHeight = height;
            // The 1.0 term means this step never enlarges. The tighter of the width and height
            // limits sets one shared scale, so the aspect ratio is kept. Only the upper width and
            // height bounds feed the scale, so a size inside them but refused for its rate keeps
            // scale 1.
            double scale = Math.min(maxWidth / currentWidth, Math.min(maxHeight / currentHeight, 1.0));
            int sw = roundDownToEven((int) (currentWidth * scale));
            int sh = roundDownToEven((int) (currentHeight * scale));
            // The log and the replacement happen only when scaling or rounding actually changed a
            // side.
            if (sw != width || sh != height) {
                Log.w("CastApV3Video",
                        "encoder m\u00e1y kh\u00f4ng nh\u1eadn " + width + "x" + height + " @" + fps
                        + "fps \u2014 h\u1ea1 \u2192 " + sw + "x" + sh);
                width = sw;
                height = sh;
            }
        }
        return new Pair(width, height);
    }

    /** Tên hiển thị của codec theo mime. */
    public static final String codecDisplayName(String mime) {
        Locale locale = Locale.ROOT;
        String lower = mime.toLowerCase(locale);
        // The switch uses the mime lowercased with Locale.ROOT, so the device locale cannot change
        // the case mapping.
        switch (lower) {
            case "video/av01":
                return "AV1";
            case "video/hevc":
                return "HEVC (H.265)";
            case "video/mp4v-es":
                return "MPEG-4";
            case "video/avc":
                return "H.264";
            case "video/x-vnd.on2.vp8":
                return "VP8";
            case "video/x-vnd.on2.vp9":
                return "VP9";
            default:
                break;
        }
        // Unlisted types lose a leading "video/" and are uppercased, so "video/x-foo" becomes
        // "X-FOO". removePrefix gets the original casing, so "VIDEO/x-foo" keeps its prefix.
        return StringsKt.removePrefix(mime, "video/").toUpperCase(locale);
    }

    /** Dựng thông báo lỗi khi không giải mã được [mime]: kèm kích thước tối đa mà decoder lớn nhất của máy hỗ trợ. */
    public static final Pair findDecoderMaxSize(int sessionW, int sessionH, String mime) {
        // Returns the message text paired with an ErrorInfo; only the message contains the largest
        // decoder size found.
        String friendlyName = codecDisplayName(mime);
        Iterator codecs = ArrayIteratorKt.iterator(new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos());
        Pair best = null;
        while (codecs.hasNext()) {
            MediaCodecInfo codec = (MediaCodecInfo) codecs.next();
            // Only decoders count. For each one, the first supported type equal to mime (ignoring
            // case) is examined, and then the inner loop ends.
            if (!codec.isEncoder()) {
                String[] supportedTypes = codec.getSupportedTypes();
                for (String type : supportedTypes) {
                    if (StringsKt.equals(type, mime, true)) {
                        Object result;
                        try {
                            // Any throwable from the capability query becomes a Result failure and
                            // then null, so that codec is skipped.
                            result = codec.getCapabilitiesForType(mime).getVideoCapabilities();
                        } catch (Throwable e) {
                            result = ResultKt.createFailure(e);
                        }
                        if (result instanceof Result.Failure) {
                            result = null;
                        }
                        MediaCodecInfo.VideoCapabilities caps = (MediaCodecInfo.VideoCapabilities) result;
                        if (caps == null) {
                            break;
                        }
                        Integer maxW = caps.getSupportedWidths().getUpper();
                        Integer maxH = caps.getSupportedHeights().getUpper();
                        // giữ decoder có w×h lớn nhất
                        if (best != null) {
                            long w = maxW.intValue();
                            long area = w * maxH.intValue();
                            long bestW = ((Number) best.getFirst()).intValue();
                            if (area <= ((Number) best.getSecond()).longValue() * bestW) {
                                break;
                            }
                        }
                        best = new Pair(maxW, maxH);
                        break;
                    }
                }
            }
        }
        String msg;
        // With no matching decoder the message says the format is unsupported; otherwise it gives
        // the best decoder size next to the session size.
        if (best == null) {
            msg = "m\u00e1y kh\u00f4ng h\u1ed7 tr\u1ee3 \u0111\u1ecbnh d\u1ea1ng ".concat(friendlyName);
        } else {
            msg = new StringBuilder("m\u00e1y ch\u1ec9 gi\u1ea3i m\u00e3 ").append(friendlyName).append(" t\u1edbi ").append(((Number) best.getFirst()).intValue())
                    .append('x').append(((Number) best.getSecond()).intValue()).append(", video n\u00e0y ").append(sessionW).append('x')
                    .append(sessionH).toString();
        }
        // The ErrorInfo carries the display name as its only argument, together with the
        // unsupported-codec string resource.
        ErrorInfo errorInfo = new ErrorInfo(CollectionsKt.listOf(friendlyName), R.string.airplay_error_codec_unsupported);
        Log.w("CastApV3Video", "kh\u00f4ng gi\u1ea3i m\u00e3 \u0111\u01b0\u1ee3c: " + msg + " (mime=" + mime + ")");
        return new Pair(msg, errorInfo);
    }

    /** Map profile_idc/level_idc của SPS sang hằng MediaCodec; mặc định High / Level 4.2. */
    public static final Pair mapProfileLevel(int profileIdc, int levelIdc) {
        Integer profileKey = profileIdc;
        Object profiles = AVC_PROFILE_BY_IDC;
        Integer profileValue = (Integer) ((Map) profiles).get(profileKey);
        // The fallbacks are 8, AVCProfileHigh, and 8192, AVCLevel42. mapProfileLevel(100, 41)
        // gives (8, 4096).
        int profile = profileValue != null ? profileValue.intValue() : 8;
        Integer levelValue = (Integer) ((Map) AVC_LEVEL_BY_IDC).get(levelIdc);
        int level = levelValue != null ? levelValue.intValue() : 8192;
        // The warning fires only for a positive unknown profile_idc; 0 or a negative value falls
        // back to High silently. Unknown levels fall back with no log.
        if (((Map) profiles).get(profileIdc) == null && profileIdc > 0) {
            Log.w("CastApV3Video", "profile_idc " + profileIdc + " l\u1ea1 \u2014 d\u00f9ng High");
        }
        return new Pair(profile, level);
    }

    public static final int roundDownToEven(int v) {
        // Examples: 7 gives 6; 1 gives 0 and then 2; -3 gives -2 and then 2. Results are never
        // below 2.
        int e = v - v % 2;
        if (e < 2) {
            return 2;
        }
        return e;
    }

    /** Tên decoder đầu tiên cho [mime] hỗ trợ kích thước [width]×[height], hoặc null. */
    public static final String findDecoderName(int width, int height, String mime) {
        // Returns the first decoder, in MediaCodecList order, that reports isSizeSupported for
        // width×height; no later codec is checked after a match.
        Iterator codecs = ArrayIteratorKt.iterator(new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos());
        while (true) {
            if (!codecs.hasNext()) {
                return null;
            }
            Object supported = null;
            MediaCodecInfo codec = (MediaCodecInfo) codecs.next();
            if (!codec.isEncoder()) {
                String[] supportedTypes = codec.getSupportedTypes();
                for (String type : supportedTypes) {
                    if (StringsKt.equals(type, mime, true)) {
                        Object result;
                        try {
                            MediaCodecInfo.VideoCapabilities caps = codec.getCapabilitiesForType(mime)
                                    .getVideoCapabilities();
                            // Null capabilities or a thrown query leave supported null, which
                            // counts as not supported.
                            if (caps != null) {
                                result = caps.isSizeSupported(width, height);
                            } else {
                                result = null;
                            }
                        } catch (Throwable e) {
                            result = ResultKt.createFailure(e);
                        }
                        if (!(result instanceof Result.Failure)) {
                            supported = result;
                        }
                        if (Objects.equals((Boolean) supported, Boolean.TRUE)) {
                            return codec.getName();
                        }
                        // A matching type that fails the size check ends the inner loop, and the
                        // outer loop moves on to the next codec.
                        break;
                    }
                }
            }
        }
    }

    /** Bitrate (bps) theo MaxBR của level; level lạ dùng mức của 4.2, fps ≥ 100 tăng 25%. */
    public static final long levelBitrate(int level, int fps) {
        Integer levelKey = level;
        Object bitrates = MAX_BITRATE_BY_LEVEL;
        Integer maxBitrate = (Integer) ((Map) bitrates).get(levelKey);
        // Level 41 at 120 fps gives 50000 kbps × 1000 × 1.25 = 62,500,000 bps. An unknown level at
        // 30 fps uses level 42's 50000 kbps, which is 50,000,000 bps. 99 fps gets no increase.
        return (long) ((maxBitrate != null ? maxBitrate.intValue()
                : ((Number) MapsKt.getValue((Map) bitrates, Integer.valueOf(42))).intValue()) * 1000L * (fps >= 100 ? 1.25 : 1.0));
    }

    public static final int macroblockCount(int w, int h) {
        // Each side rounds up to whole 16-pixel macroblocks: 1920x1080 is 120 columns by 68 rows,
        // 8160 in all. Any side from 1 to 16 counts as one.
        int columns = (w + 15) / 16;
        return (h + 15) / 16 * columns;
    }
}
