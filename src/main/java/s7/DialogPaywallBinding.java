package s7;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/dialog_special_offer.xml.
 */
public final class DialogPaywallBinding implements ViewBinding {
    @NonNull
    private final FrameLayout bindingRoot;
    @NonNull
    public final FrameLayout background;
    @NonNull
    public final ConstraintLayout btnCta;
    @NonNull
    public final AppCompatImageView close;
    @NonNull
    public final AppCompatImageView img;
    @NonNull
    public final AppCompatTextView layoutLoadFailIap;
    @NonNull
    public final AppCompatTextView tvPrice;

    public DialogPaywallBinding(@NonNull FrameLayout bindingRootView, @NonNull FrameLayout background, @NonNull ConstraintLayout btnCta, @NonNull AppCompatImageView close, @NonNull AppCompatImageView img, @NonNull AppCompatTextView layoutLoadFailIap, @NonNull AppCompatTextView tvPrice) {
        this.bindingRoot = bindingRootView;
        this.background = background;
        this.btnCta = btnCta;
        this.close = close;
        this.img = img;
        this.layoutLoadFailIap = layoutLoadFailIap;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return bindingRoot;
    }
}
