/*
 * Delayed touch action for a ForwardingListenerBase owner, chosen by kind. Kind 0 stops the source
 * view's parent from intercepting touches. Any other kind tries to switch the owner into
 * forwarding mode.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressRunnable implements Runnable {
    public final int kind;
    public final ForwardingListenerBase owner;

    public LongPressRunnable(ForwardingListenerBase forwardingListenerBase, int i) {
        this.kind = i;
        this.owner = forwardingListenerBase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ViewParent parent = this.owner.sourceView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                ForwardingListenerBase forwardingListenerBase = this.owner;
                forwardingListenerBase.clearCallbacks();
                View view = forwardingListenerBase.sourceView;
                // Forwarding starts only for a view that is enabled and not long-clickable, and
                // only when beginForwarding accepts; otherwise nothing changes.
                if (view.isEnabled() && !view.isLongClickable() && forwardingListenerBase.beginForwarding()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // The synthetic cancel, stamped with the current uptime, makes the view drop
                    // its own pressed and pending-click state before touches are redirected away
                    // from it.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // action 3 is ACTION_CANCEL
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    // MotionEvent.obtain draws from a pool, so the event is recycled once the view
                    // has handled it.
                    obtain.recycle();
                    forwardingListenerBase.forwarding = true;
                    return;
                }
                return;
        }
    }
}
