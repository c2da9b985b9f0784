package app.core;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogHandle extends DialogFragmentBase {
    @Override
    public Dialog onCreateDialog() {
        return new BottomSheetDialog(getContext(), getThemeResId());
    }

    /**
     * The binding is initialized before it is read, so the read never meets a null binding. false
     * selects dismissal without animation.
     */
    public void dismissWithoutAnimation() {
        Dialog dialog = this.dialog;
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog castDialog = (BottomSheetDialog) dialog;
            boolean enabled = castDialog.getBehavior().isHideable();
        }
        dismissInternal(false, false);
    }

    public final void dismissWithAnimation() {
        Dialog dialog = this.dialog;
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog castDialog = (BottomSheetDialog) dialog;
            boolean enabled = castDialog.getBehavior().isHideable();
        }
        dismissInternal(true, false);
    }
}
