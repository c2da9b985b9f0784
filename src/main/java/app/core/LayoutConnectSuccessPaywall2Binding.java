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

    @NonNull
    public static LayoutConnectSuccessPaywall2Binding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.imgExit;
            AppCompatImageView imgExit = ViewBindings.findChildViewById(bindingView, id);
            if (imgExit == null) {
                break missingId;
            }
            id = R.id.tvContentPrice;
            AppCompatTextView tvContentPrice = ViewBindings.findChildViewById(bindingView, id);
            if (tvContentPrice == null) {
                break missingId;
            }
            id = R.id.btn_continue;
            FrameLayout btnContinue = ViewBindings.findChildViewById(bindingView, id);
            if (btnContinue == null) {
                break missingId;
            }
            id = R.id.txt_continue;
            AppCompatTextView txtContinue = ViewBindings.findChildViewById(bindingView, id);
            if (txtContinue == null) {
                break missingId;
            }
            id = R.id.layoutLoadFailIap;
            View layoutLoadFailIapView = ViewBindings.findChildViewById(bindingView, id);
            if (layoutLoadFailIapView == null) {
                break missingId;
            }
            LayoutLoadFailIapBinding layoutLoadFailIap = LayoutLoadFailIapBinding.bind(layoutLoadFailIapView);
            return new LayoutConnectSuccessPaywall2Binding((ConstraintLayout) bindingView, imgExit, tvContentPrice, btnContinue, txtContinue, layoutLoadFailIap);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }
}
