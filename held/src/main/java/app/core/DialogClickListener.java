package app.core;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * A listener for a dialog click.
 */
public final class DialogClickListener implements Applier {

    /**
     * The mode of this click listener.
     */
    public final int mode;

    /**
     * The dialog to dismiss.
     */
    public final ConfirmDialog dialog;

    /**
     * Constructs a DialogClickListener.
     *
     * @param dialog The dialog to dismiss.
     * @param mode The mode of this click listener.
     */
    public DialogClickListener(ConfirmDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public Object apply(Object view) {
        int mode = this.mode;
        View clickedView = (View) view;
        // Mode 0 only dismisses. Every other mode also runs the dialog's close action, after the
        // dismissal.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(clickedView, "it");
                ConfirmDialog bottomSheetDialog = dialog;
                bottomSheetDialog.dismiss();
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(clickedView, "it");
                ConfirmDialog closingDialog = dialog;
                closingDialog.dismiss();

                // Invoke close action on dialog close.
                ReturnAction onCloseAction = (ReturnAction) closingDialog.onCloseAction;
                // Skipped when no close action is set.
                if (onCloseAction != null) {
                    onCloseAction.run();
                }
                return Unit.INSTANCE;
        }
    }
}
