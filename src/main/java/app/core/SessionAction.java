package app.core;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.functions.Function0;

/**
 * The connection steps of a RemoteSession, chosen by kind. 0 closes the socket and streams that
 * were open when it was made (disconnect() runs it on a new thread and forgets them at once);
 * 1 connects again to the session's host; 2 opens the TLS socket with the prepared ConnectInfo,
 * starts the reader and tells the state holder how it went.
 */
public final class SessionAction implements Runnable {
    public final RemoteSession session;
    public final int kind;
    public final SSLSocket socket;
    public final InputStream inputStream;
    public final OutputStream outputStream;

    public SessionAction(RemoteSession session, int kind) {
        this.session = session;
        this.kind = kind;
        this.socket = session.socket;
        this.inputStream = session.inputStream;
        this.outputStream = session.outputStream;
    }

    @Override
    public final void run() {
        RemoteSession session = this.session;
        switch (this.kind) {
            case 0:
                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (Exception _ex) {
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception _ex) {
                }
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception _ex) {
                }
                if (session.wifiLock != null && session.wifiLock.isHeld()) {
                    session.wifiLock.release();
                }
                return;
            case 1:
                session.connecting = false;
                if (session.host != null) {
                    session.connect(session.port, session.host, session.secure);
                }
                return;
            default:
                open(session);
        }
    }

    private static void open(RemoteSession session) {
        ConnectInfo info = session.connectInfo;
        String host = session.host;
        if (info == null || host == null) {
            reportFailed(session);
            return;
        }
        SSLSocket opened = null;
        try {
            opened = (SSLSocket) info.socketFactory.createSocket(host, session.port);
            opened.startHandshake();
            session.socket = opened;
            session.inputStream = opened.getInputStream();
            session.outputStream = opened.getOutputStream();
        } catch (Exception e) {
            e.printStackTrace();
            if (opened != null) {
                try {
                    opened.close();
                } catch (Exception _ex) {
                }
            }
            session.lastError = 0;
            reportFailed(session);
            return;
        }
        session.failed = false;
        session.lastError = -1;
        if (session.wifiLock != null && !session.wifiLock.isHeld()) {
            session.wifiLock.acquire();
        }
        session.startReader();
        reportConnected(session);
    }

    /** The queued action, if any, runs on the main thread once the state is CONNECTED. */
    private static void reportConnected(RemoteSession session) {
        TaggedWrapper2 holder = session.stateHolder;
        if (holder == null) {
            return;
        }
        CastConnectionController controller = (CastConnectionController) holder.value;
        controller.state = ConnectionState.CONNECTED;
        Function0 pending = controller.pendingCallback;
        controller.pendingCallback = null;
        controller.postStateUpdate();
        if (pending != null) {
            new Handler(Looper.getMainLooper()).post(() -> pending.invoke());
        }
    }

    private static void reportFailed(RemoteSession session) {
        TaggedWrapper2 holder = session.stateHolder;
        if (holder == null) {
            return;
        }
        CastConnectionController controller = (CastConnectionController) holder.value;
        new Handler(Looper.getMainLooper()).post(controller::onConnectionFailed);
    }
}
