package app.core;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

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

    @NonNull
    public final ConstraintLayout layoutViewAll;
    @NonNull
    public final FrameLayout rlProgressLoading;

    /**
     * Takes the views PaywallInflateListener has looked up (the root twice, as root and layout);
     * layoutContent and viewBackground are found under the root here.
     */
    public LayoutConnectSuccessPaywall4Binding(@NonNull FrameLayout bindingRootView, @NonNull FrameLayout btnContinue, @NonNull AppCompatImageView imgExit, @NonNull FrameLayout layout, @NonNull LayoutLoadFailIapBinding layoutLoadFailIap, @NonNull ConstraintLayout layoutViewAll, @NonNull FrameLayout rlProgressLoading, @NonNull AppCompatTextView tvContentPrice, @NonNull AppCompatTextView txtContinue) {
        this.bindingRoot = bindingRootView;
        this.layout = layout;
        this.imgExit = imgExit;
        this.tvContentPrice = tvContentPrice;
        this.layoutContent = ViewBindings.findChildViewById(bindingRootView, R.id.layoutContent);
        this.viewBackground = ViewBindings.findChildViewById(bindingRootView, R.id.viewBackground);
        this.btnContinue = btnContinue;
        this.txtContinue = txtContinue;
        this.layoutLoadFailIap = layoutLoadFailIap;
        this.layoutViewAll = layoutViewAll;
        this.rlProgressLoading = rlProgressLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return bindingRoot;
    }
}
