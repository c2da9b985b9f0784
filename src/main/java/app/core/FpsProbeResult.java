package app.core;

/**
 * What FpsProbe read for one size and frame rate. Each answer is null when the codec does not
 * say: supportsFps from the performance points (API 29+), measuredFps the upper end of the
 * codec's achievable (measured) frame rates for the size, declaredSupport from
 * areSizeAndRateSupported.
 */
public final class FpsProbeResult {
    public final String codecName;
    public final int fps;
    public final Boolean supportsFps;
    public final Double measuredFps;
    public final Boolean declaredSupport;

    public FpsProbeResult(String codecName, int fps, Boolean supportsFps, Double measuredFps, Boolean declaredSupport) {
        this.codecName = codecName;
        this.fps = fps;
        this.supportsFps = supportsFps;
        this.measuredFps = measuredFps;
        this.declaredSupport = declaredSupport;
    }

    /** For example "probe enc=c2.qti.avc.encoder fps=60 pp=true ach=58.0 decl=true". */
    public final String getSummary() {
        return "probe enc=" + this.codecName + " fps=" + this.fps + " pp=" + this.supportsFps
                + " ach=" + this.measuredFps + " decl=" + this.declaredSupport;
    }
}
