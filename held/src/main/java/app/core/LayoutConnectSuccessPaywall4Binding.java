package app.core;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/layout_connect_success_paywall_4.xml.
 */
public final class LayoutConnectSuccessPaywall4Binding implements ViewBinding {
    @NonNull
    private final FrameLayout bindingRoot;
    @NonNull
    public final FrameLayout layout;
    @NonNull
    public final AppCompatImageView imgExit;
    @NonNull
    public final AppCompatTextView tvContentPrice;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final View viewBackground;
    @NonNull
    public final FrameLayout btnContinue;
    @NonNull
    public final AppCompatTextView txtContinue;
    @NonNull
    public final LayoutLoadFailIapBinding layoutLoadFailIap;

    private LayoutConnectSuccessPaywall4Binding(@NonNull FrameLayout bindingRootView, @NonNull AppCompatImageView imgExit, @NonNull AppCompatTextView tvContentPrice, @NonNull ConstraintLayout layoutContent, @NonNull View viewBackground, @NonNull FrameLayout btnContinue, @NonNull AppCompatTextView txtContinue, @NonNull LayoutLoadFailIapBinding layoutLoadFailIap) {
        this.bindingRoot = bindingRootView;
        this.layout = bindingRootView;
        this.imgExit = imgExit;
        this.tvContentPrice = tvContentPrice;
        this.layoutContent = layoutContent;
        this.viewBackground = viewBackground;
        this.btnContinue = btnContinue;
        this.txtContinue = txtContinue;
        this.layoutLoadFailIap = layoutLoadFailIap;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return bindingRoot;
    }
}
