package app.core;

/**
 * One avatar of TrustedUsersOrbitView: its side as a fraction of the view's width, its orbit
 * radius in half-widths of the view, and its image.
 */
public final class AvatarSpec {
    public final float sizeRatio;
    public final float scale;
    public final int resId;

    public AvatarSpec(float sizeRatio, float scale, int resId) {
        this.sizeRatio = sizeRatio;
        this.scale = scale;
        this.resId = resId;
    }
}
