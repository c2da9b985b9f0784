package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Taps in ChooserDialog: index 0 is the first option (closes the dialog and runs its listener),
 * 1 the second option (only closes it).
 */
public final class ChooserClickHandler implements Function0<Unit> {
    public final ChooserDialog dialog;
    public final int index;

    public ChooserClickHandler(ChooserDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        if (index == 0) {
            VoidTaskWrapper listener = dialog.listener;
            if (listener != null) {
                listener.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
