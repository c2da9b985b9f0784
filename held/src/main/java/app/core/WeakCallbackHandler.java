/*
 * Passes a result to an os7 target held only weakly, posting the work to the target's handler, and
 * drops the result once the target has been collected.
 */
package app.core;

import android.os.Handler;

import java.lang.ref.WeakReference;

public final class WeakCallbackHandler extends it7 {
    public final WeakReference<os7> ref;

    public WeakCallbackHandler(final os7 target) {
        this.ref = new WeakReference<os7>(target);
    }

    @Override
    public final void P0(final bu7 result) {
        final os7 target = this.ref.get();
        if (target == null) {
            return;
        }
        final ks7 task = new ks7(this, target, target, result);
        final Handler handler = target.X.b0;
        // Sends message code 1 with the ks7 as payload, so the work runs later on that handler's
        // thread.
        handler.sendMessage(handler.obtainMessage(1, (Object) task));
    }
}
