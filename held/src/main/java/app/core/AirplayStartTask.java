/*
 * Runs one AirPlay mirroring start and reports how it ended. It stamps the start time, schedules a
 * LayoutPostAction on the session executor for 20 seconds later, calls startWithRetry, and cancels
 * the scheduled task when that call returns or throws. On success it records the stream start
 * time, logs analytics events with the attempt count and encoder detail, and invokes onStarted. On
 * failure it works out an error code and a detail string from the session flags and the exception
 * chain. It then logs analytics and diagnostic records and releases session resources, and for
 * every code except start_cancelled it also stops direct audio and passes the code and error to
 * onFailed.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3ReconnectFailedException;
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3StartAbortedException;
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3StartTimeoutException;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.ResultKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class AirplayStartTask implements Runnable {
    public final MirrorSession session;
    public final MirrorSession2 connection;
    public final MediaProjection projection;
    public final MirrorTarget target;
    public final UiTask onStarted;
    public final ChatCallbacks onFailed;

    public AirplayStartTask(MirrorSession mirrorSession, MirrorSession2 mirrorSession2, MediaProjection mediaProjection, MirrorTarget mirrorTarget, UiTask uiTask, ChatCallbacks chatCallbacks) {
        this.session = mirrorSession;
        this.connection = mirrorSession2;
        this.projection = mediaProjection;
        this.target = mirrorTarget;
        this.onStarted = uiTask;
        this.onFailed = chatCallbacks;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object result;
        MirrorSession mirrorSession = this.session;
        MirrorSession2 mirrorSession2 = this.connection;
        MediaProjection mediaProjection = this.projection;
        MirrorTarget mirrorTarget = this.target;
        UiTask uiTask = this.onStarted;
        ChatCallbacks chatCallbacks = this.onFailed;
        // startTimeMs is read again on the failure path to compute sinceStartMs for projection
        // diagnostics.
        mirrorSession.startTimeMs = SystemClock.elapsedRealtime();
        // The task fires 20000 ms after scheduling unless it is cancelled first.
        Future future = MirrorSession.executor.schedule(new LayoutPostAction(27, mirrorSession), 20000L, TimeUnit.MILLISECONDS);
        try {
            result = mirrorSession.startWithRetry(mirrorSession2, mediaProjection, mirrorTarget);
        } finally {
            // cancel(false) runs in finally, so the scheduled task is withdrawn even when
            // startWithRetry throws. It does not interrupt the task if it has already begun.
            future.cancel(false);
        }
        // A null error means the start succeeded; any failure held in result sends control down
        // the classification path below.
        Throwable error = KResult.exceptionOrNull(result);
        if (error == null) {
            mirrorSession.streamStartMs.set(SystemClock.elapsedRealtime());
            // Analytics.secondary is created on first use, and the same null check repeats before
            // each later use in this method.
            if (Analytics.secondary == null) {
                Analytics.secondary = new Analytics(2);
            }
            Analytics analytics = Analytics.secondary;
            analytics.logEvent("Direct_Success");
            if (mirrorSession.reportTiming) {
                AdManager.setSuccess(true);
            }
            if (Analytics.secondary == null) {
                Analytics.secondary = new Analytics(2);
            }
            Analytics analyticsSecondary = Analytics.secondary;
            Bundle bundle = new Bundle();
            bundle.putString("Attempt", String.valueOf(mirrorSession.attemptCount));
            String str = mirrorSession.encoderConfig;
            // An empty encoderConfig is reported as "—" instead of an empty string.
            bundle.putString("Detail", str.length() == 0 ? "—" : str);
            FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) analyticsSecondary.value;
            // When the analytics value is null, the event is dropped without error.
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("Direct_Airplay_Success", bundle);
            }
            MirrorPaywallTrigger.checkForegroundReturn("airplay");
            uiTask.invoke();
            // Returning here keeps a successful start out of the failure handling below.
            return;
        }
        boolean cancelled = mirrorSession.cancelled;
        boolean projectionStopped = mirrorSession.projectionStopped;
        String stage = mirrorSession.stage;
        // The stop command is read once here for classification and read again later when network
        // detail is formatted, so the two reads can differ.
        MirrorCommand mirrorCommand = (MirrorCommand) ((AtomicReference) mirrorSession.stopLatch.ref).get();
        String code;
        // Precedence runs cancelled, then the DEADLINE command, then projectionStopped. A session
        // that was both cancelled and stopped by DEADLINE is therefore reported as
        // start_cancelled.
        if (cancelled) {
            code = "start_cancelled";
        } else if (mirrorCommand == MirrorCommand.DEADLINE) {
            code = "start_timeout";
        } else if (projectionStopped) {
            // A stopped projection is blamed when the stage, a cause in the chain or the message points at it
            boolean stoppedByProjection = stage.equals("sources");
            if (!stoppedByProjection) {
                // The chain generated from error is cut at 8 entries, which bounds the walk even
                // if the generated sequence never ends.
                Iterator causes = SequencesKt.take(SequencesKt.generateSequence(error, new FunctionAdapter(1)), 8).iterator();
                while (causes.hasNext()) {
                    Throwable cause = (Throwable) causes.next();
                    if (cause instanceof SecurityException || cause instanceof EcoApV3StartAbortedException) {
                        stoppedByProjection = true;
                        break;
                    }
                }
            }
            if (!stoppedByProjection) {
                // The prefix test is case-sensitive because ignoreCase is false.
                stoppedByProjection = StringsKt.startsWith(AtomicHelper3.message(error), "projection_stopped:", false);
            }
            // Even with projectionStopped set, the code falls back to general classification when
            // none of the three checks ties the failure to the projection.
            code = stoppedByProjection ? "projection_stopped" : SharedHelpers.classifyError(error);
        } else {
            code = SharedHelpers.classifyError(error);
        }
        Log.e("GardaRio", "mirror start failed [" + code + "] stage=" + mirrorSession.stage, error);
        VendorRecord vendorRecord = mirrorSession2.reconnectPolicy;
        ErrorMetadata errorMetadata = mirrorSession2.device;
        // For codes listed in detailCodes, a non-empty encoderConfig becomes the detail. Every
        // other case derives the detail from the code.
        boolean keepsDetail = MirrorSession.detailCodes.contains(code);
        String detail;
        if (keepsDetail && mirrorSession.encoderConfig.length() > 0) {
            detail = mirrorSession.encoderConfig;
        } else {
            CastSessionAddress castSessionAddress = mirrorSession.origin;
            // For reconnect_failed, the detail is the classified cause of the first
            // EcoApV3ReconnectFailedException within 8 chain entries. It stays "—" when there is
            // no such exception, the exception has no cause, or classification returns null.
            if (code.equals("reconnect_failed")) {
                Throwable reconnectFailure = null;
                Iterator it = SequencesKt.take(SequencesKt.generateSequence(error, new FunctionAdapter(3)), 8).iterator();
                while (it.hasNext()) {
                    Throwable next = (Throwable) it.next();
                    if (next instanceof EcoApV3ReconnectFailedException) {
                        reconnectFailure = next;
                        break;
                    }
                }
                detail = "—";
                if (reconnectFailure != null) {
                    Throwable cause = reconnectFailure.getCause();
                    if (cause != null) {
                        String causeCode = SharedHelpers.classifyError(cause);
                        detail = causeCode != null ? causeCode : "—";
                    }
                }
            } else if (code.equals("start_cancelled")) {
                // Locale.US keeps the lowercased enum name the same whatever the device locale is.
                detail = castSessionAddress.name().toLowerCase(Locale.US);
            } else if (code.equals("start_timeout")) {
                // For start_timeout, a timeout exception found in the chain takes priority. Only
                // when there is none does an EcoApV3StartAbortedException supply the detail, and
                // failing that the classified top-level error does.
                Throwable timeout = null;
                Iterator it2 = SequencesKt.take(SequencesKt.generateSequence(error, new FunctionAdapter(3)), 8).iterator();
                while (it2.hasNext()) {
                    Throwable next = (Throwable) it2.next();
                    if (next instanceof EcoApV3StartTimeoutException) {
                        timeout = next;
                        break;
                    }
                }
                Sequence filteringSequence = SequencesKt.filterIsInstance(SequencesKt.take(SequencesKt.generateSequence(error, new FunctionAdapter(3)), 8), EcoApV3StartAbortedException.class);
                Iterator it3 = filteringSequence.iterator();
                EcoApV3StartAbortedException ecoApV3StartAbortedException = (EcoApV3StartAbortedException) (!it3.hasNext() ? null : it3.next());
                detail = "—";
                if (timeout == null) {
                    if (ecoApV3StartAbortedException != null) {
                        String reason = ecoApV3StartAbortedException.reason;
                        Throwable cause = ecoApV3StartAbortedException.getCause();
                        String causeCode = cause != null ? SharedHelpers.classifyError(cause) : null;
                        // A cause classified as start_timeout would only repeat the code, so it is
                        // dropped. For example, reason R with cause code C gives "R:C", while the
                        // same reason with a start_timeout cause or no cause gives "aborted_R".
                        if ("start_timeout".equals(causeCode)) {
                            causeCode = null;
                        }
                        detail = causeCode != null ? reason + ":" + causeCode : "aborted_" + reason;
                    } else {
                        String errorCode = SharedHelpers.classifyError(error);
                        // If the top-level error classifies as start_timeout or as null, the
                        // detail stays "—".
                        if (errorCode != null && !errorCode.equals("start_timeout")) {
                            detail = errorCode;
                        }
                    }
                } else {
                    Throwable cause = timeout.getCause();
                    if (cause != null) {
                        String causeCode = SharedHelpers.classifyError(cause);
                        // The timeout's own cause supplies the detail only when it classifies to
                        // something other than start_timeout; otherwise the detail stays "—".
                        if (causeCode != null && !causeCode.equals("start_timeout")) {
                            detail = causeCode;
                        }
                    }
                }
            } else {
                detail = "—";
            }
        }
        // For network codes, formatErrorDetail replaces the detail. Any throwable it raises is
        // caught and logged as a warning, and the detail computed above is kept.
        if (NetworkErrors.networkCodes.contains(code)) {
            Object formatted;
            try {
                formatted = NetworkErrors.formatErrorDetail(mirrorSession.context, code, detail, error, (MirrorCommand) ((AtomicReference) mirrorSession.stopLatch.ref).get(), errorMetadata);
            } catch (Throwable th) {
                formatted = ResultKt.createFailure(th);
            }
            Throwable formatError = KResult.exceptionOrNull(formatted);
            if (formatError == null) {
                detail = (String) formatted;
            } else {
                Log.w("GardaRio", "không gom được ngữ cảnh mạng cho Detail", formatError);
            }
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("Error", code);
        // The vendor name is trimmed, and an absent or blank name becomes "unknown". Otherwise it
        // is lowercased and cut to 40 characters, so " Living Room " becomes "living room".
        String vendor = vendorRecord != null ? StringsKt.trim(vendorRecord.vendorName).toString() : null;
        if (vendor == null) {
            vendor = "";
        }
        String vendorLabel;
        if (vendor.length() == 0) {
            vendorLabel = "unknown";
        } else {
            vendorLabel = StringsKt.take(vendor.toLowerCase(Locale.US), 40);
        }
        bundle2.putString("Vendor", vendorLabel);
        bundle2.putString("Stage", mirrorSession.stage);
        bundle2.putString("Attempt", String.valueOf(mirrorSession.attemptCount));
        // The detail is capped at 100 characters before it is logged.
        bundle2.putString("Detail", StringsKt.take(detail, 100));
        if (Analytics.secondary == null) {
            Analytics.secondary = new Analytics(2);
        }
        Analytics analyticsSecondary2 = Analytics.secondary;
        FirebaseAnalytics firebaseAnalytics2 = (FirebaseAnalytics) analyticsSecondary2.value;
        if (firebaseAnalytics2 != null) {
            firebaseAnalytics2.logEvent("Direct_Airplay_Fail", bundle2);
        }
        String area;
        // Only projection_stopped, projection_denied and encoder_start produce a DiagnosticLog
        // record. Every other code skips that step.
        if (code.equals("projection_stopped") || code.equals("projection_denied")) {
            area = "airplay.projection";
        } else if (code.equals("encoder_start")) {
            area = "airplay.encoderStart";
        } else {
            area = null;
        }
        if (area != null) {
            String projectionInfo;
            if (area.equals("airplay.projection")) {
                ProjectionHandle projectionHandle = mirrorSession.projectionHandle;
                Boolean singletonHolds;
                MediaProjection currentProjection;
                // singletonHolds is true when the registry's projection is the same instance the
                // session handle holds, compared under the registry's lock. It is null when the
                // handle or its projection is missing.
                if (projectionHandle != null && (currentProjection = (MediaProjection) projectionHandle.projection) != null) {
                    ProjectionRegistry registry = ProjectionRegistry.Companion.getInstance();
                    boolean holds;
                    synchronized (registry) {
                        holds = (MediaProjection) registry.projection == currentProjection;
                    }
                    singletonHolds = holds;
                } else {
                    singletonHolds = null;
                }
                DisplaySession display = mirrorSession.display;
                // fileCast is printed as the inverse of reportTiming. displayCreated is null when
                // the session has no display.
                projectionInfo = " " + "fileCast=" + !mirrorSession.reportTiming + " displayCreated=" + (display != null ? Boolean.valueOf(display.created) : null) + " singletonHolds=" + singletonHolds + " sinceStartMs=" + (SystemClock.elapsedRealtime() - mirrorSession.startTimeMs);
            } else {
                projectionInfo = "";
            }
            ConcurrentHashMap concurrentHashMap = DiagnosticLog.entries;
            // The record gathers the session flags at failure time, including the stop, cleanup
            // and contention states and the SDK level.
            DiagnosticLog.record(area, error, "code=" + code + " stage=" + mirrorSession.stage + " attempt=" + mirrorSession.attemptCount + " stopRequested=" + mirrorSession.cancelled + " projectionStopped=" + mirrorSession.projectionStopped + " cleanupInFlight=" + mirrorSession.destroyed + " contentionRetry=" + mirrorSession.resourceContended + " sdk=" + Build.VERSION.SDK_INT + " " + mirrorSession.statusInfo + projectionInfo);
        }
        // A cancelled start only clears the pending paywall flag and releases resources. It does
        // not reset AirPlayCheck, broadcast STOP_DIRECT_AUDIO or call onFailed.
        if (code.equals("start_cancelled")) {
            MirrorPaywallTrigger.pending.compareAndSet(true, false);
            mirrorSession.releaseResources();
        } else {
            // compareAndSet(true, false) clears the pending flag only if it is set and leaves it
            // unchanged otherwise.
            MirrorPaywallTrigger.pending.compareAndSet(true, false);
            AirPlayCheck.setActive(false);
            mirrorSession.releaseResources();
            Context context = mirrorSession.context;
            try {
                // setPackage limits the broadcast to this app. Any throwable from sending is
                // caught, so onFailed is still invoked.
                context.sendBroadcast(new Intent("STOP_DIRECT_AUDIO").setPackage(context.getPackageName()));
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            chatCallbacks.invoke(code, error);
        }
    }
}
