package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks handed to the device dialogs. Kind 0 disconnects the connected TV: as the router
 * list's action on a connected row (target CastDialogFragment, through RouterItemListener) and as
 * the disconnect sheet's confirm action (target a BaseCastActivity such as MainActivity). Kind 1
 * is what CastDialogFragment runs once the interstitial shown on "no TV found" has closed: the
 * not-found layout is already in place by then, so there is nothing left to do.
 */
public final class DialogCallback implements RouterItemListener, Function0 {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onLongClick() {
        invoke();
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            BaseCastActivity host = this.target instanceof CastDialogFragment
                    ? ((CastDialogFragment) this.target).getHostActivity()
                    : (BaseCastActivity) this.target;
            if (host != null) {
                host.disconnectCurrentDevice();
            }
        }
        return Unit.INSTANCE;
    }
}
