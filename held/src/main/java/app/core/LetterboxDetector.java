/*
 * Decides whether a frame is letterboxed by asking FrameAnalyzer to scan edges in both
 * orientations and comparing the scores it returns. A first pass uses only the middle threshold
 * and returns NOT_LETTERBOX early when both orientations score above 0.3. Otherwise the other
 * thresholds are scanned and the best score per orientation is kept. The result is LETTERBOX only
 * when neither score passes 0.3 and some scan covered at least 0.8; otherwise it is UNKNOWN or
 * NOT_LETTERBOX.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class LetterboxDetector implements Function0 {
    public final FrameAnalyzer analyzer;
    public final int width;
    public final int height;
    public final int rowStride;

    public LetterboxDetector(FrameAnalyzer analyzer, int width, int height, int rowStride) {
        this.analyzer = analyzer;
        this.width = width;
        this.height = height;
        this.rowStride = rowStride;
    }

    @Override // app.core.Action3
    public final Object invoke() {
        float horizontalScore = 0.0f;
        float verticalScore = 0.0f;
        float maxCoverage = 0.0f;
        // Each pass stores result[1] as the score for its orientation and keeps the largest
        // result[3] seen as coverage.
        for (int i = 0; i < 2; i++) {
            boolean isHorizontal = FrameAnalyzer.ORIENTATIONS[i];
            float[] result = this.analyzer.scanEdges(isHorizontal, this.width, this.height, this.rowStride, FrameAnalyzer.THRESHOLDS[1]);
            if (isHorizontal) {
                horizontalScore = result[1];
            } else {
                verticalScore = result[1];
            }
            maxCoverage = Math.max(maxCoverage, result[3]);
        }
        if (horizontalScore > 0.3f && verticalScore > 0.3f) {
            return LetterboxState.NOT_LETTERBOX;
        }
        // Retry with the remaining thresholds.
        for (int orientation = 0; orientation < 2; orientation++) {
            boolean horizontalPass = FrameAnalyzer.ORIENTATIONS[orientation];
            for (int threshold = 0; threshold < 3; threshold++) {
                // Threshold 1 was already scanned above, so each orientation gets two more scans,
                // four in all.
                if (threshold != 1) {
                    float[] retry = this.analyzer.scanEdges(horizontalPass, this.width, this.height, this.rowStride, FrameAnalyzer.THRESHOLDS[threshold]);
                    if (horizontalPass) {
                        // Scores only ever rise, so an orientation that failed at the middle
                        // threshold can still pass at another one.
                        horizontalScore = Math.max(horizontalScore, retry[1]);
                    } else {
                        verticalScore = Math.max(verticalScore, retry[1]);
                    }
                    maxCoverage = Math.max(maxCoverage, retry[3]);
                }
            }
        }
        boolean horizontalFound = horizontalScore > 0.3f;
        boolean verticalFound = verticalScore > 0.3f;
        if (horizontalFound && verticalFound) {
            return LetterboxState.NOT_LETTERBOX;
        }
        // Low coverage always gives UNKNOWN. For example, scores of 0.1 and 0.2 with coverage 0.7
        // give UNKNOWN, while the same scores with coverage 0.9 give LETTERBOX.
        if (maxCoverage < 0.8f) {
            return LetterboxState.UNKNOWN;
        }
        // When one orientation is above 0.3 and the other is not, the result is UNKNOWN.
        return (horizontalFound || verticalFound) ? LetterboxState.UNKNOWN : LetterboxState.LETTERBOX;
    }
}
