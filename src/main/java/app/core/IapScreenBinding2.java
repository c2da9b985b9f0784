/*
 * Binds a purchase screen layout whose root is a ConstraintLayout. bind looks up each required
 * child by id and stops at the first missing one with a NullPointerException naming that id;
 * otherwise it hands the views it found to the constructor. The constructor stores each view once
 * and then points many more fields at the same objects, so several names reach one view and text
 * set through one shows through all of them. Some ids are only checked for presence and not kept,
 * and the child under layoutLoadFailIap is wrapped by two different binding types.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding whose getRoot returns the view that bind was called on; every field is final and is
 * set once in the constructor.
 */
public final class IapScreenBinding2 implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and all child fields
     * were found beneath it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Holds the FrameLayout found under R.id.btn_continue; continueButton and btnCta reference
     * this same object.
     */
    @NonNull
    public final FrameLayout failLayout;
    /**
     * First option container, found under R.id.btnIAP1; iapButton1, layoutOption1, cardPlan1 and
     * btnIap1 are the same object, so a listener or state set through any of them applies to this
     * one view.
     */
    @NonNull
    public final ConstraintLayout btnIAP1;
    /**
     * Second option container; iapButton2, layoutOption2, cardPlan2 and btnIap2 reference it.
     */
    @NonNull
    public final ConstraintLayout btnIAP2;

    /**
     * Third option container; iapButton3, layoutOption3 and cardPlan3 reference it, and no btnIap3
     * field exists.
     */
    @NonNull
    public final ConstraintLayout btnIAP3;
    /**
     * LayoutLoadFailBinding built from the child under R.id.layoutLoadFailIap; loadFailBinding
     * wraps that same child with LayoutLoadFailIapBinding, so both bindings start from one view.
     */
    @NonNull
    public final LayoutLoadFailBinding layoutLoadFailIap;
    /**
     * Found under R.id.layout_option; optionLayout is the same object.
     */
    @NonNull
    public final ConstraintLayout layoutOption;
    /**
     * Content row of the first option; layoutOption1Inner, innerPlan1 and btnIap1Text reference
     * it.
     */
    @NonNull
    public final LinearLayoutCompat llContentBtn1;
    /**
     * layoutOption2Inner, innerPlan2 and btnIap2Text reference this row.
     */
    @NonNull
    public final LinearLayoutCompat llContentBtn2;
    /**
     * layoutOption3Inner and innerPlan3 reference this row; there is no third btnIap text alias.
     */
    @NonNull
    public final LinearLayoutCompat llContentBtn3;
    /**
     * priceOnMonth1, priceTime1 and tvPricePerTimeOffer1 are this same text view, so setting text
     * through any of the four overwrites the others.
     */
    @NonNull
    public final AppCompatTextView priceOnWeek1;
    /**
     * Shared with priceOnMonth2, priceTime2 and tvPricePerTimeOffer2.
     */
    @NonNull
    public final AppCompatTextView priceOnWeek2;

    /**
     * Shared with priceOnMonth3, priceTime3 and tvPricePerTimeOffer3.
     */
    @NonNull
    public final AppCompatTextView priceOnWeek3;
    /**
     * price1, pricePlan1 and tvPriceOffer1 are this same view, which is separate from
     * priceOnWeek1.
     */
    @NonNull
    public final AppCompatTextView priceOrigin1;
    /**
     * Shared with price2, pricePlan2 and tvPriceOffer2.
     */
    @NonNull
    public final AppCompatTextView priceOrigin2;
    /**
     * Shared with price3, pricePlan3 and tvPriceOffer3.
     */
    @NonNull
    public final AppCompatTextView priceOrigin3;

    /**
     * The only RecyclerView that bind requires; no alias field points to it.
     */
    @NonNull
    public final RecyclerView rcl;
    /**
     * periodLabel1 and periodPlan1 are this same view; time2 and time3 follow the same pattern
     * with their numbered aliases.
     */
    @NonNull
    public final AppCompatTextView time1;
    @NonNull
    public final AppCompatTextView time2;
    @NonNull
    public final AppCompatTextView time3;
    /**
     * bestDeal1, tvBestDealOffer1 and badgePlan1 are this view, and the 2 and 3 variants likewise
     * share txtBestDeal2 and txtBestDeal3.
     */
    @NonNull
    public final AppCompatTextView txtBestDeal1;

    @NonNull
    public final AppCompatTextView txtBestDeal2;
    @NonNull
    public final AppCompatTextView txtBestDeal3;
    /**
     * tvSubtitle and noPaymentText reference this same view.
     */
    @NonNull
    public final AppCompatTextView txtContentOption;
    /**
     * tvContinue and ctaText reference this same view; it is separate from the btn_continue
     * FrameLayout held in failLayout.
     */
    @NonNull
    public final AppCompatTextView txtContinue;
    public final TextureVideoView video;
    /**
     * From here through noPaymentText, every field is assigned an object already held by an
     * earlier field; none comes from its own lookup, so adding a name here means choosing which
     * existing parameter it shares.
     */
    @NonNull
    public final TextureVideoView videoView;
    @NonNull
    public final ConstraintLayout iapButton1;
    @NonNull
    public final ConstraintLayout iapButton2;
    @NonNull
    public final ConstraintLayout iapButton3;
    /**
     * Same FrameLayout as failLayout and btnCta.
     */
    @NonNull
    public final FrameLayout continueButton;
    @NonNull
    public final FrameLayout btnCta;
    /**
     * Same text view as txtContinue and ctaText.
     */
    @NonNull
    public final AppCompatTextView tvContinue;
    @NonNull
    public final AppCompatTextView ctaText;
    @NonNull
    public final ConstraintLayout optionLayout;
    /**
     * layoutOption1 is btnIAP1 and not the view under R.id.layout_option; the numbered and
     * unnumbered option names refer to different views.
     */
    @NonNull
    public final ConstraintLayout layoutOption1;
    @NonNull
    public final ConstraintLayout layoutOption2;
    @NonNull
    public final ConstraintLayout layoutOption3;
    /**
     * cardPlan1 to cardPlan3 are the same three objects as btnIAP1 to btnIAP3.
     */
    @NonNull
    public final ConstraintLayout cardPlan1;
    @NonNull
    public final ConstraintLayout cardPlan2;
    @NonNull
    public final ConstraintLayout cardPlan3;
    /**
     * Only plans 1 and 2 get a btnIap alias; plan 3 is reachable through btnIAP3, iapButton3,
     * layoutOption3 or cardPlan3.
     */
    @NonNull
    public final ConstraintLayout btnIap1;
    @NonNull
    public final ConstraintLayout btnIap2;
    /**
     * Same objects as llContentBtn1 to llContentBtn3.
     */
    @NonNull
    public final LinearLayoutCompat layoutOption1Inner;
    @NonNull
    public final LinearLayoutCompat layoutOption2Inner;
    @NonNull
    public final LinearLayoutCompat layoutOption3Inner;
    /**
     * innerPlan1 to innerPlan3 are the llContentBtn rows again.
     */
    @NonNull
    public final LinearLayoutCompat innerPlan1;
    @NonNull
    public final LinearLayoutCompat innerPlan2;
    @NonNull
    public final LinearLayoutCompat innerPlan3;
    /**
     * As with btnIap1, only two text aliases exist; the third content row is reachable as
     * llContentBtn3.
     */
    @NonNull
    public final LinearLayoutCompat btnIap1Text;
    @NonNull
    public final LinearLayoutCompat btnIap2Text;
    /**
     * bestDeal1 to bestDeal3 are txtBestDeal1 to txtBestDeal3.
     */
    @NonNull
    public final AppCompatTextView bestDeal1;
    @NonNull
    public final AppCompatTextView bestDeal2;
    @NonNull
    public final AppCompatTextView bestDeal3;
    /**
     * The tvBestDealOffer and badgePlan fields also point at the txtBestDeal views, so hiding a
     * badge through one name hides it for every name.
     */
    @NonNull
    public final AppCompatTextView tvBestDealOffer1;
    @NonNull
    public final AppCompatTextView tvBestDealOffer2;
    @NonNull
    public final AppCompatTextView tvBestDealOffer3;
    @NonNull
    public final AppCompatTextView badgePlan1;
    @NonNull
    public final AppCompatTextView badgePlan2;
    @NonNull
    public final AppCompatTextView badgePlan3;
    /**
     * Same object as priceOnWeek1, not a separate view; the 2 and 3 variants mirror priceOnWeek2
     * and priceOnWeek3.
     */
    @NonNull
    public final AppCompatTextView priceOnMonth1;
    @NonNull
    public final AppCompatTextView priceOnMonth2;
    @NonNull
    public final AppCompatTextView priceOnMonth3;
    /**
     * The priceTime and tvPricePerTimeOffer fields point at the priceOnWeek views as well.
     */
    @NonNull
    public final AppCompatTextView priceTime1;
    @NonNull
    public final AppCompatTextView priceTime2;
    @NonNull
    public final AppCompatTextView priceTime3;
    @NonNull
    public final AppCompatTextView tvPricePerTimeOffer1;
    @NonNull
    public final AppCompatTextView tvPricePerTimeOffer2;
    @NonNull
    public final AppCompatTextView tvPricePerTimeOffer3;
    /**
     * Same objects as time1 to time3.
     */
    @NonNull
    public final AppCompatTextView periodLabel1;
    @NonNull
    public final AppCompatTextView periodLabel2;
    @NonNull
    public final AppCompatTextView periodLabel3;
    @NonNull
    public final AppCompatTextView periodPlan1;
    @NonNull
    public final AppCompatTextView periodPlan2;
    @NonNull
    public final AppCompatTextView periodPlan3;
    /**
     * Same objects as priceOrigin1 to priceOrigin3.
     */
    @NonNull
    public final AppCompatTextView price1;
    @NonNull
    public final AppCompatTextView price2;
    @NonNull
    public final AppCompatTextView price3;
    /**
     * The pricePlan and tvPriceOffer fields are further names for the priceOrigin views.
     */
    @NonNull
    public final AppCompatTextView pricePlan1;
    @NonNull
    public final AppCompatTextView pricePlan2;
    @NonNull
    public final AppCompatTextView pricePlan3;
    @NonNull
    public final AppCompatTextView tvPriceOffer1;
    @NonNull
    public final AppCompatTextView tvPriceOffer2;
    @NonNull
    public final AppCompatTextView tvPriceOffer3;
    /**
     * tvSubtitle and noPaymentText both hold txtContentOption, so whichever is written last
     * decides the text shown.
     */
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final AppCompatTextView noPaymentText;
    /**
     * Built from the same R.id.layoutLoadFailIap child as layoutLoadFailIap, but through
     * LayoutLoadFailIapBinding.
     */
    @NonNull
    public final LayoutLoadFailIapBinding loadFailBinding;
    /**
     * Plain View found under R.id.cta_background; its type is not narrowed, so only View members
     * are available without a cast.
     */
    @NonNull
    public final View ctaBackground;
    /**
     * From here to the end, each field comes from its own lookup in bind and has no alias.
     */
    @NonNull
    public final AppCompatTextView trialText;
    /**
     * Only two price_text views are required, unlike the three-way option groups above.
     */
    @NonNull
    public final AppCompatTextView priceText1;
    @NonNull
    public final AppCompatTextView priceText2;
    /**
     * Two option labels, found under R.id.tv_option_1 and R.id.tv_option_2.
     */
    @NonNull
    public final AppCompatTextView tvOption1;
    @NonNull
    public final AppCompatTextView tvOption2;
    @NonNull
    public final AppCompatTextView tvTrialDays;
    /**
     * Three trial labels, one per option, found under trial_label_1 to trial_label_3.
     */
    @NonNull
    public final AppCompatTextView trialLabel1;
    @NonNull
    public final AppCompatTextView trialLabel2;
    @NonNull
    public final AppCompatTextView trialLabel3;
    /**
     * One subtitle per option, from subtitle_plan_1 to subtitle_plan_3.
     */
    @NonNull
    public final AppCompatTextView subtitlePlan1;
    @NonNull
    public final AppCompatTextView subtitlePlan2;
    @NonNull
    public final AppCompatTextView subtitlePlan3;
    /**
     * One unit label per option, from tv_unit_offer_1 to tv_unit_offer_3.
     */
    @NonNull
    public final AppCompatTextView tvUnitOffer1;
    @NonNull
    public final AppCompatTextView tvUnitOffer2;
    @NonNull
    public final AppCompatTextView tvUnitOffer3;

    /**
     * Takes every distinct view that bind found, in a fixed order, and fills the remaining fields
     * by reusing those arguments. It performs no checks and creates no views, so any caller other
     * than bind must pass non-null views itself. With 43 parameters, the fields hold at most 43
     * distinct objects.
     */
    public IapScreenBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout failLayout,
            @NonNull ConstraintLayout btnIAP1,
            @NonNull ConstraintLayout btnIAP2,
            @NonNull ConstraintLayout btnIAP3,
            @NonNull LayoutLoadFailBinding layoutLoadFailIap,
            @NonNull ConstraintLayout layoutOption,
            @NonNull LinearLayoutCompat llContentBtn1,
            @NonNull LinearLayoutCompat llContentBtn2,
            @NonNull LinearLayoutCompat llContentBtn3,
            @NonNull AppCompatTextView priceOnWeek1,
            @NonNull AppCompatTextView priceOnWeek2,
            @NonNull AppCompatTextView priceOnWeek3,
            @NonNull AppCompatTextView priceOrigin1,
            @NonNull AppCompatTextView priceOrigin2,
            @NonNull AppCompatTextView priceOrigin3,
            @NonNull RecyclerView rcl,
            @NonNull AppCompatTextView time1,
            @NonNull AppCompatTextView time2,
            @NonNull AppCompatTextView time3,
            @NonNull AppCompatTextView txtBestDeal1,
            @NonNull AppCompatTextView txtBestDeal2,
            @NonNull AppCompatTextView txtBestDeal3,
            @NonNull AppCompatTextView txtContentOption,
            @NonNull AppCompatTextView txtContinue,
            @NonNull TextureVideoView video, @NonNull LayoutLoadFailIapBinding loadFailBinding, @NonNull View ctaBackground, @NonNull AppCompatTextView trialText, @NonNull AppCompatTextView priceText1, @NonNull AppCompatTextView priceText2, @NonNull AppCompatTextView tvOption1, @NonNull AppCompatTextView tvOption2, @NonNull AppCompatTextView tvTrialDays, @NonNull AppCompatTextView trialLabel1, @NonNull AppCompatTextView trialLabel2, @NonNull AppCompatTextView trialLabel3, @NonNull AppCompatTextView subtitlePlan1, @NonNull AppCompatTextView subtitlePlan2, @NonNull AppCompatTextView subtitlePlan3, @NonNull AppCompatTextView tvUnitOffer1, @NonNull AppCompatTextView tvUnitOffer2, @NonNull AppCompatTextView tvUnitOffer3) {
        // Distinct views are stored first, under the names that match their lookup ids.
        this.rootLayout = rootLayout;
        this.failLayout = failLayout;
        this.btnIAP1 = btnIAP1;
        this.btnIAP2 = btnIAP2;
        this.btnIAP3 = btnIAP3;
        this.layoutLoadFailIap = layoutLoadFailIap;
        this.layoutOption = layoutOption;
        this.llContentBtn1 = llContentBtn1;
        this.llContentBtn2 = llContentBtn2;
        this.llContentBtn3 = llContentBtn3;
        this.priceOnWeek1 = priceOnWeek1;
        this.priceOnWeek2 = priceOnWeek2;

        this.priceOnWeek3 = priceOnWeek3;
        this.priceOrigin1 = priceOrigin1;
        this.priceOrigin2 = priceOrigin2;
        this.priceOrigin3 = priceOrigin3;

        this.rcl = rcl;
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        this.txtBestDeal1 = txtBestDeal1;

        this.txtBestDeal2 = txtBestDeal2;
        this.txtBestDeal3 = txtBestDeal3;
        this.txtContentOption = txtContentOption;
        this.txtContinue = txtContinue;
        // video and videoView receive the same argument, so both fields always hold one object.
        this.video = video;
        this.videoView = video;
        // Alias assignments begin here: each reuses a parameter, and because the fields are final
        // these pairings cannot change after construction.
        this.iapButton1 = btnIAP1;
        this.iapButton2 = btnIAP2;
        this.iapButton3 = btnIAP3;
        // The btn_continue FrameLayout, stored in failLayout, also becomes continueButton and
        // btnCta.
        this.continueButton = failLayout;
        this.btnCta = failLayout;
        this.tvContinue = txtContinue;
        this.ctaText = txtContinue;
        this.optionLayout = layoutOption;
        // btnIAP1 to btnIAP3 are fanned out to the layoutOption and cardPlan names, and the first
        // two also to the btnIap names.
        this.layoutOption1 = btnIAP1;
        this.layoutOption2 = btnIAP2;
        this.layoutOption3 = btnIAP3;
        this.cardPlan1 = btnIAP1;
        this.cardPlan2 = btnIAP2;
        this.cardPlan3 = btnIAP3;
        this.btnIap1 = btnIAP1;
        this.btnIap2 = btnIAP2;
        // The three content rows get layoutOption and innerPlan aliases, and rows 1 and 2 also get
        // btnIap text aliases.
        this.layoutOption1Inner = llContentBtn1;
        this.layoutOption2Inner = llContentBtn2;
        this.layoutOption3Inner = llContentBtn3;
        this.innerPlan1 = llContentBtn1;
        this.innerPlan2 = llContentBtn2;
        this.innerPlan3 = llContentBtn3;
        this.btnIap1Text = llContentBtn1;
        this.btnIap2Text = llContentBtn2;
        // Each best-deal view gets three more names: bestDeal, tvBestDealOffer and badgePlan.
        this.bestDeal1 = txtBestDeal1;
        this.bestDeal2 = txtBestDeal2;
        this.bestDeal3 = txtBestDeal3;
        this.tvBestDealOffer1 = txtBestDeal1;
        this.tvBestDealOffer2 = txtBestDeal2;
        this.tvBestDealOffer3 = txtBestDeal3;
        this.badgePlan1 = txtBestDeal1;
        this.badgePlan2 = txtBestDeal2;
        this.badgePlan3 = txtBestDeal3;
        // The priceOnWeek views fill the priceOnMonth, priceTime and tvPricePerTimeOffer slots; no
        // separate view is looked up for these.
        this.priceOnMonth1 = priceOnWeek1;
        this.priceOnMonth2 = priceOnWeek2;
        this.priceOnMonth3 = priceOnWeek3;
        this.priceTime1 = priceOnWeek1;
        this.priceTime2 = priceOnWeek2;
        this.priceTime3 = priceOnWeek3;
        this.tvPricePerTimeOffer1 = priceOnWeek1;
        this.tvPricePerTimeOffer2 = priceOnWeek2;
        this.tvPricePerTimeOffer3 = priceOnWeek3;
        // The time views fill both sets of period names.
        this.periodLabel1 = time1;
        this.periodLabel2 = time2;
        this.periodLabel3 = time3;
        this.periodPlan1 = time1;
        this.periodPlan2 = time2;
        this.periodPlan3 = time3;
        // The priceOrigin views fill the price, pricePlan and tvPriceOffer slots.
        this.price1 = priceOrigin1;
        this.price2 = priceOrigin2;
        this.price3 = priceOrigin3;
        this.pricePlan1 = priceOrigin1;
        this.pricePlan2 = priceOrigin2;
        this.pricePlan3 = priceOrigin3;
        this.tvPriceOffer1 = priceOrigin1;
        this.tvPriceOffer2 = priceOrigin2;
        this.tvPriceOffer3 = priceOrigin3;
        // txtContentOption fills both tvSubtitle and noPaymentText.
        this.tvSubtitle = txtContentOption;
        this.noPaymentText = txtContentOption;
        // The remaining parameters are distinct views and are stored once each.
        this.loadFailBinding = loadFailBinding;
        this.ctaBackground = ctaBackground;
        this.trialText = trialText;
        this.priceText1 = priceText1;
        this.priceText2 = priceText2;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvTrialDays = tvTrialDays;
        this.trialLabel1 = trialLabel1;
        this.trialLabel2 = trialLabel2;
        this.trialLabel3 = trialLabel3;
        this.subtitlePlan1 = subtitlePlan1;
        this.subtitlePlan2 = subtitlePlan2;
        this.subtitlePlan3 = subtitlePlan3;
        this.tvUnitOffer1 = tvUnitOffer1;
        this.tvUnitOffer2 = tvUnitOffer2;
        this.tvUnitOffer3 = tvUnitOffer3;
    }


    /**
     * Returns rootLayout, which is the exact view passed to bind.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Builds the binding from an inflated view in two phases. First comes a chain of nested
     * lookups in which any null result falls out to the single throw at the end; then comes a flat
     * series of lookups that each throw in place. Either way, the exception message names the id
     * that was missing, and nothing is constructed unless every required child is present.
     */
    public static IapScreenBinding2 bind(@NonNull View view) {
        // id always holds the id currently being looked up, so the final throw can name it; for
        // example, if R.id.btnIAP2 returns null, id still equals R.id.btnIAP2 when control reaches
        // the end, and the message names that resource.
        int id = R.id.btn_continue;
        // findChildViewById walks the children of view looking for the id and returns null when
        // none matches; that null drives the fall-through to the final throw instead of raising an
        // exception here.
        FrameLayout failLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (failLayout != null) {
            id = R.id.btnExample;
            // btnExample must exist, but its result is only null-checked and is not passed to the
            // constructor.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.btnIAP1;
                ConstraintLayout btnIAP1 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (btnIAP1 != null) {
                    // Plan containers are fetched in order 1, 2, 3; the first missing one stops
                    // the chain and is the one named in the exception.
                    id = R.id.btnIAP2;
                    ConstraintLayout btnIAP2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (btnIAP2 != null) {
                        id = R.id.btnIAP3;
                        ConstraintLayout btnIAP3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (btnIAP3 != null) {
                            // The root itself is cast, not looked up; if the inflated root is not
                            // a ConstraintLayout this throws ClassCastException, and only after
                            // the first five lookups have succeeded.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            id = R.id.layoutLoadFailIap;
                            // Looked up as a plain View because it is handed to
                            // LayoutLoadFailBinding.bind rather than stored directly.
                            View layoutLoadFailIap = ViewBindings.findChildViewById(view, id);
                            if (layoutLoadFailIap != null) {
                                // The nested binding is made before the remaining lookups, so it
                                // is built even if a later lookup then fails and it is discarded.
                                LayoutLoadFailBinding binding = LayoutLoadFailBinding.bind(layoutLoadFailIap);
                                id = R.id.layout_option;
                                // Cast from the View result; a view of another type under this id
                                // throws ClassCastException here rather than being reported as
                                // missing.
                                ConstraintLayout layoutOption = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (layoutOption != null) {
                                    // The three content rows are required before any price view is
                                    // looked up.
                                    id = R.id.llContentBtn1;
                                    LinearLayoutCompat llContentBtn1 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                    if (llContentBtn1 != null) {
                                        id = R.id.llContentBtn2;
                                        LinearLayoutCompat llContentBtn2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                        if (llContentBtn2 != null) {
                                            id = R.id.llContentBtn3;
                                            LinearLayoutCompat llContentBtn3 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                            if (llContentBtn3 != null) {
                                                id = R.id.lotte_iap_btn;
                                                // lotte_iap_btn is required but only checked for
                                                // presence; the animation view itself is not kept.
                                                if ((LottieAnimationView) ViewBindings.findChildViewById(view, id) != null) {
                                                    // Three priceOnWeek views come first, then three
                                                    // priceOrigin views; a layout with only two plans
                                                    // fails at priceOnWeek3.
                                                    id = R.id.priceOnWeek1;
                                                    AppCompatTextView priceOnWeek1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (priceOnWeek1 != null) {
                                                        id = R.id.priceOnWeek2;
                                                        AppCompatTextView priceOnWeek2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                        if (priceOnWeek2 != null) {
                                                            id = R.id.priceOnWeek3;
                                                            AppCompatTextView priceOnWeek3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (priceOnWeek3 != null) {
                                                                id = R.id.priceOrigin1;
                                                                // priceOrigin lookups reuse the same id variable, so
                                                                // a missing priceOrigin2 leaves id at
                                                                // R.id.priceOrigin2 for the final message.
                                                                AppCompatTextView priceOrigin1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                if (priceOrigin1 != null) {
                                                                    id = R.id.priceOrigin2;
                                                                    AppCompatTextView priceOrigin2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (priceOrigin2 != null) {
                                                                        id = R.id.priceOrigin3;
                                                                        AppCompatTextView priceOrigin3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (priceOrigin3 != null) {
                                                                            id = R.id.rcl;
                                                                            // The list view is required like the text views, so
                                                                            // a layout without R.id.rcl fails bind.
                                                                            RecyclerView rcl = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                            if (rcl != null) {
                                                                                // time1 to time3 are plain text views; each becomes
                                                                                // two more fields in the constructor.
                                                                                id = R.id.time1;
                                                                                AppCompatTextView time1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (time1 != null) {
                                                                                    id = R.id.time2;
                                                                                    AppCompatTextView time2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (time2 != null) {
                                                                                        id = R.id.time3;
                                                                                        AppCompatTextView time3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (time3 != null) {
                                                                                            // tv1 and tvTitle are required but dropped after
                                                                                            // their null checks, like btnExample.
                                                                                            id = R.id.tv1;
                                                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                id = R.id.tvTitle;
                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                    // Best-deal text views follow; each of the three
                                                                                                    // later gains three alias fields, so one lookup
                                                                                                    // feeds four names.
                                                                                                    id = R.id.txtBestDeal1;
                                                                                                    AppCompatTextView txtBestDeal1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (txtBestDeal1 != null) {
                                                                                                        id = R.id.txtBestDeal2;
                                                                                                        AppCompatTextView txtBestDeal2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (txtBestDeal2 != null) {
                                                                                                            id = R.id.txtBestDeal3;
                                                                                                            AppCompatTextView txtBestDeal3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (txtBestDeal3 != null) {
                                                                                                                // txtContentOption and txt_continue are single views
                                                                                                                // shared across all options.
                                                                                                                id = R.id.txtContentOption;
                                                                                                                AppCompatTextView txtContentOption = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (txtContentOption != null) {
                                                                                                                    // This id entry is txt_continue with an underscore,
                                                                                                                    // while the content rows use camel-case entries such
                                                                                                                    // as llContentBtn1; the field name does not show
                                                                                                                    // which form the layout uses.
                                                                                                                    id = R.id.txt_continue;
                                                                                                                    AppCompatTextView txtContinue = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (txtContinue != null) {
                                                                                                                        // video is the last lookup of the nested phase; once
                                                                                                                        // it succeeds, missing views throw immediately
                                                                                                                        // instead of falling through.
                                                                                                                        id = R.id.video;
                                                                                                                        TextureVideoView video = (TextureVideoView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (video != null) {
                                                                                                                            // Repeats the earlier lookup of
                                                                                                                            // R.id.layoutLoadFailIap in the same tree, so it
                                                                                                                            // finds the same child, which is now wrapped as
                                                                                                                            // LayoutLoadFailIapBinding.
                                                                                                                            id = R.id.layoutLoadFailIap;
                                                                                                                            View loadFailBindingView = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (loadFailBindingView == null) {
                                                                                                                                // Same message format as the fall-through throw,
                                                                                                                                // built from the full resource name of the missing
                                                                                                                                // id; both phases throw NullPointerException, so a
                                                                                                                                // caller catching that type sees them alike.
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            LayoutLoadFailIapBinding loadFailBinding = LayoutLoadFailIapBinding.bind(loadFailBindingView);
                                                                                                                            // ctaBackground stays a plain View; no cast is
                                                                                                                            // applied.
                                                                                                                            id = R.id.cta_background;
                                                                                                                            View ctaBackground = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (ctaBackground == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            id = R.id.trial_text;
                                                                                                                            // No explicit cast: the generic return type is
                                                                                                                            // inferred from the variable, and a view of another
                                                                                                                            // type causes ClassCastException at this assignment.
                                                                                                                            AppCompatTextView trialText = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (trialText == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            // Only price_text_1 and price_text_2 are required;
                                                                                                                            // there is no third.
                                                                                                                            id = R.id.price_text_1;
                                                                                                                            AppCompatTextView priceText1 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (priceText1 == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            // A missing price_text_2 is reported with its own
                                                                                                                            // id, because id was reassigned just before the
                                                                                                                            // lookup.
                                                                                                                            id = R.id.price_text_2;
                                                                                                                            AppCompatTextView priceText2 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (priceText2 == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            // Both option labels must exist, or bind throws
                                                                                                                            // naming whichever one was being looked up.
                                                                                                                            id = R.id.tv_option_1;
                                                                                                                            AppCompatTextView tvOption1 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (tvOption1 == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            id = R.id.tv_option_2;
                                                                                                                            AppCompatTextView tvOption2 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (tvOption2 == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            // tv_trial_days is a single view, not one per
                                                                                                                            // option.
                                                                                                                            id = R.id.tv_trial_days;
                                                                                                                            AppCompatTextView tvTrialDays = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (tvTrialDays == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            // The three trial labels are checked in order 1, 2,
                                                                                                                            // 3, so when several are missing the message names
                                                                                                                            // the lowest number.
                                                                                                                            id = R.id.trial_label_1;
                                                                                                                            AppCompatTextView trialLabel1 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (trialLabel1 == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            id = R.id.trial_label_2;
                                                                                                                            AppCompatTextView trialLabel2 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (trialLabel2 == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            id = R.id.trial_label_3;
                                                                                                                            AppCompatTextView trialLabel3 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (trialLabel3 == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            // Subtitle lookups follow the same throw-in-place
                                                                                                                            // pattern.
                                                                                                                            id = R.id.subtitle_plan_1;
                                                                                                                            AppCompatTextView subtitlePlan1 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (subtitlePlan1 == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            id = R.id.subtitle_plan_2;
                                                                                                                            AppCompatTextView subtitlePlan2 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (subtitlePlan2 == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            id = R.id.subtitle_plan_3;
                                                                                                                            AppCompatTextView subtitlePlan3 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (subtitlePlan3 == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            id = R.id.tv_unit_offer_1;
                                                                                                                            AppCompatTextView tvUnitOffer1 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (tvUnitOffer1 == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            id = R.id.tv_unit_offer_2;
                                                                                                                            AppCompatTextView tvUnitOffer2 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (tvUnitOffer2 == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            // tv_unit_offer_3 closes the flat phase; if it is
                                                                                                                            // present, every required view has been found and
                                                                                                                            // the constructor call below has no further checks
                                                                                                                            // to fail.
                                                                                                                            id = R.id.tv_unit_offer_3;
                                                                                                                            AppCompatTextView tvUnitOffer3 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (tvUnitOffer3 == null) {
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                                                            }
                                                                                                                            // Argument order must match the constructor's
                                                                                                                            // parameter order. Many neighbouring parameters
                                                                                                                            // share the AppCompatTextView type, so swapping two,
                                                                                                                            // such as priceOnWeek1 and priceOrigin1, still
                                                                                                                            // compiles but stores each view under the other's
                                                                                                                            // name and aliases.
                                                                                                                            return new IapScreenBinding2(rootLayout, failLayout, btnIAP1, btnIAP2, btnIAP3, binding,
                                                                                                                                    layoutOption, llContentBtn1, llContentBtn2, llContentBtn3, priceOnWeek1, priceOnWeek2,
                                                                                                                                    priceOnWeek3, priceOrigin1, priceOrigin2, priceOrigin3, rcl, time1, time2, time3,
                                                                                                                                    txtBestDeal1, txtBestDeal2, txtBestDeal3, txtContentOption, txtContinue, video, loadFailBinding, ctaBackground, trialText, priceText1, priceText2, tvOption1, tvOption2, tvTrialDays, trialLabel1, trialLabel2, trialLabel3, subtitlePlan1, subtitlePlan2, subtitlePlan3, tvUnitOffer1, tvUnitOffer2, tvUnitOffer3);
                                                                                                                        }
                                                                                                                    }


                                                                                                                }

                                                                                                            }

                                                                                                        }

                                                                                                    }

                                                                                                }

                                                                                            }

                                                                                        }

                                                                                    }

                                                                                }

                                                                            }

                                                                        }

                                                                    }

                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // Reached only when a nested lookup returned null. getResourceName gives the id's full
        // resource name, ending in id/ and the entry (for example id/btnIAP2), which is appended
        // to the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
