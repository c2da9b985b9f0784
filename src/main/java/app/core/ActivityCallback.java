package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * VideoCastActivity's activityCallback (kind 2). The screen keeps it from construction; nothing
 * in the app calls into it.
 */
public final class ActivityCallback {
    public final int kind;
    public final VideoCastActivity activity;

    public ActivityCallback(int kind, VideoCastActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
