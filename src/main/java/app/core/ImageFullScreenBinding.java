package app.core;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/activity_image_full_screen.xml.
 */
public final class ImageFullScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivFullImage;

    public ImageFullScreenBinding(@NonNull ConstraintLayout bindingRootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFullImage) {
        this.bindingRoot = bindingRootView;
        this.ivClose = ivClose;
        this.ivFullImage = ivFullImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }
}
