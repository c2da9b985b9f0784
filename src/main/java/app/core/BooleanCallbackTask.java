/*
 * Wraps a CallbackAction as a no-argument Kotlin function that, when invoked, passes it TRUE for
 * mode 0 and FALSE for any other mode.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BooleanCallbackTask implements Function0 {
    public final int mode;
    public final CallbackAction callback;

    public BooleanCallbackTask(CallbackAction action, int flag) {
        this.mode = flag;
        this.callback = action;
    }

    @Override
    public final Object invoke() {
        // Any mode other than 0, including negatives, takes the default branch; both branches
        // return Unit as Function0 expects.
        switch (this.mode) {
            case 0:
                this.callback.apply(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.callback.apply(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
