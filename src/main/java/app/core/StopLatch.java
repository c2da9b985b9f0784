package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3StartAbortedException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

/**
 * The stop signal of one AirPlay mirror start. Once a command arrives (STOP or DEADLINE) the
 * latch opens, the start's cancel hook runs once and every later checkpoint aborts. The start
 * records the stage it has reached and, in inFlight, the client work it is waiting on (a stop
 * cancels that work too).
 */
public final class StopLatch {
    public final int kind;
    public final CountDownLatch latch = new CountDownLatch(1);
    public final AtomicReference<Object> inFlight = new AtomicReference<>();
    public volatile MirrorCommand status;
    public volatile String stage = "queued";
    private final AtomicReference<Function0<?>> onCancel = new AtomicReference<>();

    public StopLatch(int kind) {
        this.kind = kind;
    }

    public boolean isDone() {
        return latch.getCount() == 0L;
    }

    public boolean isAborted() {
        return isDone();
    }

    /** The first command wins; it opens the latch and runs the cancel hook. */
    public void setStatus(MirrorCommand command) {
        synchronized (this) {
            if (status != null) return;
            status = command;
        }
        latch.countDown();
        Function0<?> hook = onCancel.getAndSet(null);
        if (hook != null) {
            hook.invoke();
        }
        Object work = inFlight.get();
        if (work instanceof Function0) {
            ((Function0<?>) work).invoke();
        }
    }

    public void stop() {
        setStatus(MirrorCommand.STOP);
    }

    public void markStage(String name) {
        stage = name;
    }

    /** Records the stage, and aborts the start there if a stop has come. */
    public void checkpoint(String name) {
        stage = name;
        if (isDone()) {
            throw new EcoApV3StartAbortedException(name, null);
        }
    }

    /** The hook runs at once when the stop has already come. */
    public void setOnCancel(Function0<?> hook) {
        onCancel.set(hook);
        if (isDone()) {
            Function0<?> pending = onCancel.getAndSet(null);
            if (pending != null) {
                pending.invoke();
            }
        }
    }

    public void offer(Object work) {
        inFlight.set(work);
    }
}
