package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Taps in DeleteIptvDialog: index 0 is the OK button (runs the dialog's callbacks, which delete the
 * channel, then closes it), 1 the Cancel button and 2 the dimmed background (both only close it).
 */
public final class DeleteIptvClickAction implements Function0<Unit> {
    public final DeleteIptvDialog dialog;
    public final int index;

    public DeleteIptvClickAction(DeleteIptvDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        if (index == 0) {
            UiActionTask callbacks = dialog.callbacks;
            if (callbacks != null) {
                callbacks.invoke();
            }
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
