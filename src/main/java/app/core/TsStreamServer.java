/*
 * Serves a live media stream to TVs over HTTP on port 8082 using NanoHTTPD. Data is written into
 * pipeBuffer. Each accepted request closes the previous reader, makes a FrameBuffer over
 * pipeBuffer and stores it in activeResponse, so one client reads at a time. The brand decides the
 * reply: Samsung gets a fixed-length response with DLNA headers and its own OPTIONS and HEAD
 * handling, while Roku and all others get a chunked response, with low-latency mode adding a
 * throttled pump. The first GET also logs analytics, and stream requests post cast events through
 * EventBus.
 */
package app.core;

import android.os.ParcelFileDescriptor;

import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.EcoObfs;

import fi.iki.elonen.NanoHTTPD;

import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import kotlin.ResultKt;

public final class TsStreamServer extends NanoHTTPD {
    /**
     * Compared with "SAMSUNG_TV", "Roku" and "CHROME_TV" to pick both the response form and the
     * analytics event.
     */
    public final String brand;
    public final StartupAction audioSink;
    public final StartupAction videoSink;
    public final CallbackRunnable2 sessionController;
    public final LazyValue2 stringsLazy;
    public final ParcelFileDescriptor.AutoCloseInputStream tsInput;
    /**
     * Controls the buffer capacity, socket tuning in createClientHandler, whether a fragment
     * parser exists, and whether serve wraps the reader in a PumpSource.
     */
    public final boolean lowLatency;
    public final boolean audioEnabled;
    public final int bufferSize;
    public final int chunkSize;
    public final long contentLength;
    /**
     * Shared by every session and cleared on each request that reaches a stream branch.
     */
    public final BoundedWriteBuffer pipeBuffer;
    public final AtomicBoolean running;
    /**
     * Written by the parser callback on one thread and read elsewhere, hence volatile.
     */
    public volatile byte[] cachedBytes;
    /**
     * Holds the current session's FrameBuffer; serve swaps it out with getAndSet so the old one is
     * closed only once.
     */
    public final AtomicReference activeResponse;
    public final Mp4FragmentParser syncClock;
    public final Object sessionLock;
    /**
     * Set on the first GET only; stopStreaming posts AudioStopEvent only when it is true.
     */
    public boolean firstSessionStarted;
    public final Object pumpLock;
    public final Thread pumpThread;
    public volatile PumpSource activePump;
    public ScheduledThreadPoolExecutor scheduler;

    public TsStreamServer(String brand, ParcelFileDescriptor.AutoCloseInputStream tsInput, StartupAction audioSink, StartupAction videoSink, CallbackRunnable2 sessionController, boolean lowLatency, boolean audioEnabled) {
        // Fixed listening port.
        super(8082);
        Intrinsics.checkNotNullParameter(brand, "brand");
        this.brand = brand;
        this.tsInput = tsInput;
        this.audioSink = audioSink;
        this.videoSink = videoSink;
        this.sessionController = sessionController;
        this.lowLatency = lowLatency;
        this.audioEnabled = audioEnabled;
        this.stringsLazy = new LazyValue2(new DismissCallback(4));
        this.bufferSize = 32768;
        this.chunkSize = 8192;
        // Declared Content-Length for Samsung replies. 5,000,000,000 exceeds the int maximum of
        // 2,147,483,647, so it needs a long.
        this.contentLength = 5_000_000_000L;
        // Low latency gives the buffer a capacity of 32 instead of 64.
        int capacity = lowLatency ? 32 : 64;
        this.pipeBuffer = new BoundedWriteBuffer(capacity);
        this.running = new AtomicBoolean(false);
        this.activeResponse = new AtomicReference(null);
        this.sessionLock = new Object();
        this.pumpLock = new Object();
        // The init segment is kept for every new client (LambdaAction kind 11); each fragment is queued
        // with its keyframe flag as the buffer's priority.
        this.syncClock = lowLatency ? new Mp4FragmentParser(segment -> this.cachedBytes = segment, (fragment, keyframe) -> {
            this.pipeBuffer.write(fragment, fragment.length, keyframe);
            return kotlin.Unit.INSTANCE;
        }) : null;
        // The pump thread is built here but not started. As a daemon it does not keep the process
        // alive, and priority 7 puts it above the default of 5.
        Thread t = new Thread(new PumpRunnable(11, this), "TsPumpThread");
        t.setDaemon(true);
        t.setPriority(7);
        this.pumpThread = t;
    }

    /**
     * A chunked reply needs no length up front, which suits an open-ended stream. The headers turn
     * off caching and allow any origin with GET and OPTIONS.
     */
    public static NanoHTTPD.Response buildStreamResponse(InputStream stream, String contentType) {
        NanoHTTPD.Response response = NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK, contentType, stream);
        response.addHeader("Content-Type", contentType);
        response.addHeader("Cache-Control", "no-store, no-cache, must-revalidate, max-age=0");
        response.addHeader("Pragma", "no-cache");
        response.addHeader("Expires", "0");
        response.addHeader("Connection", "keep-alive");
        response.addHeader("Access-Control-Allow-Origin", "*");
        response.addHeader("Access-Control-Allow-Methods", "GET, OPTIONS");
        response.addHeader("X-Content-Type-Options", "nosniff");
        return response;
    }

    /**
     * In low latency, disables Nagle batching and asks for a 131072-byte (128 KiB) send buffer.
     * Each setting is tried on its own, so one failure does not skip the other.
     */
    @Override
    public final NanoHTTPD.ClientHandler createClientHandler(Socket socket, InputStream inputStream) {
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        if (this.lowLatency) {
            try {
                socket.setTcpNoDelay(true);
            } catch (Throwable t) {
                ResultKt.createFailure(t);
            }
            try {
                socket.setSendBufferSize(131072);
            } catch (Throwable t) {
                ResultKt.createFailure(t);
            }
        }
        return new NanoHTTPD.ClientHandler(inputStream, socket);
    }

    @Override
    public final NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        // A request for any other path gets 404 before any session state changes.
        if (!Intrinsics.areEqual(session.getUri(), getStrings().d(""))) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "Not Found");
        }

        // Stays -1 when not in low-latency mode.
        long token = -1;
        FrameBuffer oldInput = (FrameBuffer) this.activeResponse.getAndSet(null);
        if (this.lowLatency) {
            BoundedWriteBuffer buffer = this.pipeBuffer;
            ReentrantLock lock = buffer.lock;
            lock.lock();
            try {
                // Raising lastWriteId and signalling notEmpty under the buffer lock wakes blocked
                // readers. The new value, for example 8 after 7, becomes this session's token.
                buffer.lastWriteId++;
                buffer.notEmpty.signalAll();
                token = buffer.lastWriteId;
            } finally {
                lock.unlock();
            }
        }
        if (oldInput != null) {
            // The old reader is closed only after the token has moved on.
            oldInput.close();
        }

        long connectTime = System.currentTimeMillis();
        // The holder lets the exit task reach the FrameBuffer that is built after it; its value is
        // filled in right after.
        ErrorHolder holder = new ErrorHolder(0);
        DeviceReconnectTask exit = new DeviceReconnectTask(this, connectTime, holder, token);
        FrameBuffer newInput = new FrameBuffer(this.pipeBuffer, token, exit);
        holder.value = newInput;
        // The reader and waitingForSpace are set together under sessionLock, so code holding that
        // lock sees both or neither.
        synchronized (this.sessionLock) {
            this.activeResponse.set(newInput);
            this.pipeBuffer.waitingForSpace = true;
        }

        // Runs for every matched request, including HEAD and OPTIONS, before the brand checks.
        this.audioSink.invoke();

        if (!this.firstSessionStarted && session.getMethod() == NanoHTTPD.Method.GET) {
            this.firstSessionStarted = true;
            if (Analytics.secondaryInstance == null) Analytics.secondaryInstance = new Analytics(2);
            Analytics analytics = Analytics.secondaryInstance;
            Intrinsics.checkNotNull(analytics);
            analytics.logEvent("Direct_Success");
            if (this.audioEnabled) {
                // With audio enabled, ads are switched off once the first session starts.
                AdManager.setEnabled(false);
            }
            MirrorPaywallTrigger.checkForegroundReturn("mpeg_ts");
            String str = this.brand;
            // Matches on hashCode and then confirms with equals, so another brand whose hash
            // collides logs nothing extra.
            switch (str.hashCode()) {
                case -2111218073:
                    if (str.equals("CHROME_TV")) {
                        if (Analytics.secondaryInstance == null) Analytics.secondaryInstance = new Analytics(2);
                        analytics = Analytics.secondaryInstance;
                        Intrinsics.checkNotNull(analytics);
                        analytics.logEvent("Direct_Mirror_Audio_Chromecast_Success");
                    }
                    break;
                case -737649401:
                    if (str.equals("SAMSUNG_TV")) {
                        if (Analytics.secondaryInstance == null) Analytics.secondaryInstance = new Analytics(2);
                        analytics = Analytics.secondaryInstance;
                        Intrinsics.checkNotNull(analytics);
                        analytics.logEvent("Direct_Mirror_Audio_Samsung_Success");
                    }
                    break;
                case 2552967:
                    if (str.equals("Roku")) {
                        if (Analytics.secondaryInstance == null) Analytics.secondaryInstance = new Analytics(2);
                        analytics = Analytics.secondaryInstance;
                        Intrinsics.checkNotNull(analytics);
                        analytics.logEvent("Direct_Mirror_Audio_Success");
                    }
                    break;
            }
        }

        String brandStr = this.brand;
        if (Intrinsics.areEqual(brandStr, "SAMSUNG_TV")) {
            NanoHTTPD.Method method = session.getMethod();
            // Answers the CORS preflight with an empty body that may be cached for 86400 seconds
            // (one day).
            if (method == NanoHTTPD.Method.OPTIONS) {
                NanoHTTPD.Response r = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/plain", "");
                r.addHeader("Access-Control-Allow-Origin", "*");
                r.addHeader("Access-Control-Allow-Methods", "GET, OPTIONS, HEAD");
                r.addHeader("Access-Control-Allow-Headers", getStrings().d(""));
                r.addHeader("Access-Control-Max-Age", "86400");
                r.addHeader("Connection", "keep-alive");
                r.addHeader("Content-Length", "0");
                return r;
            }
            // Maps HEAD to 1 and GET to 2; anything else falls through to 405.
            int methodIndex = method == NanoHTTPD.Method.HEAD ? 1 : method == NanoHTTPD.Method.GET ? 2 : -1;
            switch (methodIndex) {
                case 1: {
                    // HEAD returns only headers: the large declared length and no range support.
                    NanoHTTPD.Response res = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, getStrings().d(""), "");
                    res.addHeader("Content-Length", String.valueOf(this.contentLength));
                    res.addHeader("Accept-Ranges", "none");
                    addDlnaHeaders(res);
                    return res;
                }
                case 2: {
                    // Clears old data so the new client starts from fresh frames.
                    this.pipeBuffer.clear();
                    EventBus.getDefault().post(new CastEvent(true));
                    // Samsung gets a fixed-length reply read from newInput, with contentLength as
                    // its declared size.
                    NanoHTTPD.Response res = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, getStrings().d(""), newInput, this.contentLength);
                    res.addHeader("Accept-Ranges", "none");
                    addDlnaHeaders(res);
                    return res;
                }
                default:
                    return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.METHOD_NOT_ALLOWED, "text/plain", "Method Not Allowed");
            }
        }

        if (Intrinsics.areEqual(brandStr, "Roku")) {
            // Roku gets the plain reader in a chunked reply, and CastEvent is posted only for GET.
            this.pipeBuffer.clear();
            if (session.getMethod() == NanoHTTPD.Method.GET) {
                EventBus.getDefault().post(new CastEvent(true));
            }
            return buildStreamResponse(newInput, getStrings().d(""));
        }

        this.pipeBuffer.clear();
        if (session.getMethod() == NanoHTTPD.Method.GET) {
            EventBus.getDefault().post(new CastEvent(true));
        }

        // In low latency the reader is wrapped in a ThrottledStream with a StreamCompletion for
        // this token, and the resulting PumpSource is kept in activePump.
        if (this.lowLatency) {
            LambdaAction activeCheck = new LambdaAction(11, this);
            StreamCompletion onComplete = new StreamCompletion(newInput, this, token);
            ThrottledStream stream = new ThrottledStream(newInput, activeCheck, onComplete);
            PumpSource pump = new PumpSource(stream);
            this.activePump = pump;
            return buildStreamResponse(pump, getStrings().d(""));
        } else {
            return buildStreamResponse(newInput, getStrings().d(""));
        }
    }

    /**
     * Marks the reply as streaming and builds contentFeatures by joining strings from getStrings
     * with the literals "00" and "0". It then repeats the no-cache and keep-alive headers.
     */
    public final void addDlnaHeaders(NanoHTTPD.Response response) {
        response.addHeader("transferMode.dlna.org", "Streaming");
        String p = getStrings().d("");
        String o = getStrings().d("");
        response.addHeader("contentFeatures.dlna.org",
                getStrings().d("") + p + getStrings().d("") + "00" + getStrings().d("")
                + "0" + getStrings().d("") + o);
        response.addHeader("Cache-Control", "no-store, no-cache, must-revalidate, max-age=0");
        response.addHeader("Pragma", "no-cache");
        response.addHeader("Expires", "0");
        response.addHeader("Connection", "keep-alive");
    }

    public final EcoObfs getStrings() {
        // The EcoObfs instance comes from the lazy holder: it is created by DismissCallback(4) on
        // first use and reused after that.
        return (EcoObfs) this.stringsLazy.getValue();
    }

    /**
     * Stops video through videoSink and posts StreamStopEvent; AudioStopEvent follows only if a
     * GET session ever started.
     */
    public final void stopStreaming() {
        this.videoSink.invoke();
        EventBus.getDefault().post(new StreamStopEvent());
        if (this.firstSessionStarted) {
            EventBus.getDefault().post(new AudioStopEvent());
        }
    }
}
