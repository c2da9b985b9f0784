package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

/**
 * The web-mirror stream as the web-mirror screen sees it. refresh() starts it over: frames still
 * queued from an earlier capture are dropped and the open stream clients are closed, so a browser
 * that reconnects gets only frames of the capture that follows.
 */
public final class CastStreamer {
    public final ScreenCastApplication app;

    public CastStreamer(ScreenCastApplication app) {
        this.app = app;
    }

    public final void refresh() {
        this.app.getAppConfig().getFrameQueue().clear();
        this.app.stopRemoteService();
    }
}
