/*
 * Runs the action chosen by the index given at construction, as a no-argument function that
 * returns Unit. Most cases launch a coroutine on the lifecycle scope of the owner's handler, using
 * the dispatcher from MainDispatcherHolder, and start an ActionTask or an ActionTask2 with a mode
 * number. The other cases call refresh or reset on the owner. ActionTask launches are skipped
 * while MathUtil.disabled is set, but ActionTask2 launches are not.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ActionRunner implements Function0 {
    public final int index;
    public final ActionOwner owner;

    public ActionRunner(ActionOwner owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = index;
        Unit unit = Unit.INSTANCE;
        ActionOwner actionOwner = owner;
        switch(i) {
            case 0:
                if(!MathUtil.disabled) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, CoroutineStart.DEFAULT, new ActionTask(actionOwner, null, 1));
                }

                return unit;
            case 1:
                // Every ActionTask2 case passes 2 and null and differs only in the last argument:
                // 1 here, 0 in case 4 and 2 in case 10.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, CoroutineStart.DEFAULT, new ActionTask2(2, null, 1));
                return unit;
            case 2:
                // Sets MathUtil.active and, after 100 ms, runs a new ActionRunner with index 5,
                // which calls refresh.
                MathUtil.active = true;
                actionOwner.handler.runDelayed(100L, new ActionRunner(actionOwner, 5));
                return unit;
            case 3:
                // Clears the flag that case 2 sets, then launches ActionTask with mode 0 unless
                // MathUtil.disabled is set.
                MathUtil.active = false;
                if(!MathUtil.disabled) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, CoroutineStart.DEFAULT, new ActionTask(actionOwner, null, 0));
                }

                return unit;
            case 4:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, CoroutineStart.DEFAULT, new ActionTask2(2, null, 0));
                return unit;
            case 5:
                actionOwner.refresh();
                return unit;
            case 6:
                actionOwner.reset();
                return unit;
            case 7:
                actionOwner.refresh();
                return unit;
            case 8:
                if(!MathUtil.disabled) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, CoroutineStart.DEFAULT, new ActionTask(actionOwner, null, 3));
                }

                return unit;
            case 9:
                if(!MathUtil.disabled) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, CoroutineStart.DEFAULT, new ActionTask(actionOwner, null, 4));
                }

                return unit;
            case 10:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, CoroutineStart.DEFAULT, new ActionTask2(2, null, 2));
                return unit;
            case 11:
                actionOwner.refresh();
                return unit;
            // Indexes above 11 fall through to refresh, just as 5, 7 and 11 do.
            default:
                actionOwner.refresh();
                return unit;
        }
    }
}
