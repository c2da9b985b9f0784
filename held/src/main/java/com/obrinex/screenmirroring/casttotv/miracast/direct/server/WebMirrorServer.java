package com.obrinex.screenmirroring.casttotv.miracast.direct.server;

import android.util.Log;

import app.core.MjpegStreamClient;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The browser-mirror server on the app config's port (8086). "/" answers the page read from
 * assets/index.html at startup (kept in appConfig.hostAddress); the MJPEG paths hand the socket to
 * an MjpegStreamClient, which the frame dispatcher feeds from appConfig's frame queue; "/screen.jpg"
 * answers the latest captured frame once. MjpegStreamClient writes its own HTTP headers on the raw
 * socket, so this is a plain socket server rather than a NanoHTTPD one.
 */
public final class WebMirrorServer {
    public static final String TAG = "WebMirrorServer";

    public final ScreenCastApplication app;
    public volatile boolean running;
    public ServerSocket serverSocket;
    public Thread acceptThread;
    public ExecutorService workers;

    public WebMirrorServer(ScreenCastApplication app) {
        this.app = app;
    }

    public final boolean isRunning() {
        return this.running;
    }

    /** The URL a TV browser opens, e.g. http://192.168.1.5:8086. */
    public final String address() {
        return this.app.getAppConfig().getBaseUrl();
    }

    public final synchronized void start() {
        if (this.running) {
            return;
        }
        int port = this.app.getAppConfig().getServerPort();
        try {
            final ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(port));
            this.serverSocket = socket;
            this.workers = Executors.newCachedThreadPool();
            this.running = true;
            // Daemon, so a server that is never stopped does not keep the process alive.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    acceptLoop(socket);
                }
            }, "WebMirrorServerAccept");
            thread.setDaemon(true);
            this.acceptThread = thread;
            thread.start();
        } catch (Exception e) {
            Log.e(TAG, "start on port " + port + " failed", e);
            this.running = false;
            closeQuietly(this.serverSocket);
            this.serverSocket = null;
        }
    }

    public final synchronized void stop() {
        if (!this.running) {
            return;
        }
        this.running = false;
        closeQuietly(this.serverSocket);
        this.serverSocket = null;
        // close2 also removes the client from the list, so the list is copied first.
        for (Object client : new ArrayList<Object>(this.app.getAppConfig().getClients())) {
            if (client instanceof MjpegStreamClient) {
                ((MjpegStreamClient) client).close2();
            }
        }
        ExecutorService executor = this.workers;
        if (executor != null) {
            executor.shutdownNow();
        }
        this.workers = null;
        this.acceptThread = null;
    }

    public final void acceptLoop(ServerSocket socket) {
        while (this.running && !socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                ExecutorService executor = this.workers;
                if (executor == null) {
                    client.close();
                } else {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            handle(client);
                        }
                    });
                }
            } catch (SocketException e) {
                // Thrown by accept when stop closes the server socket.
                return;
            } catch (Exception e) {
                Log.w(TAG, "accept failed", e);
            }
        }
    }

    public final void handle(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                socket.close();
                return;
            }
            // Headers are read up to the blank line; none of them changes the answer.
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
            }
            String[] parts = requestLine.split(" ");
            String method = parts.length > 0 ? parts[0] : "";
            String path = parts.length > 1 ? parts[1] : "/";
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            if (!method.equals("GET") && !method.equals("HEAD")) {
                writeText(socket, "405 Method Not Allowed", "text/plain", "Method Not Allowed");
                return;
            }
            switch (path) {
                case "/":
                case "/index.html": {
                    String page = this.app.getAppConfig().getHostAddress();
                    writeText(socket, "200 OK", "text/html; charset=utf-8", page == null ? "" : page);
                    return;
                }
                case "/stream":
                case "/stream.mjpeg":
                case "/streamDirectRokuEco": {
                    MjpegStreamClient client = new MjpegStreamClient(this.app, socket);
                    client.writeHeaders();
                    // From here the frame dispatcher sends each new frame to this client; the
                    // socket stays open until the client or the server closes it.
                    this.app.getAppConfig().getClients().add(client);
                    return;
                }
                case "/screen.jpg": {
                    byte[] frame = (byte[]) this.app.getAppConfig().getFrameQueue().peekLast();
                    if (frame == null) {
                        writeText(socket, "503 Service Unavailable", "text/plain", "No frame yet");
                    } else {
                        new MjpegStreamClient(this.app, socket).writeSingleFrame(frame);
                        socket.close();
                    }
                    return;
                }
                default:
                    writeText(socket, "404 Not Found", "text/plain", "Not Found");
            }
        } catch (Exception e) {
            Log.w(TAG, "request failed", e);
            closeQuietly(socket);
        }
    }

    public static void writeText(Socket socket, String status, String type, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        String head = "HTTP/1.1 " + status + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Cache-Control: no-store, no-cache, must-revalidate, max-age=0\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
        socket.close();
    }

    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
