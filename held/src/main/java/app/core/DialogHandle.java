package app.core;

import android.app.Dialog;

public class DialogHandle extends DialogFragmentBase {
    @Override
    public Dialog onCreateDialog() {
        return new CastDialog(getContext(), getThemeResId());
    }

    /**
     * The binding is initialized before it is read, so the read never meets a null binding. false
     * selects dismissal without animation.
     */
    public void dismissWithoutAnimation() {
        Dialog dialog = this.dialog;
        if (dialog instanceof CastDialog) {
            CastDialog castDialog = (CastDialog) dialog;
            if (castDialog.binding == null) {
                castDialog.initialize();
            }
            boolean enabled = castDialog.binding.enabled;
        }
        dismissInternal(false, false);
    }

    public final void dismissWithAnimation() {
        Dialog dialog = this.dialog;
        if (dialog instanceof CastDialog) {
            CastDialog castDialog = (CastDialog) dialog;
            if (castDialog.binding == null) {
                castDialog.initialize();
            }
            boolean enabled = castDialog.binding.enabled;
        }
        dismissInternal(true, false);
    }
}
