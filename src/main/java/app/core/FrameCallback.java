package app.core;

import android.view.Choreographer;

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.view.TrustedUsersOrbitView;

/**
 * The frame loop of TrustedUsersOrbitView: each frame advances progress by the milliseconds since
 * the previous frame (the first frame after a start only takes its timestamp), lays the avatars
 * out again, and asks for the next frame while the view runs.
 */
public final class FrameCallback implements Choreographer.FrameCallback {
    public final TrustedUsersOrbitView view;

    public FrameCallback(TrustedUsersOrbitView view) {
        this.view = view;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        TrustedUsersOrbitView v = this.view;
        if (!v.isRunning) {
            return;
        }
        if (v.lastFrameTime != 0L) {
            v.progress += (frameTimeNanos - v.lastFrameTime) / 1_000_000f;
        }
        v.lastFrameTime = frameTimeNanos;
        v.arrangeAvatars();
        if (v.isRunning) {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }
}
