/*
 * Collects typed references to the views of a purchase screen layout that has three numbered plan
 * options, so callers can reach each view without searching for it again. bind takes a root that
 * is already inflated and looks up each required child by resource id in a fixed order. At the
 * first absent id it stops and throws a NullPointerException naming that id. Otherwise it builds a
 * nested LayoutLoadFailBinding for the included layout and passes everything to the constructor.
 * The constructor stores the views in final fields, a few of which are second names for the same
 * objects, and getRoot returns the root layout.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * PaywallBinding
 *
 * View binding for the in-app purchase screen layout; looks up and holds its views.
 */
public final class PaywallBinding implements ViewBinding {
    /**
     * Root of the binding and the value getRoot returns; bind fills it by casting the very view it
     * was given, so every other field here was found beneath this object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView bgSale1;

    @NonNull
    public final AppCompatImageView bgSale2;

    @NonNull
    public final AppCompatImageView bgSale3;

    /**
     * Typed as plain View because bind looks it up without a cast, so any view class under
     * R.id.bgShowAll is accepted; footView, firstDivider, secondDivider, viewTag1 and viewTag2
     * work the same way.
     */
    @NonNull
    public final View bgShowAll;

    /**
     * Field names do not always match layout ids: this one comes from R.id.btn_continue,
     * continueAllButton from R.id.btn_continue_all and iapButton1 from R.id.btnIAP1, so when
     * renaming, follow the id used in bind rather than the field name.
     */
    @NonNull
    public final FrameLayout continueButton;

    @NonNull
    public final FrameLayout continueAllButton;

    /**
     * The iapButton fields form one numbered set with the other fields ending in 1, 2 and 3
     * (imgBgButton, lifetime, number, priceOnMonth, priceOrigin, time, bestDeal); bind finds each
     * member by its own id, so the numbers line up only through the resource ids, never through an
     * array or an index.
     */
    @NonNull
    public final ConstraintLayout iapButton1;

    @NonNull
    public final ConstraintLayout iapButton2;

    @NonNull
    public final ConstraintLayout iapButton3;

    @NonNull
    public final AppCompatImageView closeViewAll;

    @NonNull
    public final AppCompatTextView contentBestPlan;

    /**
     * Comes from R.id.foot; like every field it is required, and a missing foot id aborts the
     * whole bind.
     */
    @NonNull
    public final View footView;

    /**
     * A ConstraintLayout Group, which in that library applies its visibility and elevation to the
     * views it references, so hiding it hides them too; found under R.id.groupOption.
     */
    @NonNull
    public final Group optionGroup;

    @NonNull
    public final AppCompatImageView imgBgButton1;

    @NonNull
    public final AppCompatImageView imgBgButton2;

    @NonNull
    public final AppCompatImageView imgBgButton3;

    /**
     * Not a view but a nested binding: bind finds the included view under R.id.layoutLoadFailIap
     * and hands it to LayoutLoadFailBinding.bind, so that layout's children are reached through
     * this object.
     */
    @NonNull
    public final LayoutLoadFailBinding layoutLoadFailIap;

    /**
     * Found under R.id.layoutViewAll; it relates to viewAllText, closeViewAll, bgShowAll and
     * continueAllButton by name only, since nothing in this class links them.
     */
    @NonNull
    public final FrameLayout viewAllLayout;

    @NonNull
    public final AppCompatImageView lifetime1;

    @NonNull
    public final AppCompatImageView lifetime2;

    @NonNull
    public final AppCompatImageView lifetime3;

    @NonNull
    public final AppCompatTextView number1;

    @NonNull
    public final AppCompatTextView number2;

    @NonNull
    public final AppCompatTextView number3;

    @NonNull
    public final AppCompatTextView priceBestPlan;

    @NonNull
    public final AppCompatTextView priceOnMonth1;

    @NonNull
    public final AppCompatTextView priceOnMonth2;

    @NonNull
    public final AppCompatTextView priceOnMonth3;

    @NonNull
    public final AppCompatTextView priceOrigin1;

    @NonNull
    public final AppCompatTextView priceOrigin2;

    @NonNull
    public final AppCompatTextView priceOrigin3;

    @NonNull
    public final AppCompatTextView time1;

    @NonNull
    public final AppCompatTextView time2;

    @NonNull
    public final AppCompatTextView time3;

    @NonNull
    public final AppCompatTextView bestDeal1;

    @NonNull
    public final AppCompatTextView bestDeal2;

    @NonNull
    public final AppCompatTextView bestDeal3;

    @NonNull
    public final AppCompatTextView bestPlanText;

    @NonNull
    public final AppCompatTextView contentOption;

    @NonNull
    public final AppCompatTextView continueText;

    @NonNull
    public final AppCompatTextView continueAllText;

    /**
     * Custom video view type; bind casts the R.id.video child to it, so a layout that declares a
     * different class under that id fails the cast during bind.
     */
    @NonNull
    public final TextureVideoView videoView;

    /**
     * Bound from R.id.view3 through the view3 parameter, so a search of the layout for this view
     * must use view3, not the field name.
     */
    @NonNull
    public final View firstDivider;

    /**
     * Bound from R.id.view5 through the view5 parameter; only the order of the view3 and view5
     * arguments tells this field and firstDivider apart.
     */
    @NonNull
    public final View secondDivider;

    @NonNull
    public final AppCompatTextView viewAllText;
    /**
     * Not looked up separately: the constructor copies the continueText field into it, so both
     * names point to the view under R.id.txt_continue, and text set through one shows through the
     * other.
     */
    @NonNull
    public final AppCompatTextView tvContinue;
    /**
     * Second name for bestPlanText, the view under R.id.txtBestPlan; the constructor assigns it
     * from that field after the field is set.
     */
    @NonNull
    public final AppCompatTextView selectedTitle;
    /**
     * Second name for priceBestPlan; the constructor reads the priceBestPlan parameter, which
     * shadows the field but holds the same view from R.id.priceBestPlan.
     */
    @NonNull
    public final AppCompatTextView selectedPrice;
    /**
     * ivOption1, ivOption2 and ivOption3 are second names for imgBgButton1, imgBgButton2 and
     * imgBgButton3, the views under R.id.imgBgBtn1 to R.id.imgBgBtn3; each pair is one object, not
     * two images.
     */
    @NonNull
    public final AppCompatImageView ivOption1;
    @NonNull
    public final AppCompatImageView ivOption2;
    @NonNull
    public final AppCompatImageView ivOption3;
    /**
     * From here on the plan fields come in threes (badge, lifetime, period, price, subtitle,
     * trial) whose ids end in _1, _2 and _3, and the number in the field name matches the number
     * in the id.
     */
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
    public final AppCompatTextView pricePlan1;
    @NonNull
    public final AppCompatTextView pricePlan2;
    @NonNull
    public final AppCompatTextView pricePlan3;
    @NonNull
    public final AppCompatTextView subtitlePlan1;
    @NonNull
    public final AppCompatTextView subtitlePlan2;
    @NonNull
    public final AppCompatTextView subtitlePlan3;
    @NonNull
    public final AppCompatTextView trialPlan1;
    @NonNull
    public final AppCompatTextView trialPlan2;
    @NonNull
    public final AppCompatTextView trialPlan3;
    /**
     * tvLifetimeTag, tvSubtitle and tvTrialDays come from the snake_case ids tv_lifetime_tag,
     * tv_subtitle and tv_trial_days; they are single views with no numbered siblings.
     */
    @NonNull
    public final AppCompatTextView tvLifetimeTag;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final AppCompatTextView tvTrialDays;
    @NonNull
    public final AppCompatTextView tvOption1;
    /**
     * Plain View taken from R.id.view_tag_1; bind looks it up right after tvOption1, and
     * R.id.view_tag_2 follows R.id.tv_option_2 in the same way.
     */
    @NonNull
    public final View viewTag1;
    @NonNull
    public final AppCompatTextView tvOption2;
    @NonNull
    public final View viewTag2;
    /**
     * A ConstraintLayout found under R.id.layout_trial_days; it is the last id bind checks, so it
     * is reported as missing only when every earlier id was found.
     */
    @NonNull
    public final ConstraintLayout layoutTrialDays;

    /**
     * Instantiates the PaywallBinding.
     **/
    public PaywallBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView bgSale1,
            @NonNull AppCompatImageView bgSale2,
            @NonNull AppCompatImageView bgSale3,
            @NonNull View bgShowAll,
            @NonNull FrameLayout btnContinue,
            @NonNull FrameLayout btnContinueAll,
            @NonNull ConstraintLayout btnIap1,
            @NonNull ConstraintLayout btnIap2,
            @NonNull ConstraintLayout btnIap3,
            @NonNull AppCompatImageView closeViewAll,
            @NonNull AppCompatTextView contentBestPlan,
            @NonNull View foot,
            @NonNull Group groupOption,
            @NonNull AppCompatImageView imgBgBtn1,
            @NonNull AppCompatImageView imgBgBtn2,
            @NonNull AppCompatImageView imgBgBtn3,
            @NonNull LayoutLoadFailBinding layoutLoadFailIap,
            @NonNull FrameLayout layoutViewAll,
            @NonNull AppCompatImageView lifetime1,
            @NonNull AppCompatImageView lifetime2,
            @NonNull AppCompatImageView lifetime3,
            @NonNull AppCompatTextView number1,
            @NonNull AppCompatTextView number2,
            @NonNull AppCompatTextView number3,
            @NonNull AppCompatTextView priceBestPlan,
            @NonNull AppCompatTextView priceOnMonth1,
            @NonNull AppCompatTextView priceOnMonth2,
            @NonNull AppCompatTextView priceOnMonth3,
            @NonNull AppCompatTextView priceOrigin1,
            @NonNull AppCompatTextView priceOrigin2,
            @NonNull AppCompatTextView priceOrigin3,
            @NonNull AppCompatTextView time1,
            @NonNull AppCompatTextView time2,
            @NonNull AppCompatTextView time3,
            @NonNull AppCompatTextView txtBestDeal1,
            @NonNull AppCompatTextView txtBestDeal2,
            @NonNull AppCompatTextView txtBestDeal3,
            @NonNull AppCompatTextView txtBestPlan,
            @NonNull AppCompatTextView txtContentOption,
            @NonNull AppCompatTextView txtContinue,
            @NonNull AppCompatTextView txtContinueAll,
            @NonNull TextureVideoView video,
            @NonNull View view3,
            @NonNull View view5,
            @NonNull AppCompatTextView viewAll, @NonNull AppCompatTextView badgePlan1, @NonNull AppCompatTextView badgePlan2, @NonNull AppCompatTextView badgePlan3, @NonNull AppCompatTextView lifetimePlan1, @NonNull AppCompatTextView lifetimePlan2, @NonNull AppCompatTextView lifetimePlan3, @NonNull AppCompatTextView periodPlan1, @NonNull AppCompatTextView periodPlan2, @NonNull AppCompatTextView periodPlan3, @NonNull AppCompatTextView pricePlan1, @NonNull AppCompatTextView pricePlan2, @NonNull AppCompatTextView pricePlan3, @NonNull AppCompatTextView subtitlePlan1, @NonNull AppCompatTextView subtitlePlan2, @NonNull AppCompatTextView subtitlePlan3, @NonNull AppCompatTextView trialPlan1, @NonNull AppCompatTextView trialPlan2, @NonNull AppCompatTextView trialPlan3, @NonNull AppCompatTextView tvLifetimeTag, @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTrialDays, @NonNull AppCompatTextView tvOption1, @NonNull View viewTag1, @NonNull AppCompatTextView tvOption2, @NonNull View viewTag2, @NonNull ConstraintLayout layoutTrialDays) {
        // Each final field must be assigned exactly once before the constructor ends; no argument
        // is checked for null here, so the @NonNull promises rest on the caller, which bind keeps
        // by leaving the block on any missing view before it constructs.
        this.rootLayout = rootView;
        this.bgSale1 = bgSale1;
        this.bgSale2 = bgSale2;
        this.bgSale3 = bgSale3;
        this.bgShowAll = bgShowAll;
        // Parameter names follow the layout ids while field names differ, so btnContinue goes to
        // continueButton, btnIap1 to iapButton1, groupOption to optionGroup and foot to footView.
        this.continueButton = btnContinue;
        this.continueAllButton = btnContinueAll;
        this.iapButton1 = btnIap1;
        this.iapButton2 = btnIap2;
        this.iapButton3 = btnIap3;
        this.closeViewAll = closeViewAll;
        this.contentBestPlan = contentBestPlan;
        this.footView = foot;
        this.optionGroup = groupOption;
        this.imgBgButton1 = imgBgBtn1;
        this.imgBgButton2 = imgBgBtn2;
        this.imgBgButton3 = imgBgBtn3;
        // Stores the nested binding as given; bind has already built it with
        // LayoutLoadFailBinding.bind, so this constructor does no lookup of its own.
        this.layoutLoadFailIap = layoutLoadFailIap;
        this.viewAllLayout = layoutViewAll;
        this.lifetime1 = lifetime1;
        this.lifetime2 = lifetime2;
        this.lifetime3 = lifetime3;
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
        this.priceBestPlan = priceBestPlan;
        this.priceOnMonth1 = priceOnMonth1;
        this.priceOnMonth2 = priceOnMonth2;
        this.priceOnMonth3 = priceOnMonth3;
        this.priceOrigin1 = priceOrigin1;
        this.priceOrigin2 = priceOrigin2;
        this.priceOrigin3 = priceOrigin3;
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        this.bestDeal1 = txtBestDeal1;
        this.bestDeal2 = txtBestDeal2;
        this.bestDeal3 = txtBestDeal3;
        this.bestPlanText = txtBestPlan;
        this.contentOption = txtContentOption;
        this.continueText = txtContinue;
        this.continueAllText = txtContinueAll;
        this.videoView = video;
        // view3 and view5 become firstDivider and secondDivider, both typed as plain View.
        this.firstDivider = view3;
        this.secondDivider = view5;
        this.viewAllText = viewAll;
        // Five of the next six lines read fields already set above rather than parameters. Java
        // rejects reading a blank final field before it is definitely assigned, so these lines
        // must stay after continueText, bestPlanText and the imgBgButton fields are set, or the
        // class will not compile. The sixth line reads the priceBestPlan parameter, which shadows
        // the field of that name.
        this.tvContinue = continueText;
        this.selectedTitle = bestPlanText;
        this.selectedPrice = priceBestPlan;
        this.ivOption1 = imgBgButton1;
        this.ivOption2 = imgBgButton2;
        this.ivOption3 = imgBgButton3;
        // The remaining plan views map one to one from parameters that share the field names.
        this.badgePlan1 = badgePlan1;
        this.badgePlan2 = badgePlan2;
        this.badgePlan3 = badgePlan3;
        this.lifetimePlan1 = lifetimePlan1;
        this.lifetimePlan2 = lifetimePlan2;
        this.lifetimePlan3 = lifetimePlan3;
        this.periodPlan1 = periodPlan1;
        this.periodPlan2 = periodPlan2;
        this.periodPlan3 = periodPlan3;
        this.pricePlan1 = pricePlan1;
        this.pricePlan2 = pricePlan2;
        this.pricePlan3 = pricePlan3;
        this.subtitlePlan1 = subtitlePlan1;
        this.subtitlePlan2 = subtitlePlan2;
        this.subtitlePlan3 = subtitlePlan3;
        this.trialPlan1 = trialPlan1;
        this.trialPlan2 = trialPlan2;
        this.trialPlan3 = trialPlan3;
        this.tvLifetimeTag = tvLifetimeTag;
        this.tvSubtitle = tvSubtitle;
        this.tvTrialDays = tvTrialDays;
        this.tvOption1 = tvOption1;
        this.viewTag1 = viewTag1;
        this.tvOption2 = tvOption2;
        this.viewTag2 = viewTag2;
        this.layoutTrialDays = layoutTrialDays;
    }

    /**
     * A method returning root of this ViewBinding.
     *
     * @return root of this binding.
     **/
    @NonNull
    @Override
    public final View getRoot() {
        // When the binding comes from bind, this is the same object that was passed to bind, so
        // binding.getRoot() == view holds for callers that need the screen's top view.
        return rootLayout;
    }

    /**
     * Binds this ViewBinding to an already inflated layout.
     *
     * @param view The root view of the layout.
     *
     * @return the binding holding the layout's views.
     * @throws NullPointerException if a required view is missing.
     **/
    @NonNull
    public static PaywallBinding bind(@NonNull View view) {
        // Holds the resource id of the lookup in progress; every break leaves it naming the view
        // that was absent, and the code after the labeled block turns it into the error message.
        int id;
        // Labeled block with a single failure exit. Any null lookup breaks out, skipping the
        // remaining lookups and the return, and control falls to the throw at the end. Only the
        // first missing id is reported even if several are absent: with both bgSale2 and bgSale3
        // missing, the block stops at bgSale2 and the message names bgSale2.
        missingId:
        {
            // ViewBindings.findChildViewById looks among the descendants of the given view. The
            // lookups run in the order written here, and that order decides which missing id is
            // reported when more than one is absent.
            id = R.id.bgBest;
            AppCompatImageView bgBest = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            // The null check directly after each lookup keeps id pointing at the failed view;
            // moving a check later would make the message name a different id.
            if (bgBest == null) {
                break missingId;
            }

            id = R.id.bgSale1;
            AppCompatImageView bgSale1 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (bgSale1 == null) {
                break missingId;
            }

            id = R.id.bgSale2;
            AppCompatImageView bgSale2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (bgSale2 == null) {
                break missingId;
            }

            id = R.id.bgSale3;
            AppCompatImageView bgSale3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (bgSale3 == null) {
                break missingId;
            }

            id = R.id.bgShowAll;
            // No cast here, so any View subclass under R.id.bgShowAll is accepted, while the typed
            // lookups elsewhere throw ClassCastException when the class does not match.
            View bgShowAll = ViewBindings.findChildViewById(view, id);
            if (bgShowAll == null) {
                break missingId;
            }

            id = R.id.brand;
            AppCompatImageView brand = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (brand == null) {
                break missingId;
            }

            id = R.id.btnBestPlan;
            ConstraintLayout btnBestPlan = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (btnBestPlan == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            // A cast lets null through unchanged, so an absent view still reaches the null check
            // and the break; only a present view of the wrong class throws at the cast.
            FrameLayout btnContinue = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_continue_all;
            FrameLayout btnContinueAll = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (btnContinueAll == null) {
                break missingId;
            }

            id = R.id.btnIAP1;
            ConstraintLayout btnIap1 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (btnIap1 == null) {
                break missingId;
            }

            id = R.id.btnIAP2;
            ConstraintLayout btnIap2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (btnIap2 == null) {
                break missingId;
            }

            id = R.id.btnIAP3;
            ConstraintLayout btnIap3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (btnIap3 == null) {
                break missingId;
            }

            id = R.id.cardVideo;
            CardView videoContainer = (CardView) ViewBindings.findChildViewById(view, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.closeViewAll;
            AppCompatImageView closeViewAll = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (closeViewAll == null) {
                break missingId;
            }

            id = R.id.contentBestPlan;
            AppCompatTextView contentBestPlan = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (contentBestPlan == null) {
                break missingId;
            }

            id = R.id.contentTop;
            AppCompatTextView contentTop = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (contentTop == null) {
                break missingId;
            }

            id = R.id.description;
            AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.foot;
            View foot = ViewBindings.findChildViewById(view, id);
            if (foot == null) {
                break missingId;
            }

            id = R.id.groupOption;
            // Group extends a ConstraintLayout helper class that is itself a View, which is why
            // findChildViewById can return it like the other children.
            Group groupOption = (Group) ViewBindings.findChildViewById(view, id);
            if (groupOption == null) {
                break missingId;
            }

            id = R.id.h;
            AppCompatImageView h = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.icIptv;
            AppCompatImageView icIptv = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (icIptv == null) {
                break missingId;
            }

            id = R.id.imgBgBtn1;
            AppCompatImageView imgBgBtn1 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (imgBgBtn1 == null) {
                break missingId;
            }

            id = R.id.imgBgBtn2;
            AppCompatImageView imgBgBtn2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (imgBgBtn2 == null) {
                break missingId;
            }

            id = R.id.imgBgBtn3;
            AppCompatImageView imgBgBtn3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (imgBgBtn3 == null) {
                break missingId;
            }

            id = R.id.imgssView;
            AppCompatImageView imgssView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (imgssView == null) {
                break missingId;
            }

            // The root cast happens here, between lookups, so it is only attempted once every id
            // before it was found; a root that is not a ConstraintLayout then fails with
            // ClassCastException rather than the missing view message.
            ConstraintLayout rootView = (ConstraintLayout) view;

            id = R.id.layoutLoadFailIap;
            // Found as a plain View because the nested binding, not this class, handles the
            // included layout's own children.
            View layoutLoadFailIap = ViewBindings.findChildViewById(view, id);
            if (layoutLoadFailIap == null) {
                break missingId;
            }
            // Any lookups inside LayoutLoadFailBinding.bind, and any exception they raise,
            // propagate out of this method unchanged. They do not update id, so the message at the
            // end never names one of that layout's children.
            LayoutLoadFailBinding bindingLayoutLoadFailIap = LayoutLoadFailBinding.bind(layoutLoadFailIap);

            id = R.id.layoutViewAll;
            FrameLayout layoutViewAll = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (layoutViewAll == null) {
                break missingId;
            }

            id = R.id.lifetime1;
            AppCompatImageView lifetime1 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (lifetime1 == null) {
                break missingId;
            }

            id = R.id.lifetime2;
            AppCompatImageView lifetime2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (lifetime2 == null) {
                break missingId;
            }

            id = R.id.lifetime3;
            AppCompatImageView lifetime3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (lifetime3 == null) {
                break missingId;
            }

            id = R.id.lotte_iap_btn;
            LottieAnimationView lbtnContinue = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lbtnContinue == null) {
                break missingId;
            }

            id = R.id.lotte_iap_btn_all;
            LottieAnimationView lbtnContinueAll = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lbtnContinueAll == null) {
                break missingId;
            }

            id = R.id.mid;
            Guideline mid = (Guideline) ViewBindings.findChildViewById(view, id);
            if (mid == null) {
                break missingId;
            }

            // number1 to number3, and each numbered set after them, are found one id at a time.
            // Adding a fourth plan means a new field, a new constructor parameter in the right
            // position, a new lookup here and a new argument in the return.
            id = R.id.number1;
            AppCompatTextView number1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (number1 == null) {
                break missingId;
            }

            id = R.id.number2;
            AppCompatTextView number2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (number2 == null) {
                break missingId;
            }

            id = R.id.number3;
            AppCompatTextView number3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (number3 == null) {
                break missingId;
            }

            id = R.id.priceBestPlan;
            AppCompatTextView priceBestPlan = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (priceBestPlan == null) {
                break missingId;
            }

            id = R.id.priceOnMonth1;
            AppCompatTextView priceOnMonth1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (priceOnMonth1 == null) {
                break missingId;
            }

            id = R.id.priceOnMonth2;
            AppCompatTextView priceOnMonth2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (priceOnMonth2 == null) {
                break missingId;
            }

            id = R.id.priceOnMonth3;
            AppCompatTextView priceOnMonth3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (priceOnMonth3 == null) {
                break missingId;
            }

            id = R.id.priceOrigin1;
            AppCompatTextView priceOrigin1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (priceOrigin1 == null) {
                break missingId;
            }

            id = R.id.priceOrigin2;
            AppCompatTextView priceOrigin2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (priceOrigin2 == null) {
                break missingId;
            }

            id = R.id.priceOrigin3;
            AppCompatTextView priceOrigin3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (priceOrigin3 == null) {
                break missingId;
            }

            id = R.id.r;
            AppCompatImageView r = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (r == null) {
                break missingId;
            }

            id = R.id.ratio1;
            AppCompatImageView imgRatio = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (imgRatio == null) {
                break missingId;
            }

            id = R.id.t1;
            AppCompatTextView t1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (t1 == null) {
                break missingId;
            }

            id = R.id.t2;
            AppCompatTextView t2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (t2 == null) {
                break missingId;
            }

            id = R.id.t3;
            AppCompatTextView t3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (t3 == null) {
                break missingId;
            }

            id = R.id.t4;
            AppCompatTextView t4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (t4 == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.time1;
            AppCompatTextView time1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (time1 == null) {
                break missingId;
            }

            id = R.id.time2;
            AppCompatTextView time2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (time2 == null) {
                break missingId;
            }

            id = R.id.time3;
            AppCompatTextView time3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (time3 == null) {
                break missingId;
            }

            id = R.id.tt;
            AppCompatTextView tt = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tt == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            AppCompatTextView tvPrivacy = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tvPrivacyAll;
            AppCompatTextView tvPrivacyAll = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvPrivacyAll == null) {
                break missingId;
            }

            id = R.id.tvTerm;
            AppCompatTextView tvTerm = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvTerm == null) {
                break missingId;
            }

            id = R.id.tvTermAll;
            AppCompatTextView txtTermAll = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (txtTermAll == null) {
                break missingId;
            }

            id = R.id.txt;
            AppCompatTextView txt = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (txt == null) {
                break missingId;
            }

            id = R.id.txt2;
            AppCompatTextView txt2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (txt2 == null) {
                break missingId;
            }

            id = R.id.txtBestDeal1;
            // txtBestDeal1 to txtBestDeal3 become the fields bestDeal1 to bestDeal3; only the
            // field names drop the txt prefix.
            AppCompatTextView txtBestDeal1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (txtBestDeal1 == null) {
                break missingId;
            }

            id = R.id.txtBestDeal2;
            AppCompatTextView txtBestDeal2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (txtBestDeal2 == null) {
                break missingId;
            }

            id = R.id.txtBestDeal3;
            AppCompatTextView txtBestDeal3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (txtBestDeal3 == null) {
                break missingId;
            }

            id = R.id.txtBestPlan;
            // This view fills both bestPlanText and, through the constructor's copy,
            // selectedTitle.
            AppCompatTextView txtBestPlan = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (txtBestPlan == null) {
                break missingId;
            }

            id = R.id.txtChoose;
            AppCompatTextView txtChoose = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (txtChoose == null) {
                break missingId;
            }

            id = R.id.txtContentOption;
            AppCompatTextView txtContentOption = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (txtContentOption == null) {
                break missingId;
            }

            id = R.id.txt_continue;
            // This view ends up in both continueText and tvContinue, because the constructor
            // copies one field into the other.
            AppCompatTextView lbtnTxtContinue = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (lbtnTxtContinue == null) {
                break missingId;
            }

            id = R.id.txt_continue_all;
            AppCompatTextView lbtnTxtContinueAll = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (lbtnTxtContinueAll == null) {
                break missingId;
            }

            id = R.id.video;
            TextureVideoView video = (TextureVideoView) ViewBindings.findChildViewById(view, id);
            if (video == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(view, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(view, id);
            if (view5 == null) {
                break missingId;
            }

            id = R.id.viewAll;
            // Fills the viewAllText field; it is the last lookup that uses an explicit cast.
            AppCompatTextView viewAll = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (viewAll == null) {
                break missingId;
            }

            id = R.id.y;
            AppCompatImageView y = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (y == null) {
                break missingId;
            }

            id = R.id.badge_plan_1;
            // From here the lookups have no cast: findChildViewById is generic, so Java infers
            // AppCompatTextView from the variable and checks the type when the result is stored,
            // giving the same ClassCastException on a mismatch as the explicit casts above.
            AppCompatTextView badgePlan1 = ViewBindings.findChildViewById(view, id);
            if (badgePlan1 == null) {
                break missingId;
            }
            id = R.id.badge_plan_2;
            AppCompatTextView badgePlan2 = ViewBindings.findChildViewById(view, id);
            if (badgePlan2 == null) {
                break missingId;
            }
            id = R.id.badge_plan_3;
            AppCompatTextView badgePlan3 = ViewBindings.findChildViewById(view, id);
            if (badgePlan3 == null) {
                break missingId;
            }
            id = R.id.lifetime_plan_1;
            AppCompatTextView lifetimePlan1 = ViewBindings.findChildViewById(view, id);
            if (lifetimePlan1 == null) {
                break missingId;
            }
            id = R.id.lifetime_plan_2;
            AppCompatTextView lifetimePlan2 = ViewBindings.findChildViewById(view, id);
            if (lifetimePlan2 == null) {
                break missingId;
            }
            id = R.id.lifetime_plan_3;
            AppCompatTextView lifetimePlan3 = ViewBindings.findChildViewById(view, id);
            if (lifetimePlan3 == null) {
                break missingId;
            }
            id = R.id.period_plan_1;
            AppCompatTextView periodPlan1 = ViewBindings.findChildViewById(view, id);
            if (periodPlan1 == null) {
                break missingId;
            }
            id = R.id.period_plan_2;
            AppCompatTextView periodPlan2 = ViewBindings.findChildViewById(view, id);
            if (periodPlan2 == null) {
                break missingId;
            }
            id = R.id.period_plan_3;
            AppCompatTextView periodPlan3 = ViewBindings.findChildViewById(view, id);
            if (periodPlan3 == null) {
                break missingId;
            }
            id = R.id.price_plan_1;
            AppCompatTextView pricePlan1 = ViewBindings.findChildViewById(view, id);
            if (pricePlan1 == null) {
                break missingId;
            }
            id = R.id.price_plan_2;
            AppCompatTextView pricePlan2 = ViewBindings.findChildViewById(view, id);
            if (pricePlan2 == null) {
                break missingId;
            }
            id = R.id.price_plan_3;
            AppCompatTextView pricePlan3 = ViewBindings.findChildViewById(view, id);
            if (pricePlan3 == null) {
                break missingId;
            }
            id = R.id.subtitle_plan_1;
            AppCompatTextView subtitlePlan1 = ViewBindings.findChildViewById(view, id);
            if (subtitlePlan1 == null) {
                break missingId;
            }
            id = R.id.subtitle_plan_2;
            AppCompatTextView subtitlePlan2 = ViewBindings.findChildViewById(view, id);
            if (subtitlePlan2 == null) {
                break missingId;
            }
            id = R.id.subtitle_plan_3;
            AppCompatTextView subtitlePlan3 = ViewBindings.findChildViewById(view, id);
            if (subtitlePlan3 == null) {
                break missingId;
            }
            id = R.id.trial_plan_1;
            AppCompatTextView trialPlan1 = ViewBindings.findChildViewById(view, id);
            if (trialPlan1 == null) {
                break missingId;
            }
            id = R.id.trial_plan_2;
            AppCompatTextView trialPlan2 = ViewBindings.findChildViewById(view, id);
            if (trialPlan2 == null) {
                break missingId;
            }
            id = R.id.trial_plan_3;
            AppCompatTextView trialPlan3 = ViewBindings.findChildViewById(view, id);
            if (trialPlan3 == null) {
                break missingId;
            }
            id = R.id.tv_lifetime_tag;
            AppCompatTextView tvLifetimeTag = ViewBindings.findChildViewById(view, id);
            if (tvLifetimeTag == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(view, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.tv_trial_days;
            AppCompatTextView tvTrialDays = ViewBindings.findChildViewById(view, id);
            if (tvTrialDays == null) {
                break missingId;
            }
            id = R.id.tv_option_1;
            AppCompatTextView tvOption1 = ViewBindings.findChildViewById(view, id);
            if (tvOption1 == null) {
                break missingId;
            }
            id = R.id.view_tag_1;
            // Inferred as View, so R.id.view_tag_1 may be any view class, the same as
            // R.id.view_tag_2 below.
            View viewTag1 = ViewBindings.findChildViewById(view, id);
            if (viewTag1 == null) {
                break missingId;
            }
            id = R.id.tv_option_2;
            AppCompatTextView tvOption2 = ViewBindings.findChildViewById(view, id);
            if (tvOption2 == null) {
                break missingId;
            }
            id = R.id.view_tag_2;
            View viewTag2 = ViewBindings.findChildViewById(view, id);
            if (viewTag2 == null) {
                break missingId;
            }
            id = R.id.layout_trial_days;
            // Inferred as ConstraintLayout from the variable type; reaching the return below means
            // every lookup above succeeded and every local passed to the constructor is non-null.
            ConstraintLayout layoutTrialDays = ViewBindings.findChildViewById(view, id);
            if (layoutTrialDays == null) {
                break missingId;
            }
            // Arguments must follow the constructor's parameter order exactly. Many share the type
            // AppCompatTextView, so a swap would still compile but store the wrong view; swapping
            // priceOrigin1 and priceOnMonth1, for example, would silently exchange those two
            // fields.
            return new PaywallBinding(
                    rootView,
                    bgSale1,
                    bgSale2,
                    bgSale3,
                    bgShowAll,
                    btnContinue,
                    btnContinueAll,
                    btnIap1,
                    btnIap2,
                    btnIap3,
                    closeViewAll,
                    contentBestPlan,
                    foot,
                    groupOption,
                    imgBgBtn1,
                    imgBgBtn2,
                    imgBgBtn3,
                    bindingLayoutLoadFailIap,
                    layoutViewAll,
                    lifetime1,
                    lifetime2,
                    lifetime3,
                    number1,
                    number2,
                    number3,
                    priceBestPlan,
                    priceOnMonth1,
                    priceOnMonth2,
                    priceOnMonth3,
                    priceOrigin1,
                    priceOrigin2,
                    priceOrigin3,
                    time1,
                    time2,
                    time3,
                    txtBestDeal1,
                    txtBestDeal2,
                    txtBestDeal3,
                    txtBestPlan,
                    txtContentOption,
                    lbtnTxtContinue,
                    lbtnTxtContinueAll,
                    video,
                    view3,
                    view5,
                    viewAll, badgePlan1, badgePlan2, badgePlan3, lifetimePlan1, lifetimePlan2, lifetimePlan3, periodPlan1, periodPlan2, periodPlan3, pricePlan1, pricePlan2, pricePlan3, subtitlePlan1, subtitlePlan2, subtitlePlan3, trialPlan1, trialPlan2, trialPlan3, tvLifetimeTag, tvSubtitle, tvTrialDays, tvOption1, viewTag1, tvOption2, viewTag2, layoutTrialDays);
        }
        // Reached only through a break, so id holds the id whose lookup returned null;
        // getResourceName gives the package:type/entry form, so a missing bgSale2 yields a name
        // ending in id/bgSale2.
        String missingId = view.getResources().getResourceName(id);
        // String.concat appends that name to the fixed prefix, giving "Missing required view with
        // ID: <package>:id/bgSale2" in the example above, and the NullPointerException carries it
        // to the caller of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
