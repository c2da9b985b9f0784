package app.core;

import android.util.Log;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.Supplier;

/**
 * The web-mirror HTTP server on the app config's port (8086), despite its name. The accept loop is
 * WorkerThread kind 2: "/" answers the config's page (assets/index.html with SCREEN_STREAM_ADDRESS
 * replaced), "/screen_stream.mjpeg" and "/streamDirectRokuEco" hand the socket to the streamer,
 * "/favicon.ico" the config's webp image, and anything else is redirected to the page URL.
 */
public final class RokuDiscovery {
    public final ScreenCastApplication app;
    /**
     * The app's own NetworkAddressHelper, read on every request, so the page and address it holds
     * are always the current ones.
     */
    public final Supplier<NetworkAddressHelper> config;
    /**
     * Guards the socket of the request being handled.
     */
    public final LazyValue2 lock = new LazyValue2(() -> new Object());
    public volatile boolean running;
    public ServerSocket serverSocket;
    public Socket client;
    /**
     * The app's remote-service component; the two stream paths hand their sockets to it.
     */
    public MjpegStreamer streamer;
    /**
     * Set by the first "/streamDirectRokuEco" request of a session, which reports the direct Roku
     * stream as started.
     */
    public boolean directStreamStarted;

    public RokuDiscovery(ScreenCastApplication application) {
        this.app = application;
        this.config = application::getAppConfig;
    }

    /**
     * Each call begins a new session for the direct Roku stream. The server socket is opened only
     * when the server is not already running, so repeated calls keep the one server.
     */
    public final synchronized void start() {
        this.directStreamStarted = false;
        if (this.running) {
            return;
        }
        int port = this.config.get().getServerPort();
        try {
            this.serverSocket = new ServerSocket(port);
        } catch (IOException e) {
            Log.e("RokuDiscovery", "cannot listen on port " + port, e);
            this.serverSocket = null;
            return;
        }
        this.streamer = (MjpegStreamer) this.app.remoteService.getValue();
        this.running = true;
        WorkerThread worker = new WorkerThread(2, this);
        // A daemon thread, so a server left running never keeps the process alive on its own.
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * The loop sees running cleared or the closed socket within its 50 ms accept timeout, then
     * closes the socket of the request in hand.
     */
    public final synchronized void stop() {
        this.running = false;
        this.directStreamStarted = false;
        ServerSocket socket = this.serverSocket;
        this.serverSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Called where the server must be reachable at the address shown to the user (the web-mirror
     * onboarding screen, before it shows the address). A running server and any stream it serves
     * are left as they are.
     */
    public final void pause() {
        if (!this.running) {
            start();
        }
    }

    /**
     * Whether a stream is being served: the server listens and holds the capture's projection,
     * which callers store before they send the stream thread its start and drop as they send its
     * stop, so the answer never waits on that thread. The server itself listens from the first
     * mirror tab shown, so listening alone is not a stream.
     */
    public final boolean isRunning() {
        return this.running && this.app.mediaProjection != null;
    }

    /**
     * The URL a TV browser opens, e.g. http://192.168.1.5:8086.
     */
    public final String address() {
        return this.config.get().getBaseUrl();
    }
}
