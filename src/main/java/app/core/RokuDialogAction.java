package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * RokuChannelDialog's deferred actions, by kind. 0: inflates the dialog's binding (its lazy
 * initializer). 1: enables the action button, run 4 s after show() disabled it, in the same
 * enabled look the dialog's other states give it (no tint, white text).
 */
public final class RokuDialogAction implements Function0 {
    public final RokuChannelDialog dialog;
    public final int kind;

    public RokuDialogAction(RokuChannelDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        RokuChannelDialog dialog = this.dialog;
        switch (this.kind) {
            case 0:
                return ChannelDialogBinding.inflate(dialog.getLayoutInflater());
            default:
                dialog.getBinding().actionButton.setEnabled(true);
                dialog.getBinding().actionButton.setClickable(true);
                dialog.getBinding().actionButton.setBackgroundTintList(null);
                dialog.getBinding().actionButton.setTextColor(dialog.context.getColor(com.obrinex.screenmirroring.casttotv.miracast.R.color.white));
                return Unit.INSTANCE;
        }
    }
}
