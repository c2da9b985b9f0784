package app.core;

import android.view.View;

/**
 * One view of a StaggeredAnimator: it appears startTime ms into the animation and takes duration
 * ms to settle, rising from startOffsetY dp below, growing from startScale and tipping back from
 * rotation degrees; a non-zero wobble keeps it floating up and down by that many dp afterwards.
 */
public final class TypewriterAnimator {
    private final View view;
    private final float startTime;
    private final float duration;
    private final float startOffsetY;
    private final float startScale;
    private final float rotation;
    private final float wobble;
    private boolean shown;

    public TypewriterAnimator(View view, float startTime, float duration, float startOffsetY,
                              float startScale, float rotation, float wobble) {
        this.view = view;
        this.startTime = startTime;
        this.duration = duration;
        this.startOffsetY = startOffsetY;
        this.startScale = startScale;
        this.rotation = rotation;
        this.wobble = wobble;
    }

    /** The same with defaults for the arguments whose bit is set in mask: 16 startScale (1), 32 rotation (0), 64 wobble (0). */
    public TypewriterAnimator(View view, float startTime, float duration, float startOffsetY,
                              float startScale, float rotation, int mask) {
        this(view, startTime, duration, startOffsetY, (mask & 16) != 0 ? 1.0f : startScale,
                (mask & 32) != 0 ? 0.0f : rotation, 0.0f);
    }

    public View getView() { return view; }
    public float getStartTime() { return startTime; }
    public float getDuration() { return duration; }
    public float getStartOffsetY() { return startOffsetY; }
    public float getStartScale() { return startScale; }
    public float getRotation() { return rotation; }
    public float getWobble() { return wobble; }
    public boolean isShown() { return shown; }
    public void setShown(boolean shown) { this.shown = shown; }
}
