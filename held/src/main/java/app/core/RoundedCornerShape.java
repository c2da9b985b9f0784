/*
 * Builds one quarter-circle corner path with radius f2 * f, an arc that starts at 180° and sweeps
 * 90° inside a box twice the radius wide.
 */
package app.core;

public final class RoundedCornerShape extends ContextProbe {
    @Override
    public final void buildPath(PathBuilder pathBuilder, float f, float f2) {
        float f3 = f2 * f;
        pathBuilder.reset(0.0f, f3, 180.0f, 90.0f);
        pathBuilder.addArc(0.0f, 0.0f, f3 * 2.0f, f3 * 2.0f, 180.0f, 90.0f);
    }
}
