package app.core;

import android.media.MediaCodecInfo;
import android.os.Build;
import android.util.Range;

import java.util.List;

/**
 * Asks the encoder the sender will use whether it can run a size at a frame rate, without
 * starting it. A missing encoder throws, so the caller counts the probe as failed.
 */
public final class FpsProbe {

    public static FpsProbeResult probe(int width, int height, int fps, ProbeSink sink) {
        MediaCodecInfo encoder = sink.encoder();
        if (encoder == null) {
            throw new IllegalStateException("no encoder for " + sink.mimeType());
        }
        MediaCodecInfo.VideoCapabilities video = encoder.getCapabilitiesForType(sink.mimeType()).getVideoCapabilities();
        Boolean supportsFps = null;
        if (Build.VERSION.SDK_INT >= 29) {
            List<MediaCodecInfo.VideoCapabilities.PerformancePoint> points = video.getSupportedPerformancePoints();
            // An empty or missing list means the codec publishes no performance points.
            if (points != null && !points.isEmpty()) {
                MediaCodecInfo.VideoCapabilities.PerformancePoint wanted = new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, fps);
                boolean covered = false;
                for (MediaCodecInfo.VideoCapabilities.PerformancePoint point : points) {
                    if (point.covers(wanted)) {
                        covered = true;
                        break;
                    }
                }
                supportsFps = covered;
            }
        }
        Double measuredFps = null;
        try {
            Range<Double> achievable = video.getAchievableFrameRatesFor(width, height);
            if (achievable != null) {
                measuredFps = achievable.getUpper();
            }
        } catch (IllegalArgumentException e) {
            // The size itself is unsupported: no measured rate.
            measuredFps = null;
        }
        Boolean declaredSupport = video.areSizeAndRateSupported(width, height, fps);
        return new FpsProbeResult(encoder.getName(), fps, supportsFps, measuredFps, declaredSupport);
    }
}
