/*
 * Holds the parameters for one mirroring start and runs them under the session's lock. The body
 * returns early with a queued abort if the status signal is already done. Otherwise it reuses or
 * rebuilds the client and starts mirroring with retry, then records the settings and marks the
 * session MIRRORING. On failure it marks the session FAILED and disconnects. The outcome is
 * returned through ResultBoxes.
 */
package app.core;

import android.util.Log;

import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3StartAbortedException;

import gardario.Client;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that starts mirroring while holding the session lock. Start errors come back as a
 * failure inside the returned kotlin.Result instead of being thrown.
 */
public final class MirrorStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean audio;
    public final int attempt;
    public final int kbps;
    public final StopLatch statusSignal;
    public final OffsetDataSource target;
    public final int fps;
    public Object scope;
    public final MirrorSession2 session;

    public MirrorStarter(MirrorSession2 session, StopLatch statusSignal, OffsetDataSource target, int fps, int kbps, boolean audio, int attempt, Continuation continuation) {
        // The 2 declares a two-argument lambda, matching Function2.
        super(2, continuation);
        this.session = session;
        this.statusSignal = statusSignal;
        this.target = target;
        this.fps = fps;
        this.kbps = kbps;
        this.audio = audio;
        this.attempt = attempt;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each create copies every parameter into a fresh instance bound to the new continuation.
        // Through invoke, every call therefore runs on its own instance.
        MirrorStarter mirrorStarter = new MirrorStarter(this.session, this.statusSignal, this.target, this.fps, this.kbps, this.audio, this.attempt, continuation);
        mirrorStarter.scope = scope;
        return mirrorStarter;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MirrorStarter) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        Object result;
        Client client;
        ResultKt.throwOnFailure(resumeValue);
        MirrorSession2 mirrorSession = this.session;
        ReentrantLock lock = mirrorSession.lock;
        StopLatch statusSignal = this.statusSignal;
        OffsetDataSource target = this.target;
        int fps = this.fps;
        int kbps = this.kbps;
        boolean audio = this.audio;
        int attempt = this.attempt;
        // Every exit unlocks exactly once: the early return, the normal return, and the outer
        // catch for anything thrown before the final unlock.
        lock.lock();
        try {
            // A signal that is already done ends the call before any session state changes.
            if (statusSignal != null && statusSignal.isDone()) {
                Object queued = ResultBoxes.failure(new EcoApV3StartAbortedException("queued", null));
                lock.unlock();
                return queued;
            }
            if (statusSignal != null) {
                // The signal stays the session's listener for the whole start. A closed session
                // tells it to STOP at once, yet setup still proceeds.
                mirrorSession.statusListener = statusSignal;
                if (mirrorSession.closed) {
                    statusSignal.setStatus(MirrorCommand.STOP);
                }
            }
            try {
                try {
                    // Connect and set up only when not already mirroring with a client
                    if (mirrorSession.state.get() != CastState.MIRRORING || mirrorSession.client == null) {
                        Client current = mirrorSession.client;
                        if (current == null) {
                            // With no client, it first waits through backoffSleep on the
                            // readyLatch, then builds a fresh client.
                            AppSettings.backoffSleep(450L, statusSignal, mirrorSession.readyLatch, "release_grace", null);
                            client = mirrorSession.rebuildClient(statusSignal, target);
                        } else {
                            if (statusSignal != null) {
                                statusSignal.offer(new MirrorAction(current, 1));
                            }
                            // An existing client is reused only while alive, and is rebuilt
                            // otherwise.
                            client = !current.alive() ? mirrorSession.rebuildClient(statusSignal, target) : current;
                        }
                        if (statusSignal != null) {
                            statusSignal.checkpoint("before_setup");
                        }
                        MirrorSession2.startMirrorWithRetry(mirrorSession, client, fps, kbps, audio, statusSignal, target);
                        // These fields and the MIRRORING state are set only after
                        // startMirrorWithRetry returns. If setup throws, they keep their earlier
                        // values.
                        mirrorSession.started = audio;
                        mirrorSession.reconnectAttempts = attempt;
                        mirrorSession.state.set(CastState.MIRRORING);
                    }
                } catch (Throwable th) {
                    // Failure cleanup mirrors the success path: inFlight is cleared and the
                    // listener is dropped before rethrowing. This way the listener never outlives
                    // the call.
                    if (statusSignal != null) {
                        ((AtomicReference) statusSignal.inFlight).set(null);
                    }
                    if (statusSignal != null) {
                        mirrorSession.statusListener = null;
                    }
                    throw th;
                }
                if (statusSignal != null) {
                    ((AtomicReference) statusSignal.inFlight).set(null);
                }
                if (statusSignal != null) {
                    mirrorSession.statusListener = null;
                }
                result = Unit.INSTANCE;
            } catch (Throwable th2) {
                // Any throwable, including one from the cleanup, becomes a failure result instead
                // of propagating.
                result = ResultKt.createFailure(th2);
            }
            Throwable failure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
            if (failure != null) {
                // Any failure leaves the session FAILED and disconnected.
                mirrorSession.state.set(CastState.FAILED);
                Log.w("GardaRio", "startMirror hỏng — bỏ kết nối để lần sau dựng lại sạch", failure);
                mirrorSession.disconnect();
            }
            Throwable lateFailure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
            // This check is re-read after disconnect. If the signal has become done and the
            // failure is not already an abort, the failure is wrapped as an in_flight abort. For
            // example, a setup IOException while stopped surfaces as
            // EcoApV3StartAbortedException("in_flight", IOException).
            if (lateFailure != null && statusSignal != null && statusSignal.isDone() && !(lateFailure instanceof EcoApV3StartAbortedException)) {
                result = ResultKt.createFailure(new EcoApV3StartAbortedException("in_flight", lateFailure));
            }
            // A success carries Unit, and a failure carries its exception.
            Object outcome = result instanceof kotlin.Result.Failure
                    ? ResultBoxes.failure(((kotlin.Result.Failure) result).exception) : ResultBoxes.success(result);
            lock.unlock();
            return outcome;
        } catch (Throwable th3) {
            lock.unlock();
            throw th3;
        }
    }
}
