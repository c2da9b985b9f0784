/*
 * Releases a TsStreamServer's active response for one session, either after a delay or straight
 * away. In low-latency mode it clears only the frame buffer captured in errorHolder and schedules
 * a ServerTask for the same sessionId 5000 ms later. Otherwise it clears whatever response is
 * active and stops streaming at once. Both paths swap through the server's activeResponse
 * reference, so a response that was replaced in the meantime is left alone.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

public final class DeviceReconnectTask implements Function0 {
    public final TsStreamServer server;
    public final long startTime;
    public final ErrorHolder errorHolder;
    public final long sessionId;

    public DeviceReconnectTask(TsStreamServer tsStreamServer, long startTime, ErrorHolder errorHolder, long sessionId) {
        this.server = tsStreamServer;
        this.startTime = startTime;
        this.errorHolder = errorHolder;
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke() {
        TsStreamServer tsStreamServer = this.server;
        long startTime = this.startTime;
        ErrorHolder errorHolder = this.errorHolder;
        long sessionId = this.sessionId;
        // Samsung TVs get a 10 second grace period after the start time
        if (!Intrinsics.areEqual(tsStreamServer.brand, "SAMSUNG_TV") || startTime == 0 || System.currentTimeMillis() - startTime >= 10000) {
            if (tsStreamServer.lowLatency) {
                FrameBuffer frameBuffer = (FrameBuffer) errorHolder.value;
                boolean released = false;
                synchronized (tsStreamServer.sessionLock) {
                    if (frameBuffer != null) {
                        AtomicReference atomicReference = tsStreamServer.activeResponse;
                        do {
                            // The loop exits early only on a successful swap, and it gives up
                            // without clearing once another thread has stored a different value,
                            // so this task never clears a newer response.
                            if (atomicReference.compareAndSet(frameBuffer, null)) {
                                tsStreamServer.pipeBuffer.waitingForSpace = false;
                                released = true;
                                break;
                            }
                        } while (atomicReference.get() == frameBuffer);
                    }
                }
                // Nothing more is done when the captured buffer was null or had already been
                // replaced.
                if (!released) {
                    return Unit.INSTANCE;
                }
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
                // pumpLock covers both the running check and the lazy creation of the shared
                // single-thread scheduler, so two tasks cannot each create one.
                synchronized (tsStreamServer.pumpLock) {
                    if (!tsStreamServer.running.get()) {
                        return Unit.INSTANCE;
                    }
                    scheduledThreadPoolExecutor = tsStreamServer.scheduler;
                    if (scheduledThreadPoolExecutor == null) {
                        scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory5(10));
                        // Delayed tasks are dropped when the scheduler shuts down, so a pending
                        // ServerTask does not run after shutdown.
                        scheduledThreadPoolExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
                        tsStreamServer.scheduler = scheduledThreadPoolExecutor;
                    }
                }
                Object obj;
                try {
                    obj = scheduledThreadPoolExecutor.schedule(new ServerTask(tsStreamServer, sessionId, 4), 5000L, TimeUnit.MILLISECONDS);
                } catch (Throwable th) {
                    obj = ResultKt.createFailure(th);
                }
                // If scheduling failed, streaming is stopped directly, but only while the server
                // is running, this session still owns the current write, and no new response has
                // been attached.
                if (obj instanceof kotlin.Result.Failure && tsStreamServer.running.get()
                        && tsStreamServer.pipeBuffer.isCurrentWrite(sessionId) && tsStreamServer.activeResponse.get() == null) {
                    tsStreamServer.stopStreaming();
                }
            } else {
                // This path has no delay: the response active right now is cleared and the stream
                // is stopped.
                FrameBuffer frameBuffer = (FrameBuffer) tsStreamServer.activeResponse.get();
                if (frameBuffer != null) {
                    AtomicReference atomicReference = tsStreamServer.activeResponse;
                    do {
                        if (atomicReference.compareAndSet(frameBuffer, null)) {
                            tsStreamServer.pipeBuffer.waitingForSpace = false;
                            tsStreamServer.stopStreaming();
                            break;
                        }
                    } while (atomicReference.get() == frameBuffer);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
