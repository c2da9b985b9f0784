/*
 * Bottom sheet fragment that builds a BottomSheetDialog with the fragment's theme and offers two
 * ways to close it. One uses dismiss(), and the other uses dismissAllowingStateLoss().
 */
package app.core;

import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogHandle extends BottomSheetDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), getTheme());
    }

    public void dismissWithoutAnimation() {
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog castDialog = (BottomSheetDialog) dialog;
            boolean enabled = castDialog.getBehavior().isHideable();
        }
        dismiss();
    }

    /**
     * dismissAllowingStateLoss lets the fragment close even after its state has been saved, where
     * dismiss() would not.
     */
    public final void dismissWithAnimation() {
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog castDialog = (BottomSheetDialog) dialog;
            boolean enabled = castDialog.getBehavior().isHideable();
        }
        dismissAllowingStateLoss();
    }
}
