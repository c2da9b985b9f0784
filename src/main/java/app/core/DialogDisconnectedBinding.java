package app.core;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/dialog_disconnected.xml.
 */
public final class DialogDisconnectedBinding implements ViewBinding {
    @NonNull
    private final FrameLayout bindingRoot;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final AppCompatTextView txtNo;
    @NonNull
    public final AppCompatTextView txtYes;

    public DialogDisconnectedBinding(@NonNull FrameLayout bindingRootView, @NonNull FrameLayout rootLayout, @NonNull AppCompatTextView txtNo, @NonNull AppCompatTextView txtYes) {
        this.bindingRoot = bindingRootView;
        this.rootLayout = rootLayout;
        this.txtNo = txtNo;
        this.txtYes = txtYes;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return bindingRoot;
    }
}
