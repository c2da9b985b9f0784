package app.core;

/**
 * One axis of the preview's size stabilizer. threshold is the screen-cutout offset on this axis
 * (scaled to the output width; 0 when there is none) and enabled says whether it is tracked;
 * anchor, streak, counter and target are its running measurement state, reset with the stabilizer.
 */
public final class AxisTracker {
    public int anchor;
    public int streak;
    public int counter;
    public int target;
    public int threshold;
    public boolean enabled;
}
