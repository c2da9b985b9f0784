package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * The listener VideoCastActivity hands its InterstitialAdLoader (kind 29). The loader only holds
 * it (and drops it in release()); no ad result is delivered to it.
 */
public final class InterstitialCallback {
    public final int kind;
    public final VideoCastActivity activity;

    public InterstitialCallback(int kind, VideoCastActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
