package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The app's remote-service component: it serves the captured screen as JPEG frames to the sockets
 * that the web-mirror server (RokuDiscovery) hands it. "/screen_stream.mjpeg" gets a multipart
 * stream (stream), "/streamDirectRokuEco" one frame per request (streamDirect). The frames are the
 * ones the screen capture puts on the app config's frame queue; while running, a DispatchThread
 * takes them in order and hands each to every stream client, and repeats the last one when the
 * capture is idle.
 */
public final class MjpegStreamer implements FrameSource {
    public final ScreenCastApplication app;
    /**
     * How long, in ms, a direct request waits for a frame when none is queued and none was sent
     * yet.
     */
    public int settings = 2000;
    /** Guards running against the dispatch thread sending to the clients. */
    public final Object lock = new Object();
    public volatile boolean running;
    /** The frame sent last; idle resends, takeFrame and direct requests use it. */
    public volatile byte[] frame;
    public DispatchThread sender;
    public int sequence;

    public MjpegStreamer(ScreenCastApplication app) {
        this.app = app;
    }

    /**
     * The socket becomes a stream client: it gets the multipart headers at once and every frame
     * from then on, until it fails or stop() closes it.
     */
    public final void stream(Socket socket) {
        if (socket == null) {
            return;
        }
        MjpegStreamClient client = new MjpegStreamClient(this.app, socket);
        try {
            client.writeHeaders();
        } catch (IOException e) {
            client.close2();
            return;
        }
        this.app.getAppConfig().getClients().add(client);
        synchronized (this.lock) {
            if (!this.running) {
                this.running = true;
                DispatchThread thread = new DispatchThread(this);
                // A daemon thread, so a stream left open never keeps the process alive on its own.
                thread.setDaemon(true);
                this.sender = thread;
                thread.start();
            }
        }
    }

    /**
     * Answers one JPEG (a whole response with "Connection: close"): the oldest queued frame, else
     * the last one sent, else the first one queued within waitMs. With no frame at all the socket
     * is closed unanswered.
     */
    public final void streamDirect(Socket socket, int waitMs) {
        if (socket == null) {
            return;
        }
        MjpegStreamClient client = new MjpegStreamClient(this.app, socket);
        byte[] frame = nextFrame();
        if (frame == null) {
            frame = this.frame;
        }
        long deadline = System.currentTimeMillis() + waitMs;
        while (frame == null && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                break;
            }
            frame = nextFrame();
        }
        if (frame == null) {
            client.close2();
            return;
        }
        this.frame = frame;
        int seq = this.sequence;
        this.sequence = seq + 1;
        client.sendFrame(frame, seq, true);
    }

    @Override
    public final byte[] takeFrame() {
        return this.frame;
    }

    /** Stops the dispatch thread and closes every stream client. */
    public final void stop() {
        synchronized (this.lock) {
            this.running = false;
            DispatchThread thread = this.sender;
            this.sender = null;
            if (thread != null) {
                thread.interrupt();
            }
        }
        ArrayList clients = new ArrayList(this.app.getAppConfig().getClients());
        Iterator it = clients.iterator();
        while (it.hasNext()) {
            ((MjpegStreamClient) it.next()).close2();
        }
        this.app.getAppConfig().getClients().removeAll(clients);
    }

    public final byte[] nextFrame() {
        return (byte[]) this.app.getAppConfig().getFrameQueue().poll();
    }
}
