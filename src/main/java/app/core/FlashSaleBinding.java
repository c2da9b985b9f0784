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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/layout_paywall_flash_sale.xml.
 */
public final class FlashSaleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ConstraintLayout topBanner;
    @NonNull
    public final AppCompatImageView flashSaleImage;
    @NonNull
    public final AppCompatTextView tvFirstTens;
    @NonNull
    public final AppCompatTextView tvFirstOnes;
    @NonNull
    public final AppCompatTextView tvSecondTens;
    @NonNull
    public final AppCompatTextView tvSecondOnes;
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
    public final AppCompatTextView oneTimePaymentText;
    /** The plan description under the options (R.id.txt_description). */
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final FrameLayout flashSaleButton;
    @NonNull
    public final FrameLayout btnContinue;
    @NonNull
    public final FrameLayout continueButton;
    @NonNull
    public final AppCompatTextView continueText;
    @NonNull
    public final ConstraintLayout loadingLayout;
    @NonNull
    public final LayoutLoadFailIapBinding layoutLoadFailIap;
    @NonNull
    public final LayoutLoadFailIapBinding loadFailBinding;

    private FlashSaleBinding(@NonNull ConstraintLayout bindingRootView, @NonNull ConstraintLayout topBanner, @NonNull AppCompatImageView flashSaleImage, @NonNull AppCompatTextView tvFirstTens, @NonNull AppCompatTextView tvFirstOnes, @NonNull AppCompatTextView tvSecondTens, @NonNull AppCompatTextView tvSecondOnes, @NonNull ConstraintLayout layoutOption, @NonNull ConstraintLayout iapButton1, @NonNull ConstraintLayout iapButton2, @NonNull ConstraintLayout iapButton3, @NonNull AppCompatTextView oneTimePaymentText, @NonNull AppCompatTextView description, @NonNull FrameLayout flashSaleButton, @NonNull AppCompatTextView continueText, @NonNull ConstraintLayout loadingLayout, @NonNull LayoutLoadFailIapBinding layoutLoadFailIap) {
        this.bindingRoot = bindingRootView;
        this.topBanner = topBanner;
        this.flashSaleImage = flashSaleImage;
        this.tvFirstTens = tvFirstTens;
        this.tvFirstOnes = tvFirstOnes;
        this.tvSecondTens = tvSecondTens;
        this.tvSecondOnes = tvSecondOnes;
        this.layoutOption = layoutOption;
        this.optionLayout = layoutOption;
        this.iapButton1 = iapButton1;
        this.iapButton2 = iapButton2;
        this.iapButton3 = iapButton3;
        this.oneTimePaymentText = oneTimePaymentText;
        this.description = description;
        this.flashSaleButton = flashSaleButton;
        this.btnContinue = flashSaleButton;
        this.continueButton = flashSaleButton;
        this.continueText = continueText;
        this.loadingLayout = loadingLayout;
        this.layoutLoadFailIap = layoutLoadFailIap;
        this.loadFailBinding = layoutLoadFailIap;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static FlashSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_paywall_flash_sale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlashSaleBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.top_banner;
            ConstraintLayout topBanner = ViewBindings.findChildViewById(bindingView, id);
            if (topBanner == null) {
                break missingId;
            }
            id = R.id.flash_sale_image;
            AppCompatImageView flashSaleImage = ViewBindings.findChildViewById(bindingView, id);
            if (flashSaleImage == null) {
                break missingId;
            }
            id = R.id.tv_first_tens;
            AppCompatTextView tvFirstTens = ViewBindings.findChildViewById(bindingView, id);
            if (tvFirstTens == null) {
                break missingId;
            }
            id = R.id.tv_first_ones;
            AppCompatTextView tvFirstOnes = ViewBindings.findChildViewById(bindingView, id);
            if (tvFirstOnes == null) {
                break missingId;
            }
            id = R.id.tv_second_tens;
            AppCompatTextView tvSecondTens = ViewBindings.findChildViewById(bindingView, id);
            if (tvSecondTens == null) {
                break missingId;
            }
            id = R.id.tv_second_ones;
            AppCompatTextView tvSecondOnes = ViewBindings.findChildViewById(bindingView, id);
            if (tvSecondOnes == null) {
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
            id = R.id.one_time_payment_text;
            AppCompatTextView oneTimePaymentText = ViewBindings.findChildViewById(bindingView, id);
            if (oneTimePaymentText == null) {
                break missingId;
            }
            id = R.id.txt_description;
            AppCompatTextView description = ViewBindings.findChildViewById(bindingView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.flash_sale_button;
            FrameLayout flashSaleButton = ViewBindings.findChildViewById(bindingView, id);
            if (flashSaleButton == null) {
                break missingId;
            }
            id = R.id.txt_continue;
            AppCompatTextView continueText = ViewBindings.findChildViewById(bindingView, id);
            if (continueText == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            ConstraintLayout loadingLayout = ViewBindings.findChildViewById(bindingView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.layoutLoadFailIap;
            View layoutLoadFailIapView = ViewBindings.findChildViewById(bindingView, id);
            if (layoutLoadFailIapView == null) {
                break missingId;
            }
            LayoutLoadFailIapBinding layoutLoadFailIap = LayoutLoadFailIapBinding.bind(layoutLoadFailIapView);
            return new FlashSaleBinding((ConstraintLayout) bindingView, topBanner, flashSaleImage, tvFirstTens, tvFirstOnes, tvSecondTens, tvSecondOnes, layoutOption, iapButton1, iapButton2, iapButton3, oneTimePaymentText, description, flashSaleButton, continueText, loadingLayout, layoutLoadFailIap);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
