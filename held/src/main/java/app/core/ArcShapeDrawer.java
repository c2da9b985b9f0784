/*
 * Resets the path using the scaled size and the angles 180 and 90, then draws a line to the point
 * (size, 0).
 */
package app.core;

public final class ArcShapeDrawer extends CornerDrawer {
    @Override
    public final void draw(PathBuilder pathBuilder, float f, float f2) {
        float f3 = f * f2;
        pathBuilder.reset(0.0f, f3, 180.0f, 90.0f);
        // sin 90° is 1 and sin 0° is 0, so with f 10 and f2 0.5 the size is 5 and the line ends at
        // (5, 0).
        pathBuilder.lineTo((float) (Math.sin(Math.toRadians(90.0f)) * ((double) f3)), (float) (Math.sin(Math.toRadians(0.0f)) * ((double) f3)));
    }
}
