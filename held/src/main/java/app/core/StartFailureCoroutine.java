/*
 * A coroutine body run for CastWebService with a string argument, with kind choosing the action.
 * Kind 0 treats the string as a failure reason: it stops the session, posts a sticky StopCastEvent
 * on the default EventBus, and shows a toast chosen by the reason. Kinds 1 and 2 pass the string
 * to castToDevice. invoke goes through create to build a fresh copy with the same service, string
 * and kind, then runs it at once.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService;
import kotlin.ResultKt;

public final class StartFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * For kind 0 this is a failure reason compared against fixed tokens; for the other kinds it is
     * passed to castToDevice.
     */
    public final String $reason;
    /**
     * Every value other than 0 and 1 acts like 2, and create builds its copy with that branch's
     * kind, so a kind of 5 becomes 2 in the copy.
     */
    public final int kind;
    public final CastWebService this$0;

    public StartFailureCoroutine(CastWebService this$0, String str, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.this$0 = this$0;
        this.$reason = str;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                CoroutineScope3 coroutineScope3 = (CoroutineScope3) p1;
                Continuation continuation = (Continuation) p2;
                // create makes a new coroutine for the given continuation, and invokeSuspend runs
                // it with Unit. The body has no suspension point, so it finishes within this call,
                // and Unit is returned.
                StartFailureCoroutine startFailureCoroutine = (StartFailureCoroutine) create(coroutineScope3, continuation);
                Unit unit = Unit.INSTANCE;
                startFailureCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                CoroutineScope3 coroutineScope32 = (CoroutineScope3) p1;
                Continuation continuation2 = (Continuation) p2;
                StartFailureCoroutine startFailureCoroutine2 = (StartFailureCoroutine) create(coroutineScope32, continuation2);
                Unit unit2 = Unit.INSTANCE;
                startFailureCoroutine2.invokeSuspend(unit2);
                return unit2;
            default:
                CoroutineScope3 coroutineScope33 = (CoroutineScope3) p1;
                Continuation continuation3 = (Continuation) p2;
                StartFailureCoroutine startFailureCoroutine3 = (StartFailureCoroutine) create(coroutineScope33, continuation3);
                Unit unit3 = Unit.INSTANCE;
                startFailureCoroutine3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                // throwOnFailure rethrows a failed resume result before any side effect happens.
                ResultKt.throwOnFailure(result);
                // The session is stopped before the sticky event is posted; because the event is
                // sticky, subscribers that register later still receive the last StopCastEvent.
                CastWebService.stopSessionWithDefaults$default(this.this$0, false, 3);
                EventBus.getDefault().postSticky(new StopCastEvent());
                String str = this.$reason;
                // map the failure reason to the message shown to the user
                int msgRes = R.string.start_stream_fail_try_again;
                switch (str) {
                    case "reconnect_failed":
                        msgRes = R.string.tv_not_responding;
                        break;
                    case "setup_session_stuck":
                        msgRes = R.string.tv_busy_try_again;
                        break;
                    case "start_timeout":
                        msgRes = R.string.tv_not_responding;
                        break;
                    case "network":
                        msgRes = R.string.tv_not_responding;
                        break;
                }
                CastWebService castWebService = this.this$0;
                ToastHelper.makeToast(castWebService, castWebService.getString(msgRes), false).show();
                return unit;
            case 1:
                Unit unit2 = Unit.INSTANCE;
                ResultKt.throwOnFailure(result);
                // Kinds 1 and 2 run the same code, casting to the device named by the string.
                CastWebService.castToDevice$default(this.this$0, this.$reason);
                return unit2;
            default:
                Unit unit3 = Unit.INSTANCE;
                ResultKt.throwOnFailure(result);
                CastWebService.castToDevice$default(this.this$0, this.$reason);
                return unit3;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance carries its kind, so the copy takes the same branch in invokeSuspend.
        switch (this.kind) {
            case 0:
                return new StartFailureCoroutine(this.this$0, this.$reason, continuation, 0);
            case 1:
                return new StartFailureCoroutine(this.this$0, this.$reason, continuation, 1);
            default:
                return new StartFailureCoroutine(this.this$0, this.$reason, continuation, 2);
        }
    }
}
