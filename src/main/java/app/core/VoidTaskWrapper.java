/*
 * A Function0 that runs a wrapped Function0 and returns Unit instead of its result, with type
 * selecting the branch. Every branch invokes the delegate. Type 6 alone skips the call when the
 * delegate is null, and types with no case of their own, 5 among them, take the default branch.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;
import kotlin.Unit;

public final class VoidTaskWrapper implements Function0 {
    public final int type;
    public final Function0 delegate;

    public VoidTaskWrapper(int type, Function0 delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        Function0 task = this.delegate;
        switch (this.type) {
            case 0:
                task.invoke();
                return result;
            case 1:
                task.invoke();
                return result;
            case 2:
                task.invoke();
                return result;
            case 3:
                task.invoke();
                return result;
            case 4:
                task.invoke();
                return result;
            // Case 5 moved to held/copies/app/core/VoidTaskWrapper.roles.java: nothing constructs them (live code builds VoidTaskWrapper kinds 1, 4 and 7 only; ImageInfoUtil exists nowhere).
            case 6:
                // Type 6 is the only branch that checks for null; every other type calls task
                // directly.
                if (task != null) {
                    task.invoke();
                }
                return result;
            default:
                int rejectionCode = WebsiteActivity.NO_REQUEST_CODE;
                task.invoke();
                return result;
        }
    }
}
