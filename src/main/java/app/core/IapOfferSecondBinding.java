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
 * Binding for res/layout/layout_paywall_main_option_offer_1st_mexico.xml.
 */
public final class IapOfferSecondBinding implements ViewBinding {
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
    @NonNull
    public final TextureVideoView videoView;
    @NonNull
    public final ConstraintLayout layoutOption1;
    @NonNull
    public final ConstraintLayout layoutOption2;
    @NonNull
    public final ConstraintLayout layoutOption3;
    @NonNull
    public final AppCompatTextView tvContinue;
    @NonNull
    public final AppCompatTextView titleIap1;
    @NonNull
    public final AppCompatTextView titleIap2;
    @NonNull
    public final AppCompatTextView titleIap3;
    @NonNull
    public final AppCompatTextView priceIap1;
    @NonNull
    public final AppCompatTextView priceIap2;
    @NonNull
    public final AppCompatTextView priceIap3;
    @NonNull
    public final AppCompatTextView descriptionIap1;
    @NonNull
    public final AppCompatTextView descriptionIap2;
    @NonNull
    public final AppCompatTextView descriptionIap3;
    @NonNull
    public final AppCompatImageView ratioIap1;
    @NonNull
    public final AppCompatImageView ratioIap2;
    @NonNull
    public final AppCompatImageView ratioIap3;
    @NonNull
    public final AppCompatTextView txtContentOptionOffer;
    @NonNull
    public final AppCompatTextView tvPricePerTimeOffer1;
    @NonNull
    public final AppCompatTextView tvPricePerTimeOffer2;
    @NonNull
    public final AppCompatTextView tvPricePerTimeOffer3;
    @NonNull
    public final AppCompatImageView ivCheck1;
    @NonNull
    public final AppCompatImageView ivCheck2;
    @NonNull
    public final AppCompatImageView ivCheck3;
    @NonNull
    public final AppCompatTextView contentOptionOffer;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final AppCompatTextView tvCancelAnytime;
    @NonNull
    public final AppCompatTextView txtCancelAnytime;
    @NonNull
    public final AppCompatTextView titleOption1;
    @NonNull
    public final AppCompatTextView titleOption2;
    @NonNull
    public final AppCompatTextView titleOption3;
    @NonNull
    public final AppCompatTextView tvTimeOffer1;
    @NonNull
    public final AppCompatTextView tvTimeOffer2;
    @NonNull
    public final AppCompatTextView tvTimeOffer3;
    @NonNull
    public final AppCompatTextView periodPlan1;
    @NonNull
    public final AppCompatTextView periodPlan2;
    @NonNull
    public final AppCompatTextView periodPlan3;
    @NonNull
    public final AppCompatTextView priceOption1;
    @NonNull
    public final AppCompatTextView priceOption2;
    @NonNull
    public final AppCompatTextView priceOption3;
    @NonNull
    public final AppCompatTextView pricePlan1;
    @NonNull
    public final AppCompatTextView pricePlan2;
    @NonNull
    public final AppCompatTextView pricePlan3;
    @NonNull
    public final AppCompatTextView tvDescriptionOffer1;
    @NonNull
    public final AppCompatTextView tvDescriptionOffer2;
    @NonNull
    public final AppCompatTextView tvDescriptionOffer3;
    @NonNull
    public final AppCompatTextView subtitlePlan1;
    @NonNull
    public final AppCompatTextView subtitlePlan2;
    @NonNull
    public final AppCompatTextView subtitlePlan3;

    private IapOfferSecondBinding(@NonNull ConstraintLayout bindingRootView, @NonNull AppCompatImageView imgBg, @NonNull AppCompatImageView imgTitle, @NonNull TextureVideoView video, @NonNull RecyclerView rcl, @NonNull AppCompatImageView start1, @NonNull AppCompatTextView txt, @NonNull ConstraintLayout layoutOption, @NonNull ConstraintLayout btnIap1, @NonNull ConstraintLayout btnIap2, @NonNull ConstraintLayout btnIap3, @NonNull FrameLayout btnContinue, @NonNull AppCompatTextView txtContinue, @NonNull LayoutLoadFailIapBinding layoutLoadFailIap, @NonNull AppCompatTextView titleIap1, @NonNull AppCompatTextView titleIap2, @NonNull AppCompatTextView titleIap3, @NonNull AppCompatTextView priceIap1, @NonNull AppCompatTextView priceIap2, @NonNull AppCompatTextView priceIap3, @NonNull AppCompatTextView descriptionIap1, @NonNull AppCompatTextView descriptionIap2, @NonNull AppCompatTextView descriptionIap3, @NonNull AppCompatImageView ratioIap1, @NonNull AppCompatImageView ratioIap2, @NonNull AppCompatImageView ratioIap3, @NonNull AppCompatTextView txtContentOptionOffer, @NonNull AppCompatTextView tvPricePerTimeOffer1, @NonNull AppCompatTextView tvPricePerTimeOffer2, @NonNull AppCompatTextView tvPricePerTimeOffer3) {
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
        this.videoView = video;
        this.layoutOption1 = btnIap1;
        this.layoutOption2 = btnIap2;
        this.layoutOption3 = btnIap3;
        this.tvContinue = txtContinue;
        this.titleIap1 = titleIap1;
        this.titleIap2 = titleIap2;
        this.titleIap3 = titleIap3;
        this.priceIap1 = priceIap1;
        this.priceIap2 = priceIap2;
        this.priceIap3 = priceIap3;
        this.descriptionIap1 = descriptionIap1;
        this.descriptionIap2 = descriptionIap2;
        this.descriptionIap3 = descriptionIap3;
        this.ratioIap1 = ratioIap1;
        this.ratioIap2 = ratioIap2;
        this.ratioIap3 = ratioIap3;
        this.txtContentOptionOffer = txtContentOptionOffer;
        this.tvPricePerTimeOffer1 = tvPricePerTimeOffer1;
        this.tvPricePerTimeOffer2 = tvPricePerTimeOffer2;
        this.tvPricePerTimeOffer3 = tvPricePerTimeOffer3;
        this.ivCheck1 = ratioIap1;
        this.ivCheck2 = ratioIap2;
        this.ivCheck3 = ratioIap3;
        this.contentOptionOffer = txtContentOptionOffer;
        this.tvSubtitle = txtContentOptionOffer;
        this.tvCancelAnytime = txtContentOptionOffer;
        this.txtCancelAnytime = txtContentOptionOffer;
        this.titleOption1 = titleIap1;
        this.titleOption2 = titleIap2;
        this.titleOption3 = titleIap3;
        this.tvTimeOffer1 = titleIap1;
        this.tvTimeOffer2 = titleIap2;
        this.tvTimeOffer3 = titleIap3;
        this.periodPlan1 = titleIap1;
        this.periodPlan2 = titleIap2;
        this.periodPlan3 = titleIap3;
        this.priceOption1 = priceIap1;
        this.priceOption2 = priceIap2;
        this.priceOption3 = priceIap3;
        this.pricePlan1 = priceIap1;
        this.pricePlan2 = priceIap2;
        this.pricePlan3 = priceIap3;
        this.tvDescriptionOffer1 = descriptionIap1;
        this.tvDescriptionOffer2 = descriptionIap2;
        this.tvDescriptionOffer3 = descriptionIap3;
        this.subtitlePlan1 = descriptionIap1;
        this.subtitlePlan2 = descriptionIap2;
        this.subtitlePlan3 = descriptionIap3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static IapOfferSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_paywall_main_option_offer_1st_mexico, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IapOfferSecondBinding bind(@NonNull View bindingView) {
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
            id = R.id.txt_title_iap_1;
            AppCompatTextView titleIap1 = ViewBindings.findChildViewById(bindingView, id);
            if (titleIap1 == null) {
                break missingId;
            }
            id = R.id.txt_title_iap_2;
            AppCompatTextView titleIap2 = ViewBindings.findChildViewById(bindingView, id);
            if (titleIap2 == null) {
                break missingId;
            }
            id = R.id.txt_title_iap_3;
            AppCompatTextView titleIap3 = ViewBindings.findChildViewById(bindingView, id);
            if (titleIap3 == null) {
                break missingId;
            }
            id = R.id.txtPriceIap1;
            AppCompatTextView priceIap1 = ViewBindings.findChildViewById(bindingView, id);
            if (priceIap1 == null) {
                break missingId;
            }
            id = R.id.txtPriceIap2;
            AppCompatTextView priceIap2 = ViewBindings.findChildViewById(bindingView, id);
            if (priceIap2 == null) {
                break missingId;
            }
            id = R.id.txtPriceIap3;
            AppCompatTextView priceIap3 = ViewBindings.findChildViewById(bindingView, id);
            if (priceIap3 == null) {
                break missingId;
            }
            id = R.id.txt_description_iap_1;
            AppCompatTextView descriptionIap1 = ViewBindings.findChildViewById(bindingView, id);
            if (descriptionIap1 == null) {
                break missingId;
            }
            id = R.id.txt_description_iap_2;
            AppCompatTextView descriptionIap2 = ViewBindings.findChildViewById(bindingView, id);
            if (descriptionIap2 == null) {
                break missingId;
            }
            id = R.id.txt_description_iap_3;
            AppCompatTextView descriptionIap3 = ViewBindings.findChildViewById(bindingView, id);
            if (descriptionIap3 == null) {
                break missingId;
            }
            id = R.id.ratio_iap_1;
            AppCompatImageView ratioIap1 = ViewBindings.findChildViewById(bindingView, id);
            if (ratioIap1 == null) {
                break missingId;
            }
            id = R.id.ratio_iap_2;
            AppCompatImageView ratioIap2 = ViewBindings.findChildViewById(bindingView, id);
            if (ratioIap2 == null) {
                break missingId;
            }
            id = R.id.ratio_iap_3;
            AppCompatImageView ratioIap3 = ViewBindings.findChildViewById(bindingView, id);
            if (ratioIap3 == null) {
                break missingId;
            }
            id = R.id.txtContentOptionOffer;
            AppCompatTextView txtContentOptionOffer = ViewBindings.findChildViewById(bindingView, id);
            if (txtContentOptionOffer == null) {
                break missingId;
            }
            id = R.id.tv_price_per_time_offer_1;
            AppCompatTextView tvPricePerTimeOffer1 = ViewBindings.findChildViewById(bindingView, id);
            if (tvPricePerTimeOffer1 == null) {
                break missingId;
            }
            id = R.id.tv_price_per_time_offer_2;
            AppCompatTextView tvPricePerTimeOffer2 = ViewBindings.findChildViewById(bindingView, id);
            if (tvPricePerTimeOffer2 == null) {
                break missingId;
            }
            id = R.id.tv_price_per_time_offer_3;
            AppCompatTextView tvPricePerTimeOffer3 = ViewBindings.findChildViewById(bindingView, id);
            if (tvPricePerTimeOffer3 == null) {
                break missingId;
            }
            return new IapOfferSecondBinding((ConstraintLayout) bindingView, imgBg, imgTitle, video, rcl, start1, txt, layoutOption, btnIap1, btnIap2, btnIap3, btnContinue, txtContinue, layoutLoadFailIap, titleIap1, titleIap2, titleIap3, priceIap1, priceIap2, priceIap3, descriptionIap1, descriptionIap2, descriptionIap3, ratioIap1, ratioIap2, ratioIap3, txtContentOptionOffer, tvPricePerTimeOffer1, tvPricePerTimeOffer2, tvPricePerTimeOffer3);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
