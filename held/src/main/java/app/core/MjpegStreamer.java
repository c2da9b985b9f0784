package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The app's remote-service component: it serves the captured screen as JPEG frames to the sockets
 * that the web-mirror server (RokuDiscovery) hands it. "/screen_stream.mjpeg" gets a multipart
 * stream (stream), "/streamDirectRokuEco" one frame per request (streamDirect). The frames are
 * the ones the screen capture puts on the app config's frame queue; one sender thread takes them
 * in order and hands each to every stream client.
 */
public final class MjpegStreamer implements FrameSource {
    public final ScreenCastApplication app;
    /**
     * How long, in ms, a direct request waits for a frame when none is queued and none was sent
     * yet.
     */
    public int settings = 2000;
    /** The frame sent last; takeFrame and a direct request without a queued frame answer it. */
    public volatile byte[] lastFrame;
    public Thread sender;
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
        startSender();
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
            frame = this.lastFrame;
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
        this.lastFrame = frame;
        int seq = this.sequence;
        this.sequence = seq + 1;
        client.sendFrame(frame, seq, true);
    }

    @Override
    public final byte[] takeFrame() {
        return this.lastFrame;
    }

    /** Closes every stream client; the sender thread ends once no client is left. */
    public final void stop() {
        ArrayList clients = new ArrayList(this.app.getAppConfig().getClients());
        Iterator it = clients.iterator();
        while (it.hasNext()) {
            ((MjpegStreamClient) it.next()).close2();
        }
        this.app.getAppConfig().getClients().clear();
    }

    public final byte[] nextFrame() {
        Object frame = this.app.getAppConfig().getFrameQueue().pollFirst();
        return (byte[]) frame;
    }

    public final synchronized void startSender() {
        Thread thread = this.sender;
        if (thread != null && thread.isAlive()) {
            return;
        }
        Thread newSender = new Thread(new Runnable() {
            @Override
            public void run() {
                sendFrames();
            }
        }, "MjpegStreamer");
        // A daemon thread, so a stream left open never keeps the process alive on its own.
        newSender.setDaemon(true);
        this.sender = newSender;
        newSender.start();
    }

    public final void sendFrames() {
        NetworkAddressHelper config = this.app.getAppConfig();
        while (!config.getClients().isEmpty()) {
            byte[] frame = nextFrame();
            if (frame == null) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            this.lastFrame = frame;
            int seq = this.sequence;
            this.sequence = seq + 1;
            // A client still writing the previous frame skips this one (sendFrame checks its
            // streaming flag), so a slow browser never holds up the others.
            Iterator it = config.getClients().iterator();
            while (it.hasNext()) {
                ((MjpegStreamClient) it.next()).sendFrame(frame, seq, false);
            }
        }
    }
}
