/*
 * A suspend block with two modes that, when run, passes a fixed Boolean to its callback: mode 0
 * sends TRUE and any other mode sends FALSE. invoke builds a fresh copy through create with the
 * given continuation and runs it at once. invokeSuspend rethrows a failed result before the
 * callback is reached.
 */
package app.core;

import kotlin.Unit;
import kotlin.ResultKt;

public final class SuspendCallback extends SuspendBlock implements BiInvocable {
    public final int mode;
    public final Applier callback;

    public SuspendCallback(int mode, SuspendContinuation continuation, Applier callback) {
        super(2, continuation);
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        // value is ignored. The copy keeps the callback and reduces the mode to 0 or 1.
        switch (mode) {
            case 0:
                return new SuspendCallback(0, continuation, callback);
            default:
                return new SuspendCallback(1, continuation, callback);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int current = mode;
        CoroutineScope3 coroutineScope = (CoroutineScope3) scope;
        SuspendContinuation cont = (SuspendContinuation) continuation;
        switch (current) {
            case 0: {
                // Each call runs a new instance bound to the given continuation rather than this
                // one. invokeSuspend's return value is dropped, and Unit is returned.
                SuspendCallback task = (SuspendCallback) create(coroutineScope, cont);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            default: {
                SuspendCallback task = (SuspendCallback) create(coroutineScope, cont);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int current = mode;
        Unit unit = Unit.INSTANCE;
        Applier callback = this.callback;
        switch (current) {
            case 0:
                // throwOnFailure rethrows a failed result, so the callback runs only on success.
                ResultKt.throwOnFailure(result);
                callback.apply(Boolean.TRUE);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                callback.apply(Boolean.FALSE);
                return unit;
        }
    }
}
