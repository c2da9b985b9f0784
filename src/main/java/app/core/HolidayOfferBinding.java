package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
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
    @NonNull
    public final AppCompatTextView tvContinue;
    @NonNull
    public final AppCompatTextView continueText;
    @NonNull
    public final AppCompatImageView imgBgButton1;
    @NonNull
    public final AppCompatImageView imgBgButton2;
    @NonNull
    public final AppCompatImageView imgBgButton3;
    @NonNull
    public final AppCompatImageView ivOption1;
    @NonNull
    public final AppCompatImageView btnBg1;
    @NonNull
    public final AppCompatImageView ivOption2;
    @NonNull
    public final AppCompatImageView btnBg2;
    @NonNull
    public final AppCompatImageView ivOption3;
    @NonNull
    public final AppCompatImageView btnBg3;
    @NonNull
    public final AppCompatImageView bgSale1;
    @NonNull
    public final AppCompatTextView bestDeal1;
    @NonNull
    public final AppCompatTextView time1;
    @NonNull
    public final AppCompatTextView priceOnMonth1;
    @NonNull
    public final AppCompatTextView priceOrigin1;
    @NonNull
    public final AppCompatImageView bgSale2;
    @NonNull
    public final AppCompatTextView bestDeal2;
    @NonNull
    public final AppCompatTextView time2;
    @NonNull
    public final AppCompatTextView priceOnMonth2;
    @NonNull
    public final AppCompatTextView priceOrigin2;
    @NonNull
    public final AppCompatImageView bgSale3;
    @NonNull
    public final AppCompatTextView bestDeal3;
    @NonNull
    public final AppCompatTextView time3;
    @NonNull
    public final AppCompatTextView priceOnMonth3;
    @NonNull
    public final AppCompatTextView priceOrigin3;
    @NonNull
    public final AppCompatTextView contentOption;
    @NonNull
    public final AppCompatTextView continueAllText;
    @NonNull
    public final AppCompatImageView lifetime2;
    @NonNull
    public final AppCompatTextView badgePlan1;
    @NonNull
    public final AppCompatTextView badgePlan2;
    @NonNull
    public final AppCompatTextView badgePlan3;
    @NonNull
    public final AppCompatTextView lifetimePlan1;
    @NonNull
    public final AppCompatTextView lifetimePlan2;
    @NonNull
    public final AppCompatTextView lifetimePlan3;
    @NonNull
    public final AppCompatTextView periodPlan1;
    @NonNull
    public final AppCompatTextView periodPlan2;
    @NonNull
    public final AppCompatTextView periodPlan3;
    @NonNull
    public final AppCompatTextView planUpLabel1;
    @NonNull
    public final AppCompatTextView planUpLabel2;
    @NonNull
    public final AppCompatTextView planUpLabel3;
    @NonNull
    public final AppCompatTextView price1;
    @NonNull
    public final AppCompatTextView price2;
    @NonNull
    public final AppCompatTextView price3;
    @NonNull
    public final AppCompatTextView pricePlan1;
    @NonNull
    public final AppCompatTextView pricePlan2;
    @NonNull
    public final AppCompatTextView pricePlan3;
    @NonNull
    public final AppCompatTextView priceTime1;
    @NonNull
    public final AppCompatTextView priceTime2;
    @NonNull
    public final AppCompatTextView priceTime3;
    @NonNull
    public final AppCompatTextView subtitlePlan1;
    @NonNull
    public final AppCompatTextView subtitlePlan2;
    @NonNull
    public final AppCompatTextView subtitlePlan3;
    @NonNull
    public final AppCompatTextView trialLabel1;
    @NonNull
    public final AppCompatTextView trialLabel2;
    @NonNull
    public final AppCompatTextView trialLabel3;
    @NonNull
    public final AppCompatTextView trialPlan1;
    @NonNull
    public final AppCompatTextView trialPlan2;
    @NonNull
    public final AppCompatTextView trialPlan3;
    @NonNull
    public final AppCompatTextView freeTrialBadge;
    @NonNull
    public final AppCompatTextView lifetimeText;
    @NonNull
    public final AppCompatTextView noPaymentText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView trialText;
    @NonNull
    public final AppCompatTextView tvLifetimeTag;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final AppCompatTextView tvTrialDays;
    @NonNull
    public final AppCompatTextView option1;
    @NonNull
    public final AppCompatTextView tvOption1;
    @NonNull
    public final View viewTag1;
    @NonNull
    public final AppCompatTextView option2;
    @NonNull
    public final AppCompatTextView tvOption2;
    @NonNull
    public final View viewTag2;
    @NonNull
    public final ConstraintLayout lifetimeLayout;
    @NonNull
    public final ConstraintLayout layoutTrialDays;

    private HolidayOfferBinding(@NonNull ConstraintLayout bindingRootView, @NonNull TextureVideoView videoView, @NonNull ConstraintLayout layoutOption, @NonNull ConstraintLayout iapButton1, @NonNull ConstraintLayout iapButton2, @NonNull ConstraintLayout iapButton3, @NonNull FrameLayout btnContinue, @NonNull AppCompatTextView txtContinue, @NonNull LayoutLoadFailIapBinding layoutLoadFailIap, @NonNull AppCompatImageView imgBgButton1, @NonNull AppCompatImageView imgBgButton2, @NonNull AppCompatImageView imgBgButton3, @NonNull AppCompatImageView bgSale1, @NonNull AppCompatTextView bestDeal1, @NonNull AppCompatTextView time1, @NonNull AppCompatTextView priceOnMonth1, @NonNull AppCompatTextView priceOrigin1, @NonNull AppCompatImageView bgSale2, @NonNull AppCompatTextView bestDeal2, @NonNull AppCompatTextView time2, @NonNull AppCompatTextView priceOnMonth2, @NonNull AppCompatTextView priceOrigin2, @NonNull AppCompatImageView bgSale3, @NonNull AppCompatTextView bestDeal3, @NonNull AppCompatTextView time3, @NonNull AppCompatTextView priceOnMonth3, @NonNull AppCompatTextView priceOrigin3, @NonNull AppCompatTextView contentOption, @NonNull AppCompatTextView continueAllText, @NonNull AppCompatImageView lifetime2, @NonNull AppCompatTextView badgePlan1, @NonNull AppCompatTextView badgePlan2, @NonNull AppCompatTextView badgePlan3, @NonNull AppCompatTextView lifetimePlan1, @NonNull AppCompatTextView lifetimePlan2, @NonNull AppCompatTextView lifetimePlan3, @NonNull AppCompatTextView periodPlan1, @NonNull AppCompatTextView periodPlan2, @NonNull AppCompatTextView periodPlan3, @NonNull AppCompatTextView planUpLabel1, @NonNull AppCompatTextView planUpLabel2, @NonNull AppCompatTextView planUpLabel3, @NonNull AppCompatTextView price1, @NonNull AppCompatTextView price2, @NonNull AppCompatTextView price3, @NonNull AppCompatTextView pricePlan1, @NonNull AppCompatTextView pricePlan2, @NonNull AppCompatTextView pricePlan3, @NonNull AppCompatTextView priceTime1, @NonNull AppCompatTextView priceTime2, @NonNull AppCompatTextView priceTime3, @NonNull AppCompatTextView subtitlePlan1, @NonNull AppCompatTextView subtitlePlan2, @NonNull AppCompatTextView subtitlePlan3, @NonNull AppCompatTextView trialLabel1, @NonNull AppCompatTextView trialLabel2, @NonNull AppCompatTextView trialLabel3, @NonNull AppCompatTextView trialPlan1, @NonNull AppCompatTextView trialPlan2, @NonNull AppCompatTextView trialPlan3, @NonNull AppCompatTextView freeTrialBadge, @NonNull AppCompatTextView lifetimeText, @NonNull AppCompatTextView noPaymentText, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView trialText, @NonNull AppCompatTextView tvLifetimeTag, @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTrialDays, @NonNull AppCompatTextView option1, @NonNull AppCompatTextView tvOption1, @NonNull View viewTag1, @NonNull AppCompatTextView option2, @NonNull AppCompatTextView tvOption2, @NonNull View viewTag2, @NonNull ConstraintLayout lifetimeLayout, @NonNull ConstraintLayout layoutTrialDays) {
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
        this.tvContinue = txtContinue;
        this.continueText = txtContinue;
        this.imgBgButton1 = imgBgButton1;
        this.imgBgButton2 = imgBgButton2;
        this.imgBgButton3 = imgBgButton3;
        this.ivOption1 = imgBgButton1;
        this.btnBg1 = imgBgButton1;
        this.ivOption2 = imgBgButton2;
        this.btnBg2 = imgBgButton2;
        this.ivOption3 = imgBgButton3;
        this.btnBg3 = imgBgButton3;
        this.bgSale1 = bgSale1;
        this.bestDeal1 = bestDeal1;
        this.time1 = time1;
        this.priceOnMonth1 = priceOnMonth1;
        this.priceOrigin1 = priceOrigin1;
        this.bgSale2 = bgSale2;
        this.bestDeal2 = bestDeal2;
        this.time2 = time2;
        this.priceOnMonth2 = priceOnMonth2;
        this.priceOrigin2 = priceOrigin2;
        this.bgSale3 = bgSale3;
        this.bestDeal3 = bestDeal3;
        this.time3 = time3;
        this.priceOnMonth3 = priceOnMonth3;
        this.priceOrigin3 = priceOrigin3;
        this.contentOption = contentOption;
        this.continueAllText = continueAllText;
        this.lifetime2 = lifetime2;
        this.badgePlan1 = badgePlan1;
        this.badgePlan2 = badgePlan2;
        this.badgePlan3 = badgePlan3;
        this.lifetimePlan1 = lifetimePlan1;
        this.lifetimePlan2 = lifetimePlan2;
        this.lifetimePlan3 = lifetimePlan3;
        this.periodPlan1 = periodPlan1;
        this.periodPlan2 = periodPlan2;
        this.periodPlan3 = periodPlan3;
        this.planUpLabel1 = planUpLabel1;
        this.planUpLabel2 = planUpLabel2;
        this.planUpLabel3 = planUpLabel3;
        this.price1 = price1;
        this.price2 = price2;
        this.price3 = price3;
        this.pricePlan1 = pricePlan1;
        this.pricePlan2 = pricePlan2;
        this.pricePlan3 = pricePlan3;
        this.priceTime1 = priceTime1;
        this.priceTime2 = priceTime2;
        this.priceTime3 = priceTime3;
        this.subtitlePlan1 = subtitlePlan1;
        this.subtitlePlan2 = subtitlePlan2;
        this.subtitlePlan3 = subtitlePlan3;
        this.trialLabel1 = trialLabel1;
        this.trialLabel2 = trialLabel2;
        this.trialLabel3 = trialLabel3;
        this.trialPlan1 = trialPlan1;
        this.trialPlan2 = trialPlan2;
        this.trialPlan3 = trialPlan3;
        this.freeTrialBadge = freeTrialBadge;
        this.lifetimeText = lifetimeText;
        this.noPaymentText = noPaymentText;
        this.priceText = priceText;
        this.trialText = trialText;
        this.tvLifetimeTag = tvLifetimeTag;
        this.tvSubtitle = tvSubtitle;
        this.tvTrialDays = tvTrialDays;
        this.option1 = option1;
        this.tvOption1 = tvOption1;
        this.viewTag1 = viewTag1;
        this.option2 = option2;
        this.tvOption2 = tvOption2;
        this.viewTag2 = viewTag2;
        this.lifetimeLayout = lifetimeLayout;
        this.layoutTrialDays = layoutTrialDays;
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
            id = R.id.imgBgBtn1;
            AppCompatImageView imgBgButton1 = ViewBindings.findChildViewById(bindingView, id);
            if (imgBgButton1 == null) {
                break missingId;
            }
            id = R.id.imgBgBtn2;
            AppCompatImageView imgBgButton2 = ViewBindings.findChildViewById(bindingView, id);
            if (imgBgButton2 == null) {
                break missingId;
            }
            id = R.id.imgBgBtn3;
            AppCompatImageView imgBgButton3 = ViewBindings.findChildViewById(bindingView, id);
            if (imgBgButton3 == null) {
                break missingId;
            }
            id = R.id.bgSale1;
            AppCompatImageView bgSale1 = ViewBindings.findChildViewById(bindingView, id);
            if (bgSale1 == null) {
                break missingId;
            }
            id = R.id.txtBestDeal1;
            AppCompatTextView bestDeal1 = ViewBindings.findChildViewById(bindingView, id);
            if (bestDeal1 == null) {
                break missingId;
            }
            id = R.id.time1;
            AppCompatTextView time1 = ViewBindings.findChildViewById(bindingView, id);
            if (time1 == null) {
                break missingId;
            }
            id = R.id.priceOnMonth1;
            AppCompatTextView priceOnMonth1 = ViewBindings.findChildViewById(bindingView, id);
            if (priceOnMonth1 == null) {
                break missingId;
            }
            id = R.id.priceOrigin1;
            AppCompatTextView priceOrigin1 = ViewBindings.findChildViewById(bindingView, id);
            if (priceOrigin1 == null) {
                break missingId;
            }
            id = R.id.bgSale2;
            AppCompatImageView bgSale2 = ViewBindings.findChildViewById(bindingView, id);
            if (bgSale2 == null) {
                break missingId;
            }
            id = R.id.txtBestDeal2;
            AppCompatTextView bestDeal2 = ViewBindings.findChildViewById(bindingView, id);
            if (bestDeal2 == null) {
                break missingId;
            }
            id = R.id.time2;
            AppCompatTextView time2 = ViewBindings.findChildViewById(bindingView, id);
            if (time2 == null) {
                break missingId;
            }
            id = R.id.priceOnMonth2;
            AppCompatTextView priceOnMonth2 = ViewBindings.findChildViewById(bindingView, id);
            if (priceOnMonth2 == null) {
                break missingId;
            }
            id = R.id.priceOrigin2;
            AppCompatTextView priceOrigin2 = ViewBindings.findChildViewById(bindingView, id);
            if (priceOrigin2 == null) {
                break missingId;
            }
            id = R.id.bgSale3;
            AppCompatImageView bgSale3 = ViewBindings.findChildViewById(bindingView, id);
            if (bgSale3 == null) {
                break missingId;
            }
            id = R.id.txtBestDeal3;
            AppCompatTextView bestDeal3 = ViewBindings.findChildViewById(bindingView, id);
            if (bestDeal3 == null) {
                break missingId;
            }
            id = R.id.time3;
            AppCompatTextView time3 = ViewBindings.findChildViewById(bindingView, id);
            if (time3 == null) {
                break missingId;
            }
            id = R.id.priceOnMonth3;
            AppCompatTextView priceOnMonth3 = ViewBindings.findChildViewById(bindingView, id);
            if (priceOnMonth3 == null) {
                break missingId;
            }
            id = R.id.priceOrigin3;
            AppCompatTextView priceOrigin3 = ViewBindings.findChildViewById(bindingView, id);
            if (priceOrigin3 == null) {
                break missingId;
            }
            id = R.id.txtContentOption;
            AppCompatTextView contentOption = ViewBindings.findChildViewById(bindingView, id);
            if (contentOption == null) {
                break missingId;
            }
            id = R.id.txt_continue_all;
            AppCompatTextView continueAllText = ViewBindings.findChildViewById(bindingView, id);
            if (continueAllText == null) {
                break missingId;
            }
            id = R.id.lifetime2;
            AppCompatImageView lifetime2 = ViewBindings.findChildViewById(bindingView, id);
            if (lifetime2 == null) {
                break missingId;
            }
            id = R.id.badge_plan_1;
            AppCompatTextView badgePlan1 = ViewBindings.findChildViewById(bindingView, id);
            if (badgePlan1 == null) {
                break missingId;
            }
            id = R.id.badge_plan_2;
            AppCompatTextView badgePlan2 = ViewBindings.findChildViewById(bindingView, id);
            if (badgePlan2 == null) {
                break missingId;
            }
            id = R.id.badge_plan_3;
            AppCompatTextView badgePlan3 = ViewBindings.findChildViewById(bindingView, id);
            if (badgePlan3 == null) {
                break missingId;
            }
            id = R.id.lifetime_plan_1;
            AppCompatTextView lifetimePlan1 = ViewBindings.findChildViewById(bindingView, id);
            if (lifetimePlan1 == null) {
                break missingId;
            }
            id = R.id.lifetime_plan_2;
            AppCompatTextView lifetimePlan2 = ViewBindings.findChildViewById(bindingView, id);
            if (lifetimePlan2 == null) {
                break missingId;
            }
            id = R.id.lifetime_plan_3;
            AppCompatTextView lifetimePlan3 = ViewBindings.findChildViewById(bindingView, id);
            if (lifetimePlan3 == null) {
                break missingId;
            }
            id = R.id.period_plan_1;
            AppCompatTextView periodPlan1 = ViewBindings.findChildViewById(bindingView, id);
            if (periodPlan1 == null) {
                break missingId;
            }
            id = R.id.period_plan_2;
            AppCompatTextView periodPlan2 = ViewBindings.findChildViewById(bindingView, id);
            if (periodPlan2 == null) {
                break missingId;
            }
            id = R.id.period_plan_3;
            AppCompatTextView periodPlan3 = ViewBindings.findChildViewById(bindingView, id);
            if (periodPlan3 == null) {
                break missingId;
            }
            id = R.id.plan_up_label_1;
            AppCompatTextView planUpLabel1 = ViewBindings.findChildViewById(bindingView, id);
            if (planUpLabel1 == null) {
                break missingId;
            }
            id = R.id.plan_up_label_2;
            AppCompatTextView planUpLabel2 = ViewBindings.findChildViewById(bindingView, id);
            if (planUpLabel2 == null) {
                break missingId;
            }
            id = R.id.plan_up_label_3;
            AppCompatTextView planUpLabel3 = ViewBindings.findChildViewById(bindingView, id);
            if (planUpLabel3 == null) {
                break missingId;
            }
            id = R.id.price_1;
            AppCompatTextView price1 = ViewBindings.findChildViewById(bindingView, id);
            if (price1 == null) {
                break missingId;
            }
            id = R.id.price_2;
            AppCompatTextView price2 = ViewBindings.findChildViewById(bindingView, id);
            if (price2 == null) {
                break missingId;
            }
            id = R.id.price_3;
            AppCompatTextView price3 = ViewBindings.findChildViewById(bindingView, id);
            if (price3 == null) {
                break missingId;
            }
            id = R.id.price_plan_1;
            AppCompatTextView pricePlan1 = ViewBindings.findChildViewById(bindingView, id);
            if (pricePlan1 == null) {
                break missingId;
            }
            id = R.id.price_plan_2;
            AppCompatTextView pricePlan2 = ViewBindings.findChildViewById(bindingView, id);
            if (pricePlan2 == null) {
                break missingId;
            }
            id = R.id.price_plan_3;
            AppCompatTextView pricePlan3 = ViewBindings.findChildViewById(bindingView, id);
            if (pricePlan3 == null) {
                break missingId;
            }
            id = R.id.price_time_1;
            AppCompatTextView priceTime1 = ViewBindings.findChildViewById(bindingView, id);
            if (priceTime1 == null) {
                break missingId;
            }
            id = R.id.price_time_2;
            AppCompatTextView priceTime2 = ViewBindings.findChildViewById(bindingView, id);
            if (priceTime2 == null) {
                break missingId;
            }
            id = R.id.price_time_3;
            AppCompatTextView priceTime3 = ViewBindings.findChildViewById(bindingView, id);
            if (priceTime3 == null) {
                break missingId;
            }
            id = R.id.subtitle_plan_1;
            AppCompatTextView subtitlePlan1 = ViewBindings.findChildViewById(bindingView, id);
            if (subtitlePlan1 == null) {
                break missingId;
            }
            id = R.id.subtitle_plan_2;
            AppCompatTextView subtitlePlan2 = ViewBindings.findChildViewById(bindingView, id);
            if (subtitlePlan2 == null) {
                break missingId;
            }
            id = R.id.subtitle_plan_3;
            AppCompatTextView subtitlePlan3 = ViewBindings.findChildViewById(bindingView, id);
            if (subtitlePlan3 == null) {
                break missingId;
            }
            id = R.id.trial_label_1;
            AppCompatTextView trialLabel1 = ViewBindings.findChildViewById(bindingView, id);
            if (trialLabel1 == null) {
                break missingId;
            }
            id = R.id.trial_label_2;
            AppCompatTextView trialLabel2 = ViewBindings.findChildViewById(bindingView, id);
            if (trialLabel2 == null) {
                break missingId;
            }
            id = R.id.trial_label_3;
            AppCompatTextView trialLabel3 = ViewBindings.findChildViewById(bindingView, id);
            if (trialLabel3 == null) {
                break missingId;
            }
            id = R.id.trial_plan_1;
            AppCompatTextView trialPlan1 = ViewBindings.findChildViewById(bindingView, id);
            if (trialPlan1 == null) {
                break missingId;
            }
            id = R.id.trial_plan_2;
            AppCompatTextView trialPlan2 = ViewBindings.findChildViewById(bindingView, id);
            if (trialPlan2 == null) {
                break missingId;
            }
            id = R.id.trial_plan_3;
            AppCompatTextView trialPlan3 = ViewBindings.findChildViewById(bindingView, id);
            if (trialPlan3 == null) {
                break missingId;
            }
            id = R.id.free_trial_badge;
            AppCompatTextView freeTrialBadge = ViewBindings.findChildViewById(bindingView, id);
            if (freeTrialBadge == null) {
                break missingId;
            }
            id = R.id.lifetime_text;
            AppCompatTextView lifetimeText = ViewBindings.findChildViewById(bindingView, id);
            if (lifetimeText == null) {
                break missingId;
            }
            id = R.id.no_payment_text;
            AppCompatTextView noPaymentText = ViewBindings.findChildViewById(bindingView, id);
            if (noPaymentText == null) {
                break missingId;
            }
            id = R.id.price_text;
            AppCompatTextView priceText = ViewBindings.findChildViewById(bindingView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.trial_text;
            AppCompatTextView trialText = ViewBindings.findChildViewById(bindingView, id);
            if (trialText == null) {
                break missingId;
            }
            id = R.id.tv_lifetime_tag;
            AppCompatTextView tvLifetimeTag = ViewBindings.findChildViewById(bindingView, id);
            if (tvLifetimeTag == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(bindingView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.tv_trial_days;
            AppCompatTextView tvTrialDays = ViewBindings.findChildViewById(bindingView, id);
            if (tvTrialDays == null) {
                break missingId;
            }
            id = R.id.option_1;
            AppCompatTextView option1 = ViewBindings.findChildViewById(bindingView, id);
            if (option1 == null) {
                break missingId;
            }
            id = R.id.tv_option_1;
            AppCompatTextView tvOption1 = ViewBindings.findChildViewById(bindingView, id);
            if (tvOption1 == null) {
                break missingId;
            }
            id = R.id.view_tag_1;
            View viewTag1 = ViewBindings.findChildViewById(bindingView, id);
            if (viewTag1 == null) {
                break missingId;
            }
            id = R.id.option_2;
            AppCompatTextView option2 = ViewBindings.findChildViewById(bindingView, id);
            if (option2 == null) {
                break missingId;
            }
            id = R.id.tv_option_2;
            AppCompatTextView tvOption2 = ViewBindings.findChildViewById(bindingView, id);
            if (tvOption2 == null) {
                break missingId;
            }
            id = R.id.view_tag_2;
            View viewTag2 = ViewBindings.findChildViewById(bindingView, id);
            if (viewTag2 == null) {
                break missingId;
            }
            id = R.id.lifetime_layout;
            ConstraintLayout lifetimeLayout = ViewBindings.findChildViewById(bindingView, id);
            if (lifetimeLayout == null) {
                break missingId;
            }
            id = R.id.layout_trial_days;
            ConstraintLayout layoutTrialDays = ViewBindings.findChildViewById(bindingView, id);
            if (layoutTrialDays == null) {
                break missingId;
            }
            return new HolidayOfferBinding((ConstraintLayout) bindingView, videoView, layoutOption, iapButton1, iapButton2, iapButton3, btnContinue, txtContinue, layoutLoadFailIap, imgBgButton1, imgBgButton2, imgBgButton3, bgSale1, bestDeal1, time1, priceOnMonth1, priceOrigin1, bgSale2, bestDeal2, time2, priceOnMonth2, priceOrigin2, bgSale3, bestDeal3, time3, priceOnMonth3, priceOrigin3, contentOption, continueAllText, lifetime2, badgePlan1, badgePlan2, badgePlan3, lifetimePlan1, lifetimePlan2, lifetimePlan3, periodPlan1, periodPlan2, periodPlan3, planUpLabel1, planUpLabel2, planUpLabel3, price1, price2, price3, pricePlan1, pricePlan2, pricePlan3, priceTime1, priceTime2, priceTime3, subtitlePlan1, subtitlePlan2, subtitlePlan3, trialLabel1, trialLabel2, trialLabel3, trialPlan1, trialPlan2, trialPlan3, freeTrialBadge, lifetimeText, noPaymentText, priceText, trialText, tvLifetimeTag, tvSubtitle, tvTrialDays, option1, tvOption1, viewTag1, option2, tvOption2, viewTag2, lifetimeLayout, layoutTrialDays);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
