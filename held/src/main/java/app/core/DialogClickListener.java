package app.core;

import android.view.View;

import app.core.qg3;
import app.core.z77;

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
                qg3.i(clickedView, "it");
                ConfirmDialog bottomSheetDialog = dialog;
                bottomSheetDialog.dismiss();
                return z77.a;
            default:
                qg3.i(clickedView, "it");
                ConfirmDialog closingDialog = dialog;
                closingDialog.dismiss();

                // Invoke close action on dialog close.
                ReturnAction onCloseAction = (ReturnAction) closingDialog.onCloseAction;
                // Skipped when no close action is set.
                if (onCloseAction != null) {
                    onCloseAction.run();
                }
                return z77.a;
        }
    }
}
