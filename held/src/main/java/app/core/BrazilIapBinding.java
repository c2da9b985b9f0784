package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

/**
 * Binding for res/layout/layout_paywall_main_option_offer_1st_brazil.xml.
 */
public final class BrazilIapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final AppCompatImageView imgBg;
    @NonNull
    public final AppCompatImageView imgTitle;
    @NonNull
    public final TextureVideoView video;
    @NonNull
    public final RecyclerView rcl;
    @NonNull
    public final AppCompatImageView start1;
    @NonNull
    public final AppCompatTextView txt;
    @NonNull
    public final ConstraintLayout layoutOption;
    @NonNull
    public final ConstraintLayout optionLayout;
    @NonNull
    public final ConstraintLayout btnIap1;
    @NonNull
    public final ConstraintLayout iapButton1;
    @NonNull
    public final ConstraintLayout btnIap2;
    @NonNull
    public final ConstraintLayout iapButton2;
    @NonNull
    public final ConstraintLayout btnIap3;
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

    private BrazilIapBinding(@NonNull ConstraintLayout bindingRootView, @NonNull AppCompatImageView imgBg, @NonNull AppCompatImageView imgTitle, @NonNull TextureVideoView video, @NonNull RecyclerView rcl, @NonNull AppCompatImageView start1, @NonNull AppCompatTextView txt, @NonNull ConstraintLayout layoutOption, @NonNull ConstraintLayout btnIap1, @NonNull ConstraintLayout btnIap2, @NonNull ConstraintLayout btnIap3, @NonNull FrameLayout btnContinue, @NonNull AppCompatTextView txtContinue, @NonNull LayoutLoadFailIapBinding layoutLoadFailIap) {
        this.bindingRoot = bindingRootView;
        this.imgBg = imgBg;
        this.imgTitle = imgTitle;
        this.video = video;
        this.rcl = rcl;
        this.start1 = start1;
        this.txt = txt;
        this.layoutOption = layoutOption;
        this.optionLayout = layoutOption;
        this.btnIap1 = btnIap1;
        this.iapButton1 = btnIap1;
        this.btnIap2 = btnIap2;
        this.iapButton2 = btnIap2;
        this.btnIap3 = btnIap3;
        this.iapButton3 = btnIap3;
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
    public static BrazilIapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_paywall_main_option_offer_1st_brazil, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrazilIapBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.img_bg;
            AppCompatImageView imgBg = ViewBindings.findChildViewById(bindingView, id);
            if (imgBg == null) {
                break missingId;
            }
            id = R.id.img_title;
            AppCompatImageView imgTitle = ViewBindings.findChildViewById(bindingView, id);
            if (imgTitle == null) {
                break missingId;
            }
            id = R.id.video;
            TextureVideoView video = ViewBindings.findChildViewById(bindingView, id);
            if (video == null) {
                break missingId;
            }
            id = R.id.rcl;
            RecyclerView rcl = ViewBindings.findChildViewById(bindingView, id);
            if (rcl == null) {
                break missingId;
            }
            id = R.id.start_1;
            AppCompatImageView start1 = ViewBindings.findChildViewById(bindingView, id);
            if (start1 == null) {
                break missingId;
            }
            id = R.id.txt;
            AppCompatTextView txt = ViewBindings.findChildViewById(bindingView, id);
            if (txt == null) {
                break missingId;
            }
            id = R.id.layout_option;
            ConstraintLayout layoutOption = ViewBindings.findChildViewById(bindingView, id);
            if (layoutOption == null) {
                break missingId;
            }
            id = R.id.btn_iap_1;
            ConstraintLayout btnIap1 = ViewBindings.findChildViewById(bindingView, id);
            if (btnIap1 == null) {
                break missingId;
            }
            id = R.id.btn_iap_2;
            ConstraintLayout btnIap2 = ViewBindings.findChildViewById(bindingView, id);
            if (btnIap2 == null) {
                break missingId;
            }
            id = R.id.btn_iap_3;
            ConstraintLayout btnIap3 = ViewBindings.findChildViewById(bindingView, id);
            if (btnIap3 == null) {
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
            return new BrazilIapBinding((ConstraintLayout) bindingView, imgBg, imgTitle, video, rcl, start1, txt, layoutOption, btnIap1, btnIap2, btnIap3, btnContinue, txtContinue, layoutLoadFailIap);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
