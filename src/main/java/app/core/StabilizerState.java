package app.core;

/**
 * Measurement state of the preview's black-bar detection (RenderHolder.measure): the last value
 * measured, the last row index scanned, frames seen and measurements taken, one AxisTracker per
 * axis, and whether the reading has settled (settleCount equal readings in a row). PreviewRenderer
 * and SurfaceRenderTask reset it when the rotation changes or the preview restarts.
 */
public final class StabilizerState {
    public int value;
    public int lastIndex = -1;
    public int frames;
    public int count;
    public final AxisTracker xTracker = new AxisTracker();
    public final AxisTracker yTracker = new AxisTracker();
    public boolean settled;
    public int settleCount;
}
