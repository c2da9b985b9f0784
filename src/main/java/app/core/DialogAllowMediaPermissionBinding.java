package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/dialog_allow_media_permission.xml.
 */
public final class DialogAllowMediaPermissionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout bindingRoot;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final View cycle;
    @NonNull
    public final View cycle2;
    @NonNull
    public final AppCompatImageView img;
    @NonNull
    public final TextView txtContent;
    @NonNull
    public final AppCompatTextView txtNo;
    @NonNull
    public final AppCompatTextView txtTitle;
    @NonNull
    public final AppCompatTextView txtYes;

    public DialogAllowMediaPermissionBinding(@NonNull FrameLayout bindingRootView, @NonNull View cycle, @NonNull View cycle2, @NonNull AppCompatImageView img, @NonNull FrameLayout rootLayout, @NonNull TextView txtContent, @NonNull AppCompatTextView txtNo, @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtYes) {
        this.bindingRoot = bindingRootView;
        this.rootLayout = rootLayout;
        this.cycle = cycle;
        this.cycle2 = cycle2;
        this.img = img;
        this.txtContent = txtContent;
        this.txtNo = txtNo;
        this.txtTitle = txtTitle;
        this.txtYes = txtYes;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return bindingRoot;
    }
}
