/*
 * Background thread whose run() does the job selected by kind: kind 2 runs a small HTTP server
 * loop for a RokuDiscovery target, kind 4 invokes a Function0 target, and other kinds return at
 * once. The server loop accepts one connection at a time and stores it in the target's client
 * field. It reads the request line and routes by path to sendHtmlPage, sendRedirect, sendWebpImage
 * or the target's MjpegStreamer. The loop runs while the thread is not interrupted and the
 * target's running flag is set. It shares the target's serverSocket, client, directStreamStarted
 * flag and lock.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class WorkerThread extends Thread {
    /**
     * Selects the branch of run() and so the type target must have: RokuDiscovery for 2, Function0
     * for 4.
     */
    public final int kind;
    public final Object target;

    // The ExoPlayer decoder constructor (kind 3) moved to held/copies/app/core/WorkerThread.roles.java.

    public WorkerThread(Closeable closeable, String name, int kind) {
        // Names the thread and stores the Closeable as target.
        super(name);
        this.kind = kind;
        this.target = closeable;
    }

    public WorkerThread(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Answers /favicon.ico with headers declaring image/webp and connection close, followed by the
     * favicon bytes taken from the target's config.
     */
    public void sendWebpImage(Socket socket) throws IOException {
        OutputStreamWriter outputStreamWriter = null;
        OutputStreamWriter outputStreamWriter2 = new OutputStreamWriter(socket != null ? socket.getOutputStream() : null, "UTF8");
        try {
            outputStreamWriter2.write("HTTP/1.1 200 OK\r\n");
            outputStreamWriter2.write("Content-Type: image/webp\r\n");
            outputStreamWriter2.write("Connection: close\r\n");
            outputStreamWriter2.write("\r\n");
            // The writer must be flushed before the raw image write: it buffers, so without this
            // flush the image bytes could reach the socket ahead of the headers.
            outputStreamWriter2.flush();
            byte[] favicon = (byte[]) ((RokuDiscovery) this.target).config.get().favicon.getValue();
            // A null favicon sends the headers with an empty body.
            if (favicon != null && socket != null) {
                OutputStream outputStream = socket.getOutputStream();
                if (outputStream != null) {
                    outputStream.write(favicon);
                }
            }
            if (socket != null) {
                OutputStream outputStream2 = socket.getOutputStream();
                if (outputStream2 != null) {
                    outputStream2.flush();
                }
            }
            // Closing the writer closes the socket's output stream, which in Java also closes the
            // socket and ends the connection.
            outputStreamWriter2.close();
        } catch (Throwable th) {
            outputStreamWriter = outputStreamWriter2;
            // On any failure the writer is still flushed and closed. Errors from that cleanup are
            // attached as suppressed to the original throwable, which is rethrown.
            try {
                outputStreamWriter.flush();
                outputStreamWriter.close();
            } catch (Throwable th2) {
                kotlin.ExceptionsKt.addSuppressed(th, th2);
            }
            throw th;
        }
    }

    /**
     * Serves the page with headers that forbid caching, so each visit fetches a fresh copy. The
     * body is the template held in the config's hostAddress, with the stream path filled in.
     */
    public void sendHtmlPage(Socket socket) throws IOException {
        OutputStreamWriter outputStreamWriter;
        RokuDiscovery service = (RokuDiscovery) this.target;
        OutputStreamWriter outputStreamWriter2 = new OutputStreamWriter(socket.getOutputStream(), "UTF8");
        try {
            outputStreamWriter2.write("HTTP/1.1 200 OK\r\n");
            outputStreamWriter2.write("Content-Type: text/html\r\n");
            outputStreamWriter2.write("Cache-Control: no-cache, no-store, must-revalidate\r\n");
            outputStreamWriter2.write("Pragma: no-cache\r\n");
            outputStreamWriter2.write("Expires: 0\r\n");
            outputStreamWriter2.write("Connection: keep-alive\r\n");
            outputStreamWriter2.write("\r\n");
            String pageTemplate = service.config.get().hostAddress;
            Intrinsics.checkNotNull(pageTemplate);
            // Only the first SCREEN_STREAM_ADDRESS occurrence becomes /screen_stream.mjpeg; later
            // ones stay as they are. The replacement contains no $ or backslash, so replaceFirst
            // inserts it literally.
            Pattern addressPattern = Pattern.compile("SCREEN_STREAM_ADDRESS");
            Intrinsics.checkNotNullExpressionValue(addressPattern, "compile(...)");
            String page = addressPattern.matcher(pageTemplate).replaceFirst("/screen_stream.mjpeg");
            Intrinsics.checkNotNullExpressionValue(page, "replaceFirst(...)");
            outputStreamWriter2.write(page);
            outputStreamWriter2.write("\r\n");
            outputStreamWriter2.flush();
            outputStreamWriter2.close();
        } catch (Throwable th) {
            outputStreamWriter = outputStreamWriter2;
            // Same flush, close and rethrow cleanup as in sendWebpImage.
            try {
                outputStreamWriter.flush();
                outputStreamWriter.close();
            } catch (Throwable th2) {
                kotlin.ExceptionsKt.addSuppressed(th, th2);
            }
            throw th;
        }
    }

    /**
     * Answers with a 301 to the config's pageUrl(). It is used for requests without a path and for
     * unknown paths.
     */
    public void sendRedirect(Socket socket) throws IOException {
        OutputStreamWriter outputStreamWriter = null;
        OutputStreamWriter outputStreamWriter2 = new OutputStreamWriter(socket != null ? socket.getOutputStream() : null, "UTF8");
        try {
            outputStreamWriter2.write("HTTP/1.1 301 Moved Permanently\r\n");
            outputStreamWriter2.write("Location: " + ((RokuDiscovery) this.target).config.get().pageUrl() + "\r\n");
            outputStreamWriter2.write("Connection: close\r\n");
            outputStreamWriter2.write("\r\n");
            outputStreamWriter2.flush();
            outputStreamWriter2.close();
        } catch (Throwable th) {
            outputStreamWriter = outputStreamWriter2;
            try {
                outputStreamWriter.flush();
                outputStreamWriter.close();
            } catch (Throwable th2) {
                kotlin.ExceptionsKt.addSuppressed(th, th2);
            }
            throw th;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (kind) {
                // Kinds 0, 1 and 3 and the default (JmDNS probe state machines, an ExoPlayer decoder loop,
                // the Mobile Ads URL pinger) moved to held/copies/app/core/WorkerThread.roles.java: copies
                // of library internals nothing live uses.
                case 2:
                    RokuDiscovery server = (RokuDiscovery) target;
                    // Failed accepts in a row; reset after a timeout or a handled request
                    int failedAccepts = 0;
                    // Checked once per iteration. The 50 ms accept timeout below makes an idle
                    // loop recheck interrupt and running about every 50 ms.
                    while (!isInterrupted() && server.running) {
                        // Cleared before each accept so the field holds only the connection
                        // currently being handled.
                        server.client = null;
                        ServerSocket socket = server.serverSocket;
                        // A missing server socket ends the loop and falls through to the final
                        // cleanup.
                        if (socket == null) {
                            break;
                        }
                        Socket clientSocket;
                        try {
                            socket.setSoTimeout(50);
                            clientSocket = socket.accept();
                        } catch (SocketTimeoutException e4) {
                            failedAccepts = 0;
                            continue;
                        } catch (Exception e5) {
                            // Other accept errors retry after 200 ms while the socket stays open,
                            // up to 19 times in a row. The 20th consecutive error, a closed
                            // socket, or an interrupt during the sleep ends the loop.
                            failedAccepts++;
                            if (failedAccepts < 20 && !socket.isClosed()) {
                                try {
                                    Thread.sleep(200);
                                    continue;
                                } catch (InterruptedException e6) {
                                }
                            }
                            break;
                        }
                        failedAccepts = 0;
                        server.client = clientSocket;
                        try {
                            Socket client = server.client;
                            if (client != null) {
                                // The client has five seconds to send its request line. On
                                // silence, readLine throws, and the catch below closes the
                                // connection.
                                client.setSoTimeout(5000);
                            }
                            // Only the first line is read; the rest of the request is ignored.
                            String line = new BufferedReader(new InputStreamReader(client != null ? client.getInputStream() : null, "UTF8")).readLine();
                            if (client != null) {
                                // Back to no timeout, so long-running stream handlers are not cut
                                // off by the read limit.
                                client.setSoTimeout(0);
                            }
                            // Only request lines starting with uppercase GET are handled. Any
                            // other line, or end of stream, closes the connection.
                            if (line != null && StringsKt.startsWith(line, "GET", false)) {
                                // Splits on each single space: "GET /favicon.ico HTTP/1.1" gives
                                // [GET, /favicon.ico, HTTP/1.1]. "GET  /" with two spaces gives
                                // [GET, , /], whose empty path gets redirected.
                                Pattern compile = Pattern.compile(" ");
                                Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                                Matcher matcher = compile.matcher(line);
                                List list;
                                if (!matcher.find()) {
                                    list = CollectionsKt.listOf(line.toString());
                                } else {
                                    ArrayList distinctList = new ArrayList(10);
                                    int size = 0;
                                    do {
                                        distinctList.add(line.subSequence(size, matcher.start()).toString());
                                        size = matcher.end();
                                    } while (matcher.find());
                                    distinctList.add(line.subSequence(size, line.length()).toString());
                                    list = distinctList;
                                }
                                // Drop trailing empty parts
                                Collection collection = CollectionsKt.emptyList();
                                if (!list.isEmpty()) {
                                    ListIterator listIterator = list.listIterator(list.size());
                                    while (listIterator.hasPrevious()) {
                                        if (((String) listIterator.previous()).length() != 0) {
                                            // Keeps everything up to the last non-empty part, so
                                            // "GET " yields just [GET]. If every part is empty,
                                            // the result stays the empty list.
                                            collection = CollectionsKt.take(list, listIterator.nextIndex() + 1);
                                            break;
                                        }
                                    }
                                }
                                String[] requestParts = (String[]) collection.toArray(new String[0]);
                                // Fewer than two parts means no path, so the client is redirected
                                // to the page.
                                if (requestParts.length < 2) {
                                    sendRedirect(server.client);
                                } else {
                                    String path = requestParts[1];
                                    if ("/".equals(path)) {
                                        sendHtmlPage(server.client);
                                        // Every page load re-posts these events when the matching
                                        // preference is set. It also logs one analytics event,
                                        // creating the shared Analytics instance on first use.
                                        if (PrefsStore.getBoolean("OPEN_WEB_MIRROR", false)) {
                                            // The web-mirror screens' sticky subscribers (onShowPaywallCs) take this one.
                                            EventBus.getDefault().postSticky(new ShowPaywallEvent());
                                            EventBus.getDefault().post(new OpenWebMirrorEvent());
                                        }
                                        if (PrefsStore.getBoolean("POST_START_WEB_BROWSER", false)) {
                                            EventBus.getDefault().postSticky(new StartWebBrowserEvent());
                                        }
                                        if (Analytics.secondaryInstance == null) {
                                            Analytics.secondaryInstance = new Analytics(2);
                                        }
                                        Analytics applicationReceiverAnalytics = Analytics.secondaryInstance;
                                        Intrinsics.checkNotNull(applicationReceiverAnalytics);
                                        applicationReceiverAnalytics.logEvent("Open_Link_Web_ON_Browser");
                                    } else if ("/screen_stream.mjpeg".equals(path)) {
                                        // Streams on this thread, so no new connection is accepted
                                        // until stream() returns.
                                        MirrorPaywallTrigger.checkForegroundReturn("mjpeg");
                                        RokuDiscovery server2 = (RokuDiscovery) target;
                                        MjpegStreamer httpServ = server2.streamer;
                                        if (httpServ != null) {
                                            httpServ.stream(server2.client);
                                        }
                                    } else if ("/streamDirectRokuEco".equals(path)) {
                                        // Only while directStreamStarted is false, the request
                                        // logs two analytics events, deactivates AdManager, sets
                                        // the flag and posts a sticky CastEvent(false). Once the
                                        // flag is set, later requests only stream.
                                        if (!((RokuDiscovery) target).directStreamStarted) {
                                            if (Analytics.secondaryInstance == null) {
                                                Analytics.secondaryInstance = new Analytics(2);
                                            }
                                            Analytics applicationReceiverAnalytics2 = Analytics.secondaryInstance;
                                            Intrinsics.checkNotNull(applicationReceiverAnalytics2);
                                            applicationReceiverAnalytics2.logEvent("Direct_Roku_Stream_Success");
                                            if (Analytics.secondaryInstance == null) {
                                                Analytics.secondaryInstance = new Analytics(2);
                                            }
                                            Analytics applicationReceiverAnalytics3 = Analytics.secondaryInstance;
                                            Intrinsics.checkNotNull(applicationReceiverAnalytics3);
                                            applicationReceiverAnalytics3.logEvent("Direct_Success");
                                            AdManager.setActive(false);
                                            ((RokuDiscovery) target).directStreamStarted = true;
                                            EventBus.getDefault().postSticky(new CastEvent(false));
                                            MirrorPaywallTrigger.checkForegroundReturn("mjpeg_roku");
                                        }
                                        RokuDiscovery server3 = (RokuDiscovery) target;
                                        MjpegStreamer httpServ2 = server3.streamer;
                                        if (httpServ2 != null) {
                                            // Passes the streamer's own settings along with the
                                            // current connection.
                                            httpServ2.streamDirect(server3.client, httpServ2.settings);
                                        }
                                    } else if ("/favicon.ico".equals(path)) {
                                        sendWebpImage(server.client);
                                    } else {
                                        sendRedirect(server.client);
                                    }
                                }
                            } else if (client != null) {
                                client.close();
                            }
                        } catch (Exception e3) {
                            // Any failure while reading or answering closes the current
                            // connection, and the loop goes on to the next accept.
                            Socket socket6 = server.client;
                            if (socket6 != null) {
                                socket6.close();
                            }
                        }
                    }
                    // After the loop ends, the last connection is closed while holding the
                    // server's lock, and close errors are ignored.
                    Object lock = server.lock.getValue();
                    synchronized (lock) {
                        try {
                            Socket socket8 = server.client;
                            if (socket8 != null) {
                                socket8.close();
                            }
                        } catch (Exception e7) {
                        }
                    }
                    return;
                // Kind 4 runs the target function on this thread, then the thread ends.
                case 4:
                    ((Function0) target).invoke();
                    return;
                // Other kinds do nothing, and the thread ends at once.
                default:
                    return;
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Lets checked exceptions from the handlers leave run() unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so any Throwable, checked or not, is thrown
        // unchanged. The RuntimeException return type only lets the caller write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
