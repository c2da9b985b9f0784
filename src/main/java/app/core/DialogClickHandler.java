package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Taps in MirrorGuideDialog variant 0 (the permission guide): index 0 is the positive button, 1 the negative. The dialog closes and runs its primaryAction for
 * index 0, its secondaryAction for index 1 (either may be unset).
 */
public final class DialogClickHandler implements Function0<Unit> {
    public final MirrorGuideDialog dialog;
    public final int index;

    public DialogClickHandler(MirrorGuideDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        Function0 action = index == 0 ? dialog.primaryAction : dialog.secondaryAction;
        if (action != null) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
