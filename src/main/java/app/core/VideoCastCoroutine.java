/*
 * Kotlin suspend lambda with three behaviours chosen by kind, each acting on a VideoCastActivity.
 * create builds a fresh copy with the same kind and activity for each run, invoke passes that copy
 * Unit, and invokeSuspend does the work in one step with no suspension. Kind 0 calls
 * updateScreenLock(false) and finishes the activity; kind 1 shows the notification permission
 * dialog and calls updateScreenLock(true); any other kind calls updateScreenLock(false) and runs a
 * player task with the cast error string.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.ResultKt;

public final class VideoCastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final VideoCastActivity activity;

    public VideoCastCoroutine(VideoCastActivity activity, Continuation continuation, int kind) {
        // Arity 2 matches Function2; the continuation is the one the copy reports its result to.
        super(2, continuation);
        this.kind = kind;
        this.activity = activity;
    }

    public Continuation create(Object value, Continuation completion) {
        Continuation result;
        switch (this.kind) {
            case 0:
                result = new VideoCastCoroutine(this.activity, completion, 0);
                return result;
            case 1:
                result = new VideoCastCoroutine(this.activity, completion, 1);
                return result;
            // Every kind other than 0 and 1 maps to 2, so an unknown kind behaves like kind 2.
            default:
                result = new VideoCastCoroutine(this.activity, completion, 2);
                return result;
        }
    }

    public Object invoke(Object scope, Object completion) {
        switch (this.kind) {
            case 0:
                return ((VideoCastCoroutine)this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((VideoCastCoroutine)this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((VideoCastCoroutine)this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public Object invokeSuspend(Object result) {
        Unit done;
        switch (this.kind) {
            case 0:
                // Rethrows if the resumed result is a failure, before the activity is touched.
                ResultKt.throwOnFailure(result);
                this.activity.updateScreenLock(false);
                this.activity.finish();
                done = Unit.INSTANCE;
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                // The dialog is the value of the activity's lazyDispatcher, cast to Kotlin Lazy.
                this.activity.showNotificationPermission((PermissionExplainDialog)((Lazy)this.activity.lazyDispatcher).getValue());
                this.activity.updateScreenLock(true);
                done = Unit.INSTANCE;
                break;
            default:
                ResultKt.throwOnFailure(result);
                this.activity.updateScreenLock(false);
                VideoCastActivity castActivity = this.activity;
                String message = castActivity.getString(R.string.cast_file_to_tv_error);
                castActivity.runPlayerTask(message);
                done = Unit.INSTANCE;
        }

        return done;
    }
}
