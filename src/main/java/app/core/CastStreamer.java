package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

/**
 * The web-mirror stream as the web-mirror screen sees it. stop() ends it: the open stream clients
 * (browsers, TVs) are closed. refresh() starts it over: frames still queued from an earlier
 * capture and the last frame sent are dropped as well, so a browser that reconnects gets only
 * frames of the capture that follows.
 */
public final class CastStreamer {
    public final ScreenCastApplication app;

    public CastStreamer(ScreenCastApplication app) {
        this.app = app;
    }

    public final void stop() {
        this.app.stopRemoteService();
    }

    public final void refresh() {
        this.app.getAppConfig().getFrameQueue().clear();
        ((MjpegStreamer) this.app.remoteService.getValue()).frame = null;
        stop();
    }
}
