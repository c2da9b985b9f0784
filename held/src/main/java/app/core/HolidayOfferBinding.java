package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

/**
 * Binding for res/layout/layout_paywall_hlw.xml.
 */
public final class HolidayOfferBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final TextureVideoView videoView;
    @NonNull
    public final ConstraintLayout layoutOption;
    @NonNull
    public final ConstraintLayout optionLayout;
    @NonNull
    public final ConstraintLayout iapButton1;
    @NonNull
    public final ConstraintLayout iapButton2;
    @NonNull
    public final ConstraintLayout iapButton3;
    @NonNull
    public final FrameLayout btnContinue;
    @NonNull
    public final FrameLayout continueButton;
    @NonNull
    public final AppCompatTextView txtContinue;
    @NonNull
    public final LayoutLoadFailIapBinding layoutLoadFailIap;
    @NonNull
    public final LayoutLoadFailIapBinding loadFailBinding;

    private HolidayOfferBinding(@NonNull ConstraintLayout bindingRootView, @NonNull TextureVideoView videoView, @NonNull ConstraintLayout layoutOption, @NonNull ConstraintLayout iapButton1, @NonNull ConstraintLayout iapButton2, @NonNull ConstraintLayout iapButton3, @NonNull FrameLayout btnContinue, @NonNull AppCompatTextView txtContinue, @NonNull LayoutLoadFailIapBinding layoutLoadFailIap) {
        this.bindingRoot = bindingRootView;
        this.videoView = videoView;
        this.layoutOption = layoutOption;
        this.optionLayout = layoutOption;
        this.iapButton1 = iapButton1;
        this.iapButton2 = iapButton2;
        this.iapButton3 = iapButton3;
        this.btnContinue = btnContinue;
        this.continueButton = btnContinue;
        this.txtContinue = txtContinue;
        this.layoutLoadFailIap = layoutLoadFailIap;
        this.loadFailBinding = layoutLoadFailIap;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static HolidayOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_paywall_hlw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolidayOfferBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.video;
            TextureVideoView videoView = ViewBindings.findChildViewById(bindingView, id);
            if (videoView == null) {
                break missingId;
            }
            id = R.id.layout_option;
            ConstraintLayout layoutOption = ViewBindings.findChildViewById(bindingView, id);
            if (layoutOption == null) {
                break missingId;
            }
            id = R.id.btn_iap_1;
            ConstraintLayout iapButton1 = ViewBindings.findChildViewById(bindingView, id);
            if (iapButton1 == null) {
                break missingId;
            }
            id = R.id.btn_iap_2;
            ConstraintLayout iapButton2 = ViewBindings.findChildViewById(bindingView, id);
            if (iapButton2 == null) {
                break missingId;
            }
            id = R.id.btn_iap_3;
            ConstraintLayout iapButton3 = ViewBindings.findChildViewById(bindingView, id);
            if (iapButton3 == null) {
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
            return new HolidayOfferBinding((ConstraintLayout) bindingView, videoView, layoutOption, iapButton1, iapButton2, iapButton3, btnContinue, txtContinue, layoutLoadFailIap);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
