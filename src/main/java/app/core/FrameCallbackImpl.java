package app.core;

import android.view.Choreographer;

/**
 * The frame loop of a StaggeredAnimator (kind 0): each frame sets the animation time from the
 * first frame's timestamp, applies it, and asks for the next frame while the loop runs.
 */
public final class FrameCallbackImpl implements Choreographer.FrameCallback {
    public final int kind;
    public final StaggeredAnimator animator;

    public FrameCallbackImpl(int kind, StaggeredAnimator animator) {
        this.kind = kind;
        this.animator = animator;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        StaggeredAnimator a = animator;
        if (!a.frameScheduled) {
            return;
        }
        if (a.startFrameTime == 0L) {
            a.startFrameTime = frameTimeNanos;
        }
        a.time = (frameTimeNanos - a.startFrameTime) / 1_000_000f;
        a.applyFrame();
        if (a.frameScheduled) {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }
}
