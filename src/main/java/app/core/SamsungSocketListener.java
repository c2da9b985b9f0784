package app.core;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The web-socket listener of one Samsung remote-control channel open (SamsungTvManager.openSocket).
 * Events are handed to the main thread and ignored once a newer socket of the session was opened
 * (attemptId) or the session is no longer current. A failure on the TLS port 8002 falls back to
 * the plain port 8001 once; any other failure or a close by the TV ends the attempt.
 */
public final class SamsungSocketListener extends WebSocketListener {
    public final TvSession session;
    public final int attemptId;
    public final int port;
    public final boolean hadToken;
    public final boolean showUi;

    public SamsungSocketListener(TvSession session, int attemptId, int port, boolean hadToken, boolean showUi) {
        this.session = session;
        this.attemptId = attemptId;
        this.port = port;
        this.hadToken = hadToken;
        this.showUi = showUi;
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        SamsungTvManager.mainHandler.post(() -> {
            if (SamsungTvManager.isCurrentAttempt(this.session, this.attemptId)) {
                SamsungTvManager.handleMessage(this.session, text, this.showUi);
            }
        });
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
        SamsungTvManager.mainHandler.post(() -> {
            if (!SamsungTvManager.isCurrentAttempt(this.session, this.attemptId)) {
                return;
            }
            if (this.port == 8002) {
                this.session.attempt().setSecure(false);
                SamsungTvManager.openSocket(this.session, 8001, "", this.showUi);
            } else {
                SamsungTvManager.closeAttempt(this.session);
            }
        });
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        SamsungTvManager.mainHandler.post(() -> {
            if (SamsungTvManager.isCurrentAttempt(this.session, this.attemptId)) {
                SamsungTvManager.closeAttempt(this.session);
            }
        });
    }
}
