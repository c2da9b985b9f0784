/*
 * Sends JPEG frames to one client socket over HTTP, either as a multipart stream after
 * writeHeaders or as a single response through writeSingleFrame. sendFrame hands each frame to a
 * two-thread executor as a FrameSendTask and uses the streaming flag to drop frames while one is
 * in flight. close2 marks the client closed, removes it from the app's client list and shuts down
 * the executor, the writer and the socket. Header text goes through the lazily created writer,
 * while image bytes go straight to the socket's output stream.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MjpegStreamClient {
    public final ScreenCastApplication app;
    public final Socket socket;
    public final ExecutorService executor;
    public final LazyValue2 writer;

    public volatile boolean streaming;
    public volatile boolean closed;

    /**
     * Twenty characters picked at random from lowercase letters and digits, used to separate the
     * parts in writeHeaders and writeMultipartFrame.
     */
    public final String boundary;

    public MjpegStreamClient(ScreenCastApplication app, Socket clientSocket) {
        this.app = app;
        this.socket = clientSocket;
        this.executor = Executors.newFixedThreadPool(2);
        TaskDispatcher writerFactory = new TaskDispatcher(13, this);
        this.writer = new LazyValue2(writerFactory);

        // Random multipart boundary
        char[] chars = new char[20];
        for (int i = 0; i < 20; i++) {
            chars[i] = "0123456789abcdefghijklmnopqrstuvwxyz".charAt(kotlin.random.Random.Default.nextInt(36));
        }
        boundary = new String(chars);
    }


    public void close2() {
        // Set first so sendFrame stops submitting work while the rest of the shutdown runs, and
        // shutdownNow then interrupts any tasks already running.
        this.closed = true;
        this.app.getAppConfig().getClients().remove(this);
        this.executor.shutdownNow();
        try {
            this.getWriter().close();
        } catch (IOException e) {
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        try {
            this.socket.close();
        } catch (IOException e) {
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public OutputStreamWriter getWriter() {
        return (OutputStreamWriter)this.writer.getValue();
    }

    public void sendFrame(byte[] data, int sequence, boolean isKeyFrame) {
        // The flag is set here and never cleared in this class, so every call made while it stays
        // true drops its frame.
        if (!closed && !streaming) {
            streaming = true;
            executor.submit(new FrameSendTask(isKeyFrame, data, this, sequence));
        }
    }

    public void writeHeaders() throws IOException {
        this.getWriter().write("HTTP/1.1 200 OK\r\n");



        this.getWriter().write("Content-Type: multipart/x-mixed-replace; boundary=" + this.boundary + "\r\n");
        this.getWriter().write("Cache-Control: no-store, no-cache, must-revalidate, pre-check=0, post-check=0, max-age=0\r\n");
        this.getWriter().write("Pragma: no-cache\r\n");
        this.getWriter().write("Connection: keep-alive\r\n");
        this.getWriter().write("\r\n");
        this.getWriter().flush();
    }

    public void writeMultipartFrame(byte[] frame) throws IOException {
        if (this.socket.isClosed()) return;

        // trimIndent strips the leading newline and the indentation, leaving just "Content-Length:
        // 5000" for a 5000-byte frame.
        String header = kotlin.text.StringsKt.trimIndent("\n        Content-Length: " + frame.length + "");
        this.getWriter().write("--" + this.boundary + "\r\n");
        this.getWriter().write("Content-Type: image/jpeg\r\n");
        this.getWriter().write(header);
        // Ends the Content-Length line, then the blank line that ends the part's headers.
        this.getWriter().write("\r\n\r\n");
        // The writer is flushed before the raw bytes go to the socket's stream, so the header text
        // is pushed out ahead of the image.
        this.getWriter().flush();
        this.socket.getOutputStream().write(frame);
        this.socket.getOutputStream().flush();
        this.getWriter().write("\r\n");
        this.getWriter().flush();

    }

    public void writeSingleFrame(byte[] jpeg) throws IOException {
        if (this.socket.isClosed()) return;

        this.getWriter().write("HTTP/1.1 200 OK\r\n");
        this.getWriter().write("Content-Type: image/jpeg\r\n");
        this.getWriter().write("Content-Length: " + jpeg.length + "\r\n");
        this.getWriter().write("Connection: close\r\n");
        this.getWriter().write("\r\n");
        this.getWriter().flush();
        this.socket.getOutputStream().write(jpeg);
        this.socket.getOutputStream().flush();
        this.getWriter().write("\r\n");
        this.getWriter().flush();
    }

}
