/*
 * Chooses an H.264 ("video/avc") encode size and checks it against the device codec's
 * capabilities. The constructor keeps the requested size if the lazily loaded codec accepts it;
 * otherwise it takes the first listed candidate that fits within the request and is supported. It
 * then derives the adjusted size from the screen's aspect ratio. fallbackToSupportedSize later
 * steps down to a strictly smaller candidate, clampBitrate limits a bitrate to the codec's range,
 * and equality uses only context, width and height.
 */
package app.core;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.util.DisplayMetrics;
import android.util.Range;
import android.view.WindowManager;

import java.util.List;
import android.util.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class DirectConfig {
    public final Context context;
    public int width;
    public int height;
    public int adjustedWidth;
    public int adjustedHeight;
    public final LazyValue2 lazyCapabilities;
    /**
     * Loaded on first getValue and may be null; isSizeSupported then answers false and
     * clampBitrate returns its input unchanged.
     */
    public final LazyValue2 avcCodecInfo;
    /**
     * List of Pair(width, height). Both search loops take the first matching entry, so list order
     * decides which fallback wins.
     */
    public final LazyValue2 candidateSizes;

    public DirectConfig(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        // Starts equal to the request and is overwritten by updateAdjustedSize once the final
        // width and height are known.
        this.adjustedWidth = width;
        this.adjustedHeight = height;
        this.lazyCapabilities = new LazyValue2(new BaseArgs(14));
        this.avcCodecInfo = new LazyValue2(new CodecInfoLoader(19, this));
        this.candidateSizes = new LazyValue2(new BaseArgs(15));
        // Fall back to the first candidate that fits into the requested size and is supported
        if (!isSizeSupported(width, height)) {
            for (final Pair pair : (List<Pair>) this.candidateSizes.getValue()) {
                int candidateWidth = ((Number) pair.first).intValue();
                final int candidateHeight = ((Number) pair.second).intValue();
                // Unlike fallbackToSupportedSize, equal sides are allowed here. E.g. for an
                // unsupported 1000x700, a 1280x720 entry is skipped as too large and a 960x540
                // entry is taken if supported. With no match, the unsupported request stays.
                if (candidateWidth > this.width || candidateHeight > this.height || !isSizeSupported(candidateWidth, candidateHeight)) {
                    continue;
                }
                this.width = candidateWidth;
                this.height = candidateHeight;
                break;
            }
        }
        updateAdjustedSize();
    }

    /**
     * Passes only if both sides lie within the codec's width and height ranges, each is a multiple
     * of the codec's alignment, and the codec's own isSizeSupported accepts the pair. For example,
     * with height alignment 16 a height of 1080 fails, since 1080 % 16 = 8. A missing codec,
     * missing video capabilities or any exception gives false.
     */
    public final boolean isSizeSupported(final int requestedWidth, final int requestedHeight) {
        try {
            final MediaCodecInfo mediaCodecInfo = (MediaCodecInfo) this.avcCodecInfo.getValue();
            if (mediaCodecInfo == null) {
                return false;
            }
            MediaCodecInfo.VideoCapabilities videoCapabilities = mediaCodecInfo.getCapabilitiesForType("video/avc").getVideoCapabilities();
            if (videoCapabilities == null) {
                return false;
            }
            Range<Integer> supportedWidths = videoCapabilities.getSupportedWidths();
            Integer lower = supportedWidths.getLower();
            Integer upper = supportedWidths.getUpper();
            // A null upper bound throws here, and the catch below turns that into false.
            Intrinsics.checkNotNullExpressionValue(upper, "getUpper(...)");
            if (requestedWidth <= upper.intValue() && lower.intValue() <= requestedWidth) {
                Range<Integer> supportedHeights = videoCapabilities.getSupportedHeights();
                lower = supportedHeights.getLower();
                upper = supportedHeights.getUpper();
                Intrinsics.checkNotNullExpressionValue(upper, "getUpper(...)");
                if (requestedHeight <= upper.intValue() && lower.intValue() <= requestedHeight) {
                    if (requestedWidth % videoCapabilities.getWidthAlignment() != 0) {
                        return false;
                    }
                    if (requestedHeight % videoCapabilities.getHeightAlignment() != 0) {
                        return false;
                    }
                    if (videoCapabilities.isSizeSupported(requestedWidth, requestedHeight)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Requires both sides strictly smaller than the current size, so each success shrinks the size
     * and the same entry can't be picked twice. E.g. at 960x540, a 960x540 entry is rejected and a
     * 640x360 one is taken if supported. With no match it returns false and leaves width, height
     * and the adjusted size alone.
     */
    public final boolean fallbackToSupportedSize() {
        Pair found = null;
        for (final Pair pair : (List<Pair>) this.candidateSizes.getValue()) {
            int candidateWidth = ((Number) pair.first).intValue();
            int candidateHeight = ((Number) pair.second).intValue();
            if (candidateWidth < this.width && candidateHeight < this.height && this.isSizeSupported(candidateWidth, candidateHeight)) {
                found = pair;
                break;
            }
        }
        if (found == null) {
            return false;
        }
        this.width = ((Number) found.first).intValue();
        this.height = ((Number) found.second).intValue();
        this.updateAdjustedSize();
        return true;
    }

    /**
     * Forces the bitrate into the codec's bitrate range: with a range of 64000 to 20000000,
     * 100000000 becomes 20000000 and 10000 becomes 64000. With no codec info, or on any exception,
     * the input comes back unchanged.
     */
    public final int clampBitrate(int bitrate) {
        try {
            final MediaCodecInfo mediaCodecInfo = (MediaCodecInfo) this.avcCodecInfo.getValue();
            if (mediaCodecInfo == null) {
                return bitrate;
            }
            MediaCodecInfo.VideoCapabilities videoCapabilities = mediaCodecInfo.getCapabilitiesForType("video/avc").getVideoCapabilities();
            if (videoCapabilities == null) {
                return bitrate;
            }
            final Range<Integer> bitrateRange = videoCapabilities.getBitrateRange();
            final Integer lower = bitrateRange.getLower();
            Intrinsics.checkNotNullExpressionValue(lower, "getLower(...)");
            int minBitrate = lower.intValue();
            final Integer upper = bitrateRange.getUpper();
            Intrinsics.checkNotNullExpressionValue(upper, "getUpper(...)");
            return RangesKt.coerceIn(bitrate, minBitrate, upper.intValue());
        }
        catch (Exception ex) {
            return bitrate;
        }
    }

    public final void updateAdjustedSize() {
        // If the window service is missing or is not a WindowManager, screen size stays 0 and the
        // adjusted size equals width and height.
        final Object systemService = this.context.getSystemService("window");
        WindowManager windowManager;
        if (systemService instanceof WindowManager) {
            windowManager = (WindowManager) systemService;
        }
        else {
            windowManager = null;
        }
        DisplayMetrics size = null;
        if (windowManager != null) {
            size = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(size);
        }
        int screenWidth = size != null ? size.widthPixels : 0;
        int screenHeight = size != null ? size.heightPixels : 0;
        int newWidth = this.width;
        int newHeight = this.height;
        if (screenWidth > 0 && screenHeight > 0) {
            // Widen one side to the screen's aspect ratio, then round both sides up to even
            final float screenRatio = (float) Math.max(screenWidth, screenHeight) / Math.min(screenWidth, screenHeight);
            final float sizeRatio = (float) newWidth / (float) newHeight;
            if (screenRatio > sizeRatio) {
                // The ratio is long side over short side, so it is at least 1 for either
                // orientation. E.g. on a 2000x1000 screen (ratio 2.0), 1280x720 (about 1.78)
                // becomes 1440x720, and 1920x800 (2.4) becomes 1920x960.
                newWidth = (int) (newHeight * screenRatio);
            }
            else if (screenRatio < sizeRatio) {
                newHeight = (int) (newWidth / screenRatio);
            }
            // Adding the remainder turns an odd value into the next even one, so 1599 becomes 1600
            // and 1600 stays 1600.
            newWidth += newWidth % 2;
            newHeight += newHeight % 2;
        }
        this.adjustedWidth = newWidth;
        this.adjustedHeight = newHeight;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof DirectConfig)) {
            return false;
        }
        final DirectConfig directConfig = (DirectConfig)o;
        // Adjusted sizes and the lazy values play no part, so configs that differ only there are
        // equal.
        if (this.context.equals(directConfig.context) && this.width == directConfig.width && this.height == directConfig.height) {
            return b;
        }
        b = false;
        return b;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, plus the constant 30 that toString
        // prints as fps, so equal configs get equal hashes.
        int result = this.context.hashCode() * 31;
        result = (result + Integer.hashCode(this.width)) * 31;
        result = (result + Integer.hashCode(this.height)) * 31;
        return Integer.hashCode(30) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DirectConfig(context=").append(this.context).append(", width=").append(this.width)
                .append(", height=");
        return builder.append(this.height).append(", fps=30)").toString();
    }
}
