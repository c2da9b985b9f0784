/*
 * Stops a cast session as a Kotlin coroutine body. The constructor captures the projection,
 * streamer, session, address, service and cleanup task. create copies them into a new instance
 * bound to a continuation and stores the scope. invoke builds that copy and runs invokeSuspend on
 * it once. invokeSuspend stops each captured part, restarts the web stream in one case, then in a
 * finally block releases the shared projection, decrements the active-session counter and runs the
 * cleanup task.
 */
package app.core;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import android.media.projection.MediaProjection;

import com.obrinex.screenmirroring.casttotv.miracast.direct.DirectStreamer;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.PinRequest;
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Coroutine body shared by two tasks: variant 0 stops a running cast session,
 * variant 1 sends a PIN request over a cast connection.
 */
public final class CastStopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the branch in create, invoke and invokeSuspend; the constructor always sets it to 0,
     * so the variant-0 paths are the ones taken.
     */
    public final int variant;
    /**
     * Not final because create assigns it after construction; it holds the scope object passed to
     * create.
     */
    public Object scopeOrHolder;
    /**
     * In variant 0 these six fields hold, in order, the MediaProjection, DirectStreamer,
     * MirrorSession, CastSessionAddress, CastWebService and CastCleanupTask, and each is cast back
     * to that type where it is read.
     */
    public final Object projectionOrAddress;
    public final Object streamerOrToken;
    public final Object sessionOrPinRequest;
    public final Object sessionAddressOrOnError;
    public final Object serviceOrOnSuccess;
    public final Function0 cleanupOrOnFailure;

    // role variant 1 (PIN request over a cast connection) moved to held/copies/app/core/CastStopCoroutine.roles.java: nothing constructs it

    public CastStopCoroutine(MediaProjection mediaProjection, DirectStreamer directStreamer, MirrorSession streamSession,
                             CastSessionAddress sessionAddress, CastWebService CastWebService, CastCleanupTask cleanupTask, Continuation continuation) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, continuation);
        this.variant = 0;
        this.projectionOrAddress = mediaProjection;
        this.streamerOrToken = directStreamer;
        this.sessionOrPinRequest = streamSession;
        this.sessionAddressOrOnError = sessionAddress;
        this.serviceOrOnSuccess = CastWebService;
        this.cleanupOrOnFailure = cleanupTask;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // default shares the case-0 body, so any variant value yields a variant-0 copy.
        switch (this.variant) {
            case 0:
            default:
                CastStopCoroutine coroutine = new CastStopCoroutine((MediaProjection) this.projectionOrAddress, (DirectStreamer) this.streamerOrToken,
                        (MirrorSession) this.sessionOrPinRequest, (CastSessionAddress) this.sessionAddressOrOnError, (CastWebService) this.serviceOrOnSuccess, (CastCleanupTask) this.cleanupOrOnFailure, continuation);
                // The scope is set here because the constructor takes no scope parameter.
                coroutine.scopeOrHolder = obj;
                return coroutine;

            // role variant 1 (PIN request over a cast connection) moved to held/copies/app/core/CastStopCoroutine.roles.java: nothing constructs it

        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // obj must be a CoroutineScope and obj2 a Continuation, or the casts throw;
                // invokeSuspend is run directly with Unit, and Unit is returned whatever it
                // yields.
                CastStopCoroutine coroutine = (CastStopCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }

            // Identical to case 0.
            default: {
                CastStopCoroutine coroutine = (CastStopCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }

        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                ProjectionManager.Companion adapter = ProjectionManager.Companion;
                CoroutineScope scope = (CoroutineScope) this.scopeOrHolder;
                // Rethrows if the resumed value is a failed Result; with Unit, as invoke passes,
                // it continues.
                ResultKt.throwOnFailure(obj);
                // The try ensures the finally cleanup runs even when one of the stop calls throws.
                try {
                    MediaProjection localProjection = (MediaProjection) this.projectionOrAddress;
                    if (localProjection != null) {
                        localProjection.stop();
                    }
                    DirectStreamer NewStreamer = (DirectStreamer) this.streamerOrToken;
                    if (NewStreamer != null) {
                        // The stopped flag is set before the stream and video source are stopped.
                        NewStreamer.getStopped().set(true);
                        app.core.DirectStreamer localDirectBaseMirroring = NewStreamer.getStream();
                        if (localDirectBaseMirroring != null) {
                            localDirectBaseMirroring.stop();
                        }
                        // Clearing the reference after stopping means a later getStream on this
                        // streamer returns null.
                        NewStreamer.setStream(null);
                        ScreenSource localScreenSource = NewStreamer.getVideoSource();
                        if (localScreenSource != null) {
                            localScreenSource.stop();
                        }
                    }
                    MirrorSession streamSession = (MirrorSession) this.sessionOrPinRequest;
                    if (streamSession != null) {
                        CastSessionAddress sessionAddress = (CastSessionAddress) this.sessionAddressOrOnError;
                        CastWebService CastWebService = (CastWebService) this.serviceOrOnSuccess;
                        streamSession.stop(sessionAddress, new CastSessionListener(CastWebService, 2));
                    }
                    // Runs only without a session: streamer null, or streamer in low-latency mode,
                    // triggers the refresh; e.g. no session with a streamer whose getLowLatency is
                    // false skips it.
                    if (((MirrorSession) this.sessionOrPinRequest) == null) {
                        DirectStreamer streamer = (DirectStreamer) this.streamerOrToken;
                        if (streamer == null || streamer.getLowLatency()) {
                            // The web-mirror stream of the app's server (MJPEG) starts over: its
                            // queued frames are dropped and its clients closed.
                            new CastStreamer((ScreenCastApplication) ((CastWebService) this.serviceOrOnSuccess).getApplication()).refresh();
                        }
                    }
                } finally {
                    // The rest runs on every exit from the try, normal or exceptional.
                    ProjectionManager projectionManager = adapter.getInstance();
                    MediaProjection projection = (MediaProjection) this.projectionOrAddress;
                    synchronized (projectionManager) {
                        // Release the shared projection only if it is the one this task owned.
                        if (projection != null && (MediaProjection) projectionManager.projection == projection) {
                            // Re-locking the same monitor is reentrant in Java, so this nested
                            // block does not block the thread.
                            synchronized (projectionManager) {
                                MediaProjection activeProjection = (MediaProjection) projectionManager.projection;
                                if (activeProjection != null) {
                                    activeProjection.stop();
                                    projectionManager.projection = null;
                                }
                            }
                        }
                    }
                    // Decremented once per run of this body, whether the try finished or threw.
                    CastWebService.activeSessionCounter.decrementAndGet();
                    CastCleanupTask LocalCastCleanupTask = (CastCleanupTask) this.cleanupOrOnFailure;
                    try {
                        // A throw from the cleanup task is caught here and wrapped by
                        // createFailure, whose result is dropped, so it does not reach the caller.
                        LocalCastCleanupTask.invoke();
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                }
                return Unit.INSTANCE;

            // Returns Unit without reading any field.
            default:
                // role variant 1 (PIN request over a cast connection) moved to held/copies/app/core/CastStopCoroutine.roles.java: nothing constructs it
                return Unit.INSTANCE;
        }
    }
}
