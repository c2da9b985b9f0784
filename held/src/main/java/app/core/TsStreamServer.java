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
    public final String brand;
    public final StartupAction audioSink;
    public final StartupAction videoSink;
    public final CallbackRunnable2 sessionController;
    public final LazyValue2 stringsLazy;
    public final ParcelFileDescriptor.AutoCloseInputStream tsInput;
    public final boolean lowLatency;
    public final boolean audioEnabled;
    public final int bufferSize;
    public final int chunkSize;
    public final long contentLength;
    public final BoundedWriteBuffer pipeBuffer;
    public final AtomicBoolean running;
    public volatile byte[] cachedBytes;
    public final AtomicReference activeResponse;
    public final Mp4FragmentParser syncClock;
    public final Object sessionLock;
    public boolean firstSessionStarted;
    public final Object pumpLock;
    public final Thread pumpThread;
    public volatile PumpSource activePump;
    public ScheduledThreadPoolExecutor scheduler;

    public TsStreamServer(String brand, ParcelFileDescriptor.AutoCloseInputStream tsInput, StartupAction audioSink, StartupAction videoSink, CallbackRunnable2 sessionController, boolean lowLatency, boolean audioEnabled) {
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
        this.contentLength = 5_000_000_000L;
        int capacity = lowLatency ? 32 : 64;
        this.pipeBuffer = new BoundedWriteBuffer(capacity);
        this.running = new AtomicBoolean(false);
        this.activeResponse = new AtomicReference(null);
        this.sessionLock = new Object();
        this.pumpLock = new Object();
        this.syncClock = lowLatency ? new Mp4FragmentParser(new AdCallbackAdapter(18, this), new ChatCallbacks(8, this)) : null;
        Thread t = new Thread(new PumpRunnable(11, this), "TsPumpThread");
        t.setDaemon(true);
        t.setPriority(7);
        this.pumpThread = t;
    }

    public static fi.iki.elonen.b buildStreamResponse(InputStream stream, String contentType) {
        fi.iki.elonen.b response = new fi.iki.elonen.b(HttpStatus.OK, contentType, stream, -1);
        response.a("Content-Type", contentType);
        response.a("Cache-Control", "no-store, no-cache, must-revalidate, max-age=0");
        response.a("Pragma", "no-cache");
        response.a("Expires", "0");
        response.a("Connection", "keep-alive");
        response.a("Access-Control-Allow-Origin", "*");
        response.a("Access-Control-Allow-Methods", "GET, OPTIONS");
        response.a("X-Content-Type-Options", "nosniff");
        return response;
    }

    @Override
    public final NanoHTTPD.a_2 b(Socket socket, InputStream inputStream) {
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
        return new NanoHTTPD.a_2(inputStream, socket);
    }

    @Override
    public final fi.iki.elonen.b f(NanoHTTPD.i session) {
        if (!Intrinsics.areEqual(session.f, getStrings().decode(""))) {
            return NanoHTTPD.d(HttpStatus.NOT_FOUND, "text/plain", "Not Found");
        }

        long token = -1;
        FrameBuffer oldInput = (FrameBuffer) this.activeResponse.getAndSet(null);
        if (this.lowLatency) {
            BoundedWriteBuffer buffer = this.pipeBuffer;
            ReentrantLock lock = buffer.lock;
            lock.lock();
            try {
                buffer.lastWriteId++;
                buffer.notEmpty.signalAll();
                token = buffer.lastWriteId;
            } finally {
                lock.unlock();
            }
        }
        if (oldInput != null) {
            oldInput.close();
        }

        long connectTime = System.currentTimeMillis();
        ErrorHolder holder = new ErrorHolder(0);
        DeviceReconnectTask exit = new DeviceReconnectTask(this, connectTime, holder, token);
        FrameBuffer newInput = new FrameBuffer(this.pipeBuffer, token, exit);
        holder.value = newInput;
        synchronized (this.sessionLock) {
            this.activeResponse.set(newInput);
            this.pipeBuffer.waitingForSpace = true;
        }

        this.audioSink.invoke();

        if (!this.firstSessionStarted && session.g == 1) {
            this.firstSessionStarted = true;
            if (Analytics.secondaryInstance == null) Analytics.secondaryInstance = new Analytics(2);
            Analytics analytics = Analytics.secondaryInstance;
            Intrinsics.checkNotNull(analytics);
            analytics.logEvent("Direct_Success");
            if (this.audioEnabled) {
                AdManager.setEnabled(false);
            }
            MirrorPaywallTrigger.checkForegroundReturn("mpeg_ts");
            String str = this.brand;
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
            int method = session.g;
            if (method == 6) {
                fi.iki.elonen.b r = NanoHTTPD.d(HttpStatus.OK, "text/plain", "");
                r.a("Access-Control-Allow-Origin", "*");
                r.a("Access-Control-Allow-Methods", "GET, OPTIONS, HEAD");
                r.a("Access-Control-Allow-Headers", getStrings().decode(""));
                r.a("Access-Control-Max-Age", "86400");
                r.a("Connection", "keep-alive");
                r.a("Content-Length", "0");
                return r;
            }
            int methodIndex = method == 0 ? -1 : StreamMethod.switchMap[StringFormat.ordinal(method)];
            switch (methodIndex) {
                case 1: {
                    fi.iki.elonen.b res = NanoHTTPD.d(HttpStatus.OK, getStrings().decode(""), "");
                    res.a("Content-Length", String.valueOf(this.contentLength));
                    res.a("Accept-Ranges", "none");
                    addDlnaHeaders(res);
                    return res;
                }
                case 2: {
                    this.pipeBuffer.clear();
                    EventBus.getDefault().post(new CastEvent(true));
                    fi.iki.elonen.b res = new fi.iki.elonen.b(HttpStatus.OK, getStrings().decode(""), newInput, this.contentLength);
                    res.a("Accept-Ranges", "none");
                    addDlnaHeaders(res);
                    return res;
                }
                default:
                    return NanoHTTPD.d(HttpStatus.METHOD_NOT_ALLOWED, "text/plain", "Method Not Allowed");
            }
        }

        if (Intrinsics.areEqual(brandStr, "Roku")) {
            this.pipeBuffer.clear();
            if (session.g == 1) {
                EventBus.getDefault().post(new CastEvent(true));
            }
            return buildStreamResponse(newInput, getStrings().decode(""));
        }

        this.pipeBuffer.clear();
        if (session.g == 1) {
            EventBus.getDefault().post(new CastEvent(true));
        }

        if (this.lowLatency) {
            LambdaAction activeCheck = new LambdaAction(11, this);
            StreamCompletion onComplete = new StreamCompletion(newInput, this, token);
            ThrottledStream stream = new ThrottledStream(newInput, activeCheck, onComplete);
            PumpSource pump = new PumpSource(stream);
            this.activePump = pump;
            return buildStreamResponse(pump, getStrings().decode(""));
        } else {
            return buildStreamResponse(newInput, getStrings().decode(""));
        }
    }

    public final void addDlnaHeaders(fi.iki.elonen.b response) {
        response.a("transferMode.dlna.org", "Streaming");
        String p = getStrings().decode("");
        String o = getStrings().decode("");
        response.a("contentFeatures.dlna.org",
                getStrings().decode("") + p + getStrings().decode("") + "00" + getStrings().decode("")
                + "0" + getStrings().decode("") + o);
        response.a("Cache-Control", "no-store, no-cache, must-revalidate, max-age=0");
        response.a("Pragma", "no-cache");
        response.a("Expires", "0");
        response.a("Connection", "keep-alive");
    }

    public final EcoObfs getStrings() {
        return (EcoObfs) this.stringsLazy.getValue();
    }

    public final void stopStreaming() {
        this.videoSink.invoke();
        EventBus.getDefault().post(new StreamStopEvent());
        if (this.firstSessionStarted) {
            EventBus.getDefault().post(new AudioStopEvent());
        }
    }
}
