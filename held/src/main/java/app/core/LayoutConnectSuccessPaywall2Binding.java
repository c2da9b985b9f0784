package app.core;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/layout_connect_success_paywall_2.xml.
 */
public final class LayoutConnectSuccessPaywall2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final AppCompatImageView imgExit;
    @NonNull
    public final AppCompatTextView tvContentPrice;
    @NonNull
    public final FrameLayout btnContinue;
    @NonNull
    public final AppCompatTextView txtContinue;
    @NonNull
    public final LayoutLoadFailIapBinding layoutLoadFailIap;

    private LayoutConnectSuccessPaywall2Binding(@NonNull ConstraintLayout bindingRootView, @NonNull AppCompatImageView imgExit, @NonNull AppCompatTextView tvContentPrice, @NonNull FrameLayout btnContinue, @NonNull AppCompatTextView txtContinue, @NonNull LayoutLoadFailIapBinding layoutLoadFailIap) {
        this.bindingRoot = bindingRootView;
        this.layout = bindingRootView;
        this.imgExit = imgExit;
        this.tvContentPrice = tvContentPrice;
        this.btnContinue = btnContinue;
        this.txtContinue = txtContinue;
        this.layoutLoadFailIap = layoutLoadFailIap;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }
}
