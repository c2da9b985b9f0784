/*
 * Computes curve control values from two directions around a shared origin. The constructor
 * reduces start and end to unit vectors from origin and derives limitValue from the angle between
 * them. valueAt and limit use limitValue as the lower edge of a ramp scaled by gainB. The static
 * solveCurve uses no instance state and returns four control points as eight floats.
 */
package app.core;

/**
 * Tính các điểm điều khiển cho đoạn cong giữa hai hướng quanh một gốc.
 */
public final class ArcSolver {
    public long currentValue;
    public final float gainA;
    public final float gainB;

    public final float limitValue;
    public final long origin;

    public final long startPoint;
    public final long startDistance;
    public final long endDistance;
    public final long endPoint;

    public ArcSolver(final long start, final long origin, final long end, final CurveParams curve) {
        this.startPoint = start;
        this.origin = origin;
        this.endPoint = end;
        long k = Analytics.normalize(Analytics.minus(start, origin));
        this.startDistance = k;
        this.endDistance = Analytics.normalize(Analytics.minus(end, origin));
        this.gainA = curve.gainA;
        this.gainB = curve.gainB;
        float i = Analytics.dot(k, this.endDistance);
        float b = CurveMath.reference;
        float sqrt = (float) Math.sqrt(1.0f - (i * i));
        // For unit vectors, i is the cosine and sqrt the sine of their angle, so this is gainA
        // times the cotangent of the half angle. Perpendicular directions give exactly gainA,
        // while parallel or opposite directions fall back to 0 instead of dividing by a near-zero
        // sine.
        this.limitValue = sqrt > 0.001d ? ((i + 1.0f) * this.gainA) / sqrt : 0.0f;
        this.currentValue = PackedOffset.of(0.0f, 0.0f);
    }

    /**
     * Ramps from 0 at limitValue to gainB at limit(). Since limit() minus limitValue is gainB
     * times limitValue, the middle branch reduces to (f3 - limitValue) / limitValue. With
     * limitValue 2 and gainB 0.5, limit() is 3 and f3 = 2.5 gives 0.25. A zero span is caught by
     * the first branch, so the division is never reached.
     */
    public final float valueAt(float helperParam) {
        float f3 = helperParam;
        if (f3 > limit()) {
            return this.gainB;
        }
        if (f3 > this.limitValue) {
            float limit = (f3 - this.limitValue) * this.gainB;
            return limit / (limit() - this.limitValue);
        }
        return 0.0f;
    }

    public final float limit() {
        return (1.0f + this.gainB) * this.limitValue;
    }

    public static CurveResult solveCurve(
            float alpha,
            float k,
            long start,
            long tStart,
            long cStart,
            long cEnd,
            long tEnd,
            float balance
    ) {
        long k_scaled = Analytics.normalize(Analytics.minus(tStart, start));
        long tStartControl = Analytics.plus(start, Analytics.times(Analytics.times(k_scaled, alpha), 1.0f + k));
        long cMid = Analytics.div(Analytics.plus(cStart, cEnd), 2.0f);
        long cProjected = PackedOffset.of(
                CurveMath.lerp(Analytics.x(cStart), Analytics.x(cMid), k),
                CurveMath.lerp(Analytics.y(cStart), Analytics.y(cMid), k)
        );
        long cEndControlCandidate = Analytics.plus(tEnd, Analytics.times(CurveMath.direction(
                Analytics.x(cProjected) - Analytics.x(tEnd),
                Analytics.y(cProjected) - Analytics.y(tEnd)
        ), balance));
        long startToEndControl = Analytics.minus(cEndControlCandidate, tEnd);
        long normal = PackedOffset.of(-Analytics.y(startToEndControl), Analytics.x(startToEndControl));
        long l2 = PackedOffset.of(-Analytics.y(normal), Analytics.x(normal));
        float i = Analytics.dot(k_scaled, l2);
        PackedOffset m2 = null;
        // Moves cStart to where the line from tStart along k_scaled meets the line through the
        // candidate perpendicular to l2. l2 is the negated tEnd-to-candidate vector. For example,
        // k_scaled (1, 0), tStart (0, 0), l2 (1, 0) and candidate (5, 3) give (5, 0).
        // Near-parallel lines, or ratios above 10000 in magnitude, leave cStart unchanged.
        if (!(Math.abs(i) < 0.0001f)) {
            float i2 = Analytics.dot(Analytics.minus(cEndControlCandidate, tStart), l2);
            if (!(Math.abs(i) < Math.abs(i2) * 0.0001f)) {
                long tStartControlCandidate = Analytics.plus(tStart, Analytics.times(k_scaled, i2 / i));
                m2 = new PackedOffset(tStartControlCandidate);
            }
        }
        if (m2 != null) {
            cStart = m2.packed;
        }
        // One third of the way from the final cStart toward tStartControl.
        long cEndControl = Analytics.div(Analytics.plus(tStartControl, Analytics.times(cStart, 2.0f)), 3.0f);
        return new CurveResult(new float[]{
                Analytics.x(tStartControl),
                Analytics.y(tStartControl),
                Analytics.x(cEndControl),
                Analytics.y(cEndControl),
                Analytics.x(cStart),
                Analytics.y(cStart),
                Analytics.x(cEndControlCandidate),
                Analytics.y(cEndControlCandidate)
        });
    }
}
