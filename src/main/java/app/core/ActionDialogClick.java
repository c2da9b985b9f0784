package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Taps in ActionDialog: index 0 is the primary button (marks the dialog confirmed, closes it and
 * runs positiveAction), 1 the secondary button and 2 the dimmed root (both only close it, so
 * dismiss runs cancelAction).
 */
public final class ActionDialogClick implements Function0<Unit> {
    public final ActionDialog dialog;
    public final int index;

    public ActionDialogClick(ActionDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        if (index == 0) {
            dialog.confirmed = true;
            dialog.dismiss();
            ActionListener3 action = dialog.positiveAction;
            if (action != null) {
                action.invoke();
            }
        } else {
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
