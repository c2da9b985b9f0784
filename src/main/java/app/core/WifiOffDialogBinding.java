package app.core;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/layout_dialog_wifi_off.xml.
 */
public final class WifiOffDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout bindingRoot;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final AppCompatImageView img;
    @NonNull
    public final AppCompatTextView txtConnect;

    public WifiOffDialogBinding(@NonNull FrameLayout bindingRootView, @NonNull FrameLayout rootLayout, @NonNull AppCompatImageView img, @NonNull AppCompatTextView txtConnect) {
        this.bindingRoot = bindingRootView;
        this.rootLayout = rootLayout;
        this.img = img;
        this.txtConnect = txtConnect;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return bindingRoot;
    }
}
