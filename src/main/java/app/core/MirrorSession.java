/*
 * Starts, retries and stops one screen-mirroring session to a receiver. prepareAndStart picks
 * encoder size, bitrate and fps from the device profile, receiver caps and an fps probe, attaches
 * screen and audio sources, prepares the sender's video and audio, runs the mirror setup and then
 * starts the stream, calling throwIfCancelled between stages. startWithRetry runs it and allows
 * one more attempt for encoder_start failures, leaving attemptCount, encodeSize and
 * resourceContended set so the second call scales down. stop flags cancellation, logs play time,
 * stops the sender and then calls releaseResources, which clears the shared sender and source
 * fields.
 */
package app.core;

import android.content.Context;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3StartTimeoutException;

import gardario.Gardario;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class MirrorSession {

    public static final ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory5(0));

    public static final Set encoderStages = com.google.common.collect.ImmutableSet.copyOf(new String[]{"encoder_start", "encoder_video"});

    /**
     * Matches code=1100 or code=1101 as a whole token; startWithRetry searches the failure text
     * with it when setting resourceContended.
     */
    public static final kotlin.text.Regex ERROR_CODE_PATTERN = new kotlin.text.Regex("\\bcode=(1100|1101)\\b");

    public static final List NETWORK_ERROR_MARKERS = kotlin.collections.CollectionsKt.listOf(new String[]{"connection refused", "connection reset", "broken pipe", "i/o timeout", "no route to host", "network is unreachable", "software caused connection abort", "timed out", "unreachable", "unexpected eof", ": eof", "use of closed network connection", "connection closed", "host is down"});

    public static final kotlin.text.Regex HTTP_STATUS_PATTERN = new kotlin.text.Regex("http (\\d{3})");
    public static final kotlin.text.Regex DIGIT_PATTERN = new kotlin.text.Regex("\\d");
    public static final kotlin.text.Regex NON_SLUG_PATTERN = new kotlin.text.Regex("[^a-z# _-]");

    public final Context context;
    public final boolean reportTiming;
    public final LazyValue2 lazyHolder;
    /**
     * Stream start in elapsedRealtime milliseconds; stop swaps it to 0 with getAndSet so play time
     * is logged at most once per recorded start, and 0 means there is nothing to log.
     */
    public final AtomicLong streamStartMs;

    public final AtomicBoolean started;
    /**
     * stop sets this latch's status to STOP; startWithRetry refuses to retry once it is done and
     * waits up to 500 ms on its CountDownLatch before retrying.
     */
    public final StopLatch stopLatch;

    /**
     * Sender built by each prepareAndStart call; set to null by releaseResources and before a
     * retry.
     */
    public EcoAirPlaySender pipeline;

    /**
     * Screen and internal audio sources outlive a failed attempt: prepareAndStart reuses them when
     * non-null, and releaseResources is what sets them to null.
     */
    public ScreenSource captureSource;

    public InternalAudioSource audioCapture;

    /**
     * Size and fps of the last encoder that prepared successfully; a retry reads it as the ceiling
     * to step below.
     */
    public volatile PreparedEncoder encodeSize;

    public volatile kotlin.Pair projectionHolder;

    /**
     * Set before a retry when the first failure looked like codec resource contention; it caps the
     * retry at 30 fps and 921600 pixels, the area of 1280x720.
     */
    public volatile boolean resourceContended;
    public volatile boolean fpsFallback;
    /**
     * stop sets cancelled; throwIfCancelled and startWithRetry read cancelled, projectionStopped
     * and timedOut to abort or skip a retry.
     */
    public volatile boolean cancelled;
    public volatile boolean destroyed;
    public volatile boolean projectionStopped;

    public volatile boolean timedOut;
    /**
     * elapsedRealtime of the start; startWithRetry measures the 20000 ms start budget from it.
     */
    public volatile long startTimeMs;
    /**
     * Name of the last stage passed to throwIfCancelled, showing where a start stopped.
     */
    public volatile String stage;

    public volatile String statusInfo;
    /**
     * 1 for the first attempt and 2 for the single retry; prepareAndStart scales down only above
     * 1, and startWithRetry retries only at 1.
     */
    public volatile int attemptCount;
    /**
     * Probe summary text or probe_failed; empty means no probe has run yet, which lets the 30 fps
     * path probe only once per session.
     */
    public volatile String fpsProbeResult;
    /**
     * Mode string from SharedHelpers.formatMode, rewritten after the encoder prepares with the
     * size that actually worked.
     */
    public volatile String encoderConfig;

    public volatile CastSessionAddress origin;

    public MirrorSession(Context context, boolean reportTiming) {
        this.context = context;
        this.reportTiming = reportTiming;
        BaseArgs lazyMode = new BaseArgs(18);
        this.lazyHolder = new LazyValue2(lazyMode);
        this.streamStartMs = new AtomicLong(0L);
        this.stage = "created";
        this.statusInfo = "";
        this.attemptCount = 1;
        this.fpsProbeResult = "";
        this.encoderConfig = "";
        this.origin = CastSessionAddress.USER;
        this.started = new AtomicBoolean(false);
        this.stopLatch = new StopLatch(9);
    }

    /**
     * Records the stage, then checks cancel, projection stop and timeout in that order, so a
     * cancel is reported ahead of a timeout when both are set.
     */
    public final void throwIfCancelled(String stageName) {
        this.stage = stageName;
        if (this.cancelled) {
            throw new IllegalStateException("start_cancelled: stage=" + stageName);
        }
        if (this.projectionStopped) {
            throw new IllegalStateException("projection_stopped: stage=" + stageName);
        }
        if (this.timedOut) {
            throw new EcoApV3StartTimeoutException(stageName, 20000L, null);
        }
    }

    // Each release step swallows its own error so the remaining steps still run.
    public final void releaseResources() {
        // Each field is set to null even when its release throws, so the next prepareAndStart
        // builds fresh sources instead of reusing the old ones.
        try {
            DirectBaseMirroring sender = this.pipeline;
            if (sender != null) {
                sender.clearPreview();
            }
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        this.pipeline = null;
        try {
            ScreenSource source = this.captureSource;
            if (source != null) {
                source.detach();
            }
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        this.captureSource = null;
        try {
            InternalAudioSource audio = this.audioCapture;
            if (audio != null) {
                audio.release();
            }
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        this.audioCapture = null;
        // The holder pairs a MediaProjection with its callback; the callback is unregistered after
        // the sources that use the projection are released.
        kotlin.Pair holder = this.projectionHolder;
        if (holder != null) {
            MediaProjection projection = (MediaProjection) holder.getFirst();
            MediaProjection.Callback callback = (MediaProjection.Callback) holder.getSecond();
            try {
                projection.unregisterCallback(callback);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
        this.projectionHolder = null;
    }

    // Retries the start once when the first attempt failed because the encoder got no codec slot.
    public final Object startWithRetry(MirrorSession2 session, MediaProjection projection, MediaProjection.Callback target) {
        // Result starts as Unit and becomes a failure object only if the retry throws; a failure
        // that is not retried is returned as it was caught.
        Object result = Unit.INSTANCE;
        Object candidate;
        try {
            prepareAndStart(session, projection, target);
            candidate = result;
        } catch (Throwable e) {
            candidate = ResultKt.createFailure(e);
        }
        if (candidate instanceof kotlin.Result.Failure) {
            Throwable error = KResult.getFailure(candidate);
            if (error != null) {
                int attempt = this.attemptCount;
                boolean isCancelled = this.cancelled;
                boolean isStopped = this.projectionStopped;
                boolean isDone = this.stopLatch.isDone();
                ScreenSource source;
                boolean captureStarted;
                // On API 34 and above an active capture source counts as started, and a started
                // capture blocks the retry.
                if (Build.VERSION.SDK_INT >= 34 && (source = this.captureSource) != null && source.active) {
                    captureStarted = true;
                } else {
                    captureStarted = false;
                }
                boolean hasTimedOut = this.timedOut;
                // Remaining budget: with startTimeMs 5000 and now 17000, 20000 - 12000 = 8000 ms,
                // enough for the 6000 ms minimum; at now 20000 only 5000 ms remain and the failure
                // is returned.
                long budgetRemaining = 20000L - (SystemClock.elapsedRealtime() - this.startTimeMs);
                // Retry only the first attempt, only for errors SharedHelpers.classifyError labels
                // encoder_start, and only when nothing has stopped, finished or timed out the
                // session.
                if (!isCancelled && !isStopped && !isDone && !hasTimedOut && budgetRemaining >= 6000L
                        && !captureStarted && attempt == 1
                        && Intrinsics.areEqual(SharedHelpers.classifyError(error), "encoder_start")) {
                    Log.w("GardaRio", "lượt start hỏng vì encoder không xin được slot — dọn rồi thử lại 1 lần", error);
                    // Only the sender is dropped before retrying; capture and audio sources stay
                    // for prepareAndStart to reuse.
                    try {
                        DirectBaseMirroring sender = this.pipeline;
                        if (sender != null) {
                            sender.clearPreview();
                        }
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                    this.pipeline = null;
                    StopLatch latch = this.stopLatch;
                    boolean done;
                    try {
                        // The short wait lets a stop that arrives right after the failure win: if
                        // the latch completes within 500 ms, or an interrupt finds it done, the
                        // original failure is returned.
                        done = ((CountDownLatch) latch.latch).await(500L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        done = latch.isDone();
                    }
                    if (done || this.cancelled || this.projectionStopped || this.timedOut) {
                        return candidate;
                    }
                    String message = ThrowableUtils.fullMessage(error);
                    // Matching is case-sensitive: the code pattern or either phrase anywhere in
                    // the ThrowableUtils.fullMessage text marks the failure as resource contention
                    // for the retry's sizing.
                    this.resourceContended = ERROR_CODE_PATTERN.toPattern().matcher(message).find()
                            || StringsKt.contains(message, "insufficient resource", false)
                            || StringsKt.contains(message, "reclaimed", false);
                    // Set before the call so prepareAndStart takes its scale-down branch and no
                    // further retry can follow.
                    this.attemptCount = 2;
                    try {
                        prepareAndStart(session, projection, target);
                    } catch (Throwable e) {
                        result = ResultKt.createFailure(e);
                    }
                    return result;
                }
            }
        }
        return candidate;
    }

    public final void stop(CastSessionAddress origin, CastSessionListener listener) {
        // Setting cancelled first makes a start still in progress throw at its next
        // throwIfCancelled check.
        this.origin = origin;
        this.cancelled = true;
        this.stopLatch.setStatus(MirrorCommand.STOP);
        long elapsedSec = 0L;
        long startedAt = this.streamStartMs.getAndSet(0L);
        if (startedAt != 0L) {
            long seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000;
            if (seconds >= 0L) {
                elapsedSec = seconds;
            }
            // Example: a start 95 s ago gives 95, which lands in the 1p–2p bucket; a negative
            // difference leaves elapsedSec at 0 and the <=10s bucket.
            String bucket = elapsedSec <= 10L ? "<=10s"
                    : elapsedSec <= 30L ? "10s–30s"
                    : elapsedSec <= 60L ? "30s–1p"
                    : elapsedSec <= 120L ? "1p–2p"
                    : elapsedSec <= 180L ? "2p–3p"
                    : elapsedSec <= 240L ? "3p–4p"
                    : elapsedSec <= 300L ? "4p–5p"
                    : elapsedSec <= 360L ? "5p–6p"
                    : elapsedSec <= 420L ? "6p–7p"
                    : elapsedSec <= 480L ? "7p–8p"
                    : elapsedSec <= 540L ? "8p–9p"
                    : elapsedSec <= 600L ? "9p–10p"
                    : elapsedSec <= 1200L ? "10p–20p"
                    : elapsedSec <= 1800L ? "20p–30p"
                    : elapsedSec <= 3600L ? "30p–60p" : ">60p";
            // Analytics is created on first use and shared through its static instance.
            if (Analytics.instance == null) {
                Analytics.instance = new Analytics(2);
            }
            Analytics analytics = Analytics.instance;
            Intrinsics.checkNotNull(analytics);
            analytics.logEventWithParam("Direct_Airplay_Time_Play", "time_play", bucket);
            if (this.reportTiming) {
                AdManager.recordPlayDuration(SystemClock.elapsedRealtime() - startedAt);
            }
        }

        try {
            // The sender is stopped here and cleared again by releaseResources below; a throw from
            // any of these calls is swallowed so the rest of stop still runs.
            EcoAirPlaySender sender = this.pipeline;
            if (sender != null) {
                sender.streaming = false;
                sender.releaseResources();
                sender.stopInternal();
            }
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }

        // When the listener returns false, the SCREEN entry of CameraSessionController is released
        // as well.
        if (!(Boolean) listener.invoke()) {
            try {
                CameraSessionController.release(CaptureSource.SCREEN);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }

        this.releaseResources();
    }

    public final void prepareAndStart(MirrorSession2 session, MediaProjection projection, MediaProjection.Callback target) {
        this.lazyHolder.getValue();
        EncodeProfile profile = EncodeProfileProvider.loadProfile(this.context);
        throwIfCancelled("probe");
        DirectConfig config = new DirectConfig(this.context, profile.maxWidth, profile.maxHeight);
        int fpsCap;
        retry:
        {
            // On a retry, fpsCap and the size ceiling come from the encoder that last prepared.
            // Example: previous 1920x1080@60 without contention gives fpsCap 30 and keeps any size
            // up to 2073600 pixels; with contention the ceiling drops to 921600. Previous
            // 1280x720@30 without contention allows 60 fps but needs an area below 921600.
            PreparedEncoder previous;
            if (this.attemptCount > 1 && (previous = this.encodeSize) != null) {
                int pixelLimit = previous.width * previous.height;
                boolean contended = this.resourceContended;
                int previousFps = previous.fps;
                if (!contended && previousFps <= 30) {
                    fpsCap = 60;
                } else {
                    fpsCap = 30;
                }
                // Above 30 fps the retry lowers fps first, so an equal size passes; the loop stops
                // once the area fits or no smaller supported size remains.
                if (previousFps > 30) {
                    if (contended) {
                        pixelLimit = Math.min(pixelLimit, 921600);
                    }
                    while (config.width * config.height > pixelLimit && config.fallbackToSupportedSize()) {
                    }
                    Log.w("GardaRio", "thử lại: hạ fps " + previous.fps + '→' + fpsCap + ", cỡ " + config.width + 'x' + config.height + (contended ? " (tranh tài nguyên codec)" : ""));
                } else {
                    // Step down until the size is below the one that failed before.
                    do {
                        if (config.width * config.height < pixelLimit) {
                            Log.w("GardaRio", "thử lại: hạ encoder " + previous.width + "x" + previous.height + " → " + config.width + "x" + config.height);
                            break retry;
                        }
                    } while (config.fallbackToSupportedSize());
                    Log.w("GardaRio", "thử lại: đã ở nấc encoder thấp nhất " + config.width + "x" + config.height + " — giữ cỡ");
                }
            } else {
                // The first attempt allows up to 60 fps at the configured size.
                fpsCap = 60;
            }
        }

        int maxBitrate = config.clampBitrate(profile.maxBitrate);
        int bitrate = config.clampBitrate(profile.targetBitrate);
        if (bitrate > maxBitrate) {
            bitrate = maxBitrate;
        }
        // When the target reaches the clamped maximum, start below it: max 5000000 gives 4000000,
        // max 8000000 gives 4000000, and max 2400000 gives min(2000000, 1900000) = 1900000; a
        // target under the maximum is kept.
        if (bitrate == maxBitrate) {
            if (maxBitrate >= 6000000) {
                bitrate = 4000000;
            } else if (3000000 <= maxBitrate && maxBitrate < 6000001) {
                bitrate = maxBitrate - 1000000;
            } else {
                bitrate = Math.min(2000000, maxBitrate - 500000);
            }
        }

        // Reused from an earlier attempt when present; its capture size is set below from the
        // adjusted dimensions.
        ScreenSource source = this.captureSource;
        if (source == null) {
            source = new ScreenSource(this.context, projection, target);
            this.captureSource = source;
        }

        VendorRecord vendor = session.getReconnectPolicy();
        int receiverFps;
        // Receiver fps is 60 only when the vendor caps reach 60 and the profile's maxFps is at
        // least 60, otherwise 30; a null vendor record counts as 30. The retry cap then lowers it,
        // e.g. min(60, 30) = 30.
        if (Math.min((vendor != null ? vendor.caps.maxFps : 0) >= 60 ? 60 : 30, profile.maxFps) >= 60) {
            receiverFps = 60;
        } else {
            receiverFps = 30;
        }
        int requestedFps = Math.min(receiverFps, fpsCap);
        source.width = config.adjustedWidth;
        source.height = config.adjustedHeight;
        MirrorOptions options = new MirrorOptions();
        int sdk = Build.VERSION.SDK_INT;
        boolean audioAllowed;
        // Audio capture needs API 29 and a granted RECORD_AUDIO permission (0 is
        // PERMISSION_GRANTED); otherwise a SilentAudioSource is handed to the sender.
        if (sdk >= 29 && androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0) {
            audioAllowed = true;
        } else {
            audioAllowed = false;
        }
        options.audioEnabled = audioAllowed;

        AudioSourceBase audioSource;
        if (audioAllowed && sdk >= 29) {
            audioSource = this.audioCapture;
            if (audioSource == null) {
                InternalAudioSource capture = new InternalAudioSource(projection, target, 4096);
                audioSource = capture;
                this.audioCapture = capture;
            }
        } else {
            audioSource = new SilentAudioSource();
        }

        if (!options.audioEnabled) {
            // With audio off, API 29 and above means the permission was missing, while below 29
            // the platform lacks playback capture; each case gets its own log reason and toast.
            boolean missingPermission = sdk >= 29;
            String reason;
            if (missingPermission) {
                reason = "KHÔNG có quyền RECORD_AUDIO";
            } else {
                reason = "Android < 10 (không có AudioPlaybackCapture)";
            }

            Log.w("GardaRio", reason + " — mirror sẽ chạy KHÔNG TIẾNG cả phiên. Sẽ không có dòng pcm# nào; đừng đi tìm lỗi ở tầng dưới.");
            this.showToast(missingPermission ? R.string.airplay_mirror_no_audio : R.string.cast_duo_will_cast_without_sound);
        }

        EcoAirPlaySender sender = new EcoAirPlaySender(this.context, session, source, audioSource, options.audioEnabled);
        this.pipeline = sender;
        sender.getVideoEncoder().mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
        // Reset on each attempt so a fallback from an earlier attempt does not carry over.
        this.fpsFallback = false;
        Object probeFailed = "probe_failed";
        int fps;
        // At 30 fps or less the probe only fills fpsProbeResult and runs once per session; the
        // requested fps is used as is.
        if (requestedFps <= 30) {
            if (this.fpsProbeResult.length() == 0) {
                Object summary;
                try {
                    summary = FpsProbe.probe(config.width, config.height, requestedFps, new ProbeSink(sender, 0)).getSummary();
                } catch (Throwable e) {
                    summary = ResultKt.createFailure(e);
                }
                this.fpsProbeResult = (String) (!(summary instanceof kotlin.Result.Failure) ? summary : probeFailed);
            }
            fps = requestedFps;
        } else {
            Object probe;
            try {
                // Above 30 fps every attempt probes the encoder at the chosen size.
                probe = FpsProbe.probe(config.width, config.height, requestedFps, new ProbeSink(sender, 0));
            } catch (Throwable e) {
                probe = ResultKt.createFailure(e);
            }
            Throwable probeError = KResult.getFailure(probe);
            if (probeError == null) {
                FpsProbeResult probeResult = (FpsProbeResult) probe;
                this.fpsProbeResult = probeResult.getSummary();
                Boolean supported = probeResult.supportsFps;
                boolean useFps;
                // Order: supportsFps true keeps the request; otherwise a measured rate of at least
                // 90% keeps it (60 needs 54.0 or more); otherwise supportsFps false falls back,
                // and unknown support follows declaredSupport, keeping the request when that is
                // null too. A fallback uses 30 fps and sets fpsFallback.
                if (requestedFps > 30 && !Intrinsics.areEqual(supported, Boolean.TRUE)) {
                    Double measured = probeResult.measuredFps;
                    if (measured != null) {
                        useFps = measured >= requestedFps * 0.9;
                    } else if (!Intrinsics.areEqual(supported, Boolean.FALSE)) {
                        Boolean declared = probeResult.declaredSupport;
                        if (declared != null) {
                            useFps = declared;
                        } else {
                            useFps = true;
                        }
                    } else {
                        useFps = false;
                    }
                } else {
                    useFps = true;
                }
                fps = useFps ? requestedFps : 30;
                this.fpsFallback = !useFps;
            } else {
                Log.w("GardaRio", "không đọc được khả năng fps của encoder — giữ " + requestedFps, probeError);
                // A probe that throws keeps the requested fps and records probe_failed.
                this.fpsProbeResult = "probe_failed";
                fps = requestedFps;
            }
        }

        // The fourth argument is true when the retry cap pushed fps below what the receiver
        // allows.
        this.encoderConfig = SharedHelpers.formatMode(config.width, config.height, fps, fpsCap < receiverFps, this.fpsFallback);
        sender.getVideoEncoder().realTime = true;
        sender.getVideoEncoder().intraRefresh = true;

        this.lazyHolder.getValue();
        Integer rssi = EncodeProfileProvider.readWifiInfo(this.context).rssi;
        boolean weakSignal;
        // RSSI below -67 dBm counts as a weak signal. That adds a 200 ms settle delay and uses
        // info.latencyMs without the extra 200 ms.
        if (rssi != null && rssi.intValue() < -67) {
            weakSignal = true;
        } else {
            weakSignal = false;
        }

        ConnectionProfile info = ConnectionProfile.resolve(session.getReconnectPolicy(), options.audioEnabled, DeviceTypeDetector.detectBrand(session.device.address), weakSignal);
        int settleDelayMs = weakSignal ? 200 : 0;
        boolean frameSync = info.frameSync;
        Gardario.setAudioMuted(false);
        // The starting size is kept to report how far the prepare loop stepped down.
        int initialWidth = config.width;
        int initialHeight = config.height;
        // Repeats only through continue after a rejected size; every other path returns after
        // startStream or throws.
        while (true) {
            boolean prepared = DirectBaseMirroring.prepareVideo(sender, config.width, config.height, bitrate, fps, 10, config.adjustedWidth, config.adjustedHeight);
            if (!prepared) {
                Log.w("GardaRio", "encoder từ chối " + config.width + "x" + config.height + " dù khai là hỗ trợ — thử nấc thấp hơn");
                if (config.fallbackToSupportedSize()) {
                    continue;
                }
            }
            // Reached with prepared false only when no smaller supported size is left; the preview
            // is cleared and the message names the size range tried.
            if (!prepared) {
                sender.clearPreview();
                throw new IllegalStateException("prepareEcoMirrorVideo() thất bại — thử từ " + initialWidth + "x" + initialHeight + " xuống " + config.width + "x" + config.height);
            }
            if (config.width != initialWidth || config.height != initialHeight) {
                Log.w("GardaRio", "đã lùi " + initialWidth + "x" + initialHeight + " → " + config.width + "x" + config.height + " để prepare được");
            }
            // Recorded right after a successful prepare, so a later retry steps below this size
            // even if audio, setup or stream start fails afterwards.
            this.encodeSize = new PreparedEncoder(config.width, config.height, fps);
            this.encoderConfig = SharedHelpers.formatMode(config.width, config.height, fps, fpsCap < receiverFps, this.fpsFallback);
            // Example status: 4000000 bps gives kbps=4000, as in sz=1280x720@30 kbps=4000 followed
            // by tuning, mode, ir, cfg, fpsReq and the probe summary; tuning prints null when
            // activeMode is 0.
            int kbps = bitrate / 1000;
            int intraRefresh = sender.getVideoEncoder().refreshPeriod;
            int bitrateMode = sender.getVideoEncoder().bitrateMode;
            int tuning = sender.getVideoEncoder().activeMode;
            if (tuning != 0) {
                EnumNameUtils.toLatencyModeName(tuning);
            }
            config.clampBitrate(0);
            config.clampBitrate(Integer.MAX_VALUE);
            VideoEncoder encoderSettings = sender.getVideoEncoder();
            StringBuilder builder = new StringBuilder("sz=").append(config.width).append('x').append(config.height).append('@')
                    .append(fps).append(" kbps=").append(kbps).append(" tuning=");
            int tuningValue = encoderSettings.activeMode;
            this.statusInfo = builder.append(tuningValue != 0 ? EnumNameUtils.toLatencyModeName(tuningValue) : null).append(" mode=").append(encoderSettings.bitrateMode).append(" ir=")
                    .append(encoderSettings.refreshPeriod).append(" cfg=").append(this.encoderConfig).append(" fpsReq=").append(requestedFps).append(' ').append(this.fpsProbeResult)
                    .toString();
            // Audio is prepared at 128000 bps; a throw or a false result makes the whole session
            // silent by clearing options.audioEnabled, which the frame callback and the setup
            // below receive.
            if (options.audioEnabled) {
                Object audioResult;
                try {
                    audioResult = DirectBaseMirroring.prepareAudio(sender, true, 128000);
                } catch (Throwable e) {
                    audioResult = ResultKt.createFailure(e);
                }
                Throwable audioError = KResult.getFailure(audioResult);
                if (audioError != null) {
                    Log.w("GardaRio", "prepareEcoMirrorAudio() ném — phiên chuyển sang KHÔNG TIẾNG", audioError);
                    audioResult = Boolean.FALSE;
                }
                if (!(Boolean) audioResult) {
                    options.audioEnabled = false;
                    sender.muteAudio();
                    Log.w("GardaRio", "prepareEcoMirrorAudio() thất bại — phiên chuyển sang KHÔNG TIẾNG");
                    this.showToast(R.string.cast_duo_will_cast_without_sound);
                }
            }
            // Checked after prepare so a stop during preparation aborts before the mirror setup
            // starts.
            throwIfCancelled("prepared");
            // Each attempt gives the sender a fresh BitrateController built from the chosen
            // bitrate, the maximum and fps, plus the fps and frame-sync setting.
            sender.goodputStats = new BitrateController(bitrate, maxBitrate, fps, new BitratePolicy(300000, null, 1, true, 0.0, 0));
            sender.fps = fps;
            sender.frameSync = frameSync;
            int videoDelayMs = weakSignal ? info.latencyMs : info.latencyMs + 200;
            VideoFrameCallback callback = new VideoFrameCallback(info, videoDelayMs, this, session, fps, maxBitrate, options, sender, frameSync);
            sender.sessionRebuilder = callback;
            // The mirror setup runs (waiting for the receiver) before sender.startStream(), and a
            // later cancel check can still abort the start.
            new MirrorSetupCoroutine(this, session, options, info, fps, maxBitrate, settleDelayMs, frameSync).runBlocking();
            throwIfCancelled("sources");
            // A failing startStream clears the preview and rethrows, so startWithRetry sees the
            // original error; the capture and audio sources are left for releaseResources.
            try {
                sender.startStream();
                return;
            } catch (Throwable e) {
                try {
                    sender.clearPreview();
                } catch (Throwable releaseError) {
                    ResultKt.createFailure(releaseError);
                }
                throw e;
            }
        }
    }

    /**
     * Posts the toast task for the string resource to the main thread; a failure to post is
     * swallowed so it does not interrupt the start.
     */
    public final void showToast(int res) {
        try {
            new Handler(Looper.getMainLooper()).post(new MainThreadTask(res, 1, this));
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }
}
