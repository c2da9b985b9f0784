/*
 * Holds direct references to the views of one inflated offer screen, so callers can reach them
 * without repeated lookups. The static bind method searches the given root for each required child
 * by resource ID, in a fixed order, and stops at the first one it cannot find. It then passes the
 * views it found to the constructor, which stores them in final fields. Several fields are extra
 * names for the same view object, and two load-failure bindings wrap one shared child. Once built,
 * the object changes nothing itself; getRoot hands back the root layout that bind received.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

/**
 * Implements ViewBinding so generic code can get the screen's root through getRoot. All fields are
 * public and final: the constructor sets each once and nothing reassigns it. The views they point
 * to stay mutable, so callers change text, visibility and listeners through these references.
 */
public final class HolidayOfferCardB implements ViewBinding {
  /**
   * Top-level layout of the bound hierarchy. bind fills it by casting the view it was given, and
   * getRoot returns this same object.
   */
  public final ConstraintLayout rootView;

  /**
   * Fields ending in 1, 2 and 3 come in parallel triples. In bind, each field is filled from the
   * resource ID that carries the matching digit.
   */
  public final AppCompatImageView bgSale1;

  public final AppCompatImageView bgSale2;

  public final AppCompatImageView bgSale3;

  /**
   * Typed as a plain View, so only View methods can be used without a cast. bind stores whatever
   * object has this ID.
   */
  public final View bgShowAll;

  /**
   * Also reachable as continueButton. Both names hold the same FrameLayout, so a listener or
   * visibility change made through either one affects the one view.
   */
  public final FrameLayout btnContinue;

  /**
   * Shared with continueAllButton and continueButton2. All three names refer to one FrameLayout
   * instance.
   */
  public final FrameLayout btnContinueAll;

  /**
   * btnIAP1 to btnIAP3 are the very objects stored again as iapButton1 to iapButton3.
   */
  public final ConstraintLayout btnIAP1;

  public final ConstraintLayout btnIAP2;

  public final ConstraintLayout btnIAP3;

  /**
   * Same object as closeViewAllImage.
   */
  public final AppCompatImageView closeViewAll;

  public final View foot;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references. optionGroup
   * and optionLayout point to this same instance, so a visibility change made through any of the
   * three names acts on one Group.
   */
  public final Group groupOption;

  /**
   * Each of imgBgBtn1 to imgBgBtn3 has three more names: btnBgN, imgBgButtonN and ivOptionN. Each
   * image is therefore reachable through four fields.
   */
  public final AppCompatImageView imgBgBtn1;

  public final AppCompatImageView imgBgBtn2;

  public final AppCompatImageView imgBgBtn3;

  /**
   * Nested binding over the child with ID layoutLoadFailIap. loadFailBinding is a second binding,
   * of a different class, built over that same child view.
   */
  public final LayoutLoadFailBinding layoutLoadFailIap;

  public final FrameLayout layoutViewAll;

  /**
   * Also exposed as lifetimeLayout. lifetime2 and lifetime3 have no alias.
   */
  public final AppCompatImageView lifetime1;

  public final AppCompatImageView lifetime2;

  public final AppCompatImageView lifetime3;

  public final AppCompatTextView number1;

  public final AppCompatTextView number2;

  public final AppCompatTextView number3;

  /**
   * Same object as selectedPrice.
   */
  public final AppCompatTextView priceBestPlan;

  public final AppCompatTextView priceOnMonth1;

  public final AppCompatTextView priceOnMonth2;

  public final AppCompatTextView priceOnMonth3;

  public final AppCompatTextView priceOrigin1;

  public final AppCompatTextView priceOrigin2;

  public final AppCompatTextView priceOrigin3;

  public final AppCompatTextView time1;

  public final AppCompatTextView time2;

  public final AppCompatTextView time3;

  /**
   * txtBestDeal1 to txtBestDeal3 double as bestDeal1 to bestDeal3.
   */
  public final AppCompatTextView txtBestDeal1;

  public final AppCompatTextView txtBestDeal2;

  public final AppCompatTextView txtBestDeal3;

  /**
   * Also stored as bestPlanText and as selectedTitle, giving this one text view three names.
   */
  public final AppCompatTextView txtBestPlan;

  /**
   * Also reachable as contentOption.
   */
  public final AppCompatTextView txtContentOption;

  /**
   * Also reachable as continueAllText.
   */
  public final AppCompatTextView txtContinueAll;

  /**
   * Filled from the child whose ID is video, so the field name and the resource name differ.
   */
  public final TextureVideoView videoView;

  /**
   * Also reachable as divider3View.
   */
  public final View view3;

  public final View view5;

  public final AppCompatTextView viewAll;
  /**
   * The fields from here down to lifetimeLayout have no constructor parameter of their own. Each
   * is assigned an object already held by an earlier field, so the two names can never refer to
   * different views.
   */
  public final AppCompatTextView bestDeal1;
  public final AppCompatTextView bestDeal2;
  public final AppCompatTextView bestDeal3;
  public final AppCompatTextView bestPlanText;
  public final AppCompatTextView selectedTitle;
  public final AppCompatTextView selectedPrice;
  public final AppCompatImageView btnBg1;
  public final AppCompatImageView btnBg2;
  public final AppCompatImageView btnBg3;
  public final AppCompatImageView imgBgButton1;
  public final AppCompatImageView imgBgButton2;
  public final AppCompatImageView imgBgButton3;
  public final AppCompatImageView closeViewAllImage;
  public final AppCompatTextView contentOption;
  public final FrameLayout continueButton;
  public final FrameLayout continueAllButton;
  public final FrameLayout continueButton2;
  public final AppCompatTextView continueAllText;
  public final View divider3View;
  public final ConstraintLayout iapButton1;
  public final ConstraintLayout iapButton2;
  public final ConstraintLayout iapButton3;
  public final Group optionGroup;
  public final Group optionLayout;
  public final FrameLayout viewAllLayout;
  public final AppCompatImageView lifetimeLayout;
  /**
   * Set from its own parameter. continueText and tvContinue are then set to this same object.
   */
  public final AppCompatTextView txtContinue;
  public final AppCompatTextView continueText;
  public final AppCompatTextView tvContinue;
  /**
   * Built in bind by LayoutLoadFailIapBinding.bind over the same view that layoutLoadFailIap
   * wraps.
   */
  public final LayoutLoadFailIapBinding loadFailBinding;
  /**
   * The fields from here to layoutTrialDays each come from a parameter of the same name, except
   * ivOption1 to ivOption3. bind fills them from snake_case IDs such as free_trial_badge or
   * price_plan_1.
   */
  public final AppCompatTextView freeTrialBadge;
  public final AppCompatTextView lifetimeText;
  public final AppCompatTextView noPaymentText;
  public final AppCompatTextView priceText;
  public final AppCompatTextView trialText;
  public final AppCompatTextView option1;
  public final AppCompatTextView option2;
  public final AppCompatTextView planUpLabel1;
  public final AppCompatTextView planUpLabel2;
  public final AppCompatTextView planUpLabel3;
  public final AppCompatTextView price1;
  public final AppCompatTextView price2;
  public final AppCompatTextView price3;
  public final AppCompatTextView priceTime1;
  public final AppCompatTextView priceTime2;
  public final AppCompatTextView priceTime3;
  public final AppCompatTextView trialLabel1;
  public final AppCompatTextView trialLabel2;
  public final AppCompatTextView trialLabel3;
  public final AppCompatTextView badgePlan1;
  public final AppCompatTextView badgePlan2;
  public final AppCompatTextView badgePlan3;
  public final AppCompatTextView lifetimePlan1;
  public final AppCompatTextView lifetimePlan2;
  public final AppCompatTextView lifetimePlan3;
  public final AppCompatTextView periodPlan1;
  public final AppCompatTextView periodPlan2;
  public final AppCompatTextView periodPlan3;
  public final AppCompatTextView pricePlan1;
  public final AppCompatTextView pricePlan2;
  public final AppCompatTextView pricePlan3;
  public final AppCompatTextView subtitlePlan1;
  public final AppCompatTextView subtitlePlan2;
  public final AppCompatTextView subtitlePlan3;
  public final AppCompatTextView trialPlan1;
  public final AppCompatTextView trialPlan2;
  public final AppCompatTextView trialPlan3;
  /**
   * These are further aliases of imgBgBtn1 to imgBgBtn3, not separate views.
   */
  public final AppCompatImageView ivOption1;
  public final AppCompatImageView ivOption2;
  public final AppCompatImageView ivOption3;
  public final AppCompatTextView tvLifetimeTag;
  public final AppCompatTextView tvSubtitle;
  public final AppCompatTextView tvTrialDays;
  public final AppCompatTextView tvOption1;
  /**
   * Plain View field, like viewTag2; only View methods are available without a cast.
   */
  public final View viewTag1;
  public final AppCompatTextView tvOption2;
  public final View viewTag2;
  /**
   * Filled from layout_trial_days. Like every other field it is required, so bind throws rather
   * than leaving it null.
   */
  public final ConstraintLayout layoutTrialDays;

  /**
   * Stores the given views without checking them for null. bind passes only non-null lookup
   * results, but a direct call with null arguments would leave null fields. Arguments are matched
   * by position, and many neighbours share the AppCompatTextView type, so swapping two of them
   * still compiles yet wires the wrong views. Views that bind only checks for presence, such as
   * brand or cardVideo, have no parameter here.
   */
  public HolidayOfferCardB(ConstraintLayout rootView, AppCompatImageView bgSale1,
      AppCompatImageView bgSale2, AppCompatImageView bgSale3,
      View bgShowAll, FrameLayout btnContinue,
      FrameLayout btnContinueAll, ConstraintLayout btnIAP1,
      ConstraintLayout btnIAP2, ConstraintLayout btnIAP3,
      AppCompatImageView closeViewAll, View foot, Group groupOption,
      AppCompatImageView imgBgBtn1, AppCompatImageView imgBgBtn2,
      AppCompatImageView imgBgBtn3, LayoutLoadFailBinding layoutLoadFailIap,
      FrameLayout layoutViewAll, AppCompatImageView lifetime1,
      AppCompatImageView lifetime2, AppCompatImageView lifetime3,
      AppCompatTextView number1, AppCompatTextView number2,
      AppCompatTextView number3, AppCompatTextView priceBestPlan,
      AppCompatTextView priceOnMonth1, AppCompatTextView priceOnMonth2,
      AppCompatTextView priceOnMonth3, AppCompatTextView priceOrigin1,
      AppCompatTextView priceOrigin2, AppCompatTextView priceOrigin3,
      AppCompatTextView time1, AppCompatTextView time2,
      AppCompatTextView time3, AppCompatTextView txtBestDeal1,
      AppCompatTextView txtBestDeal2, AppCompatTextView txtBestDeal3,
      AppCompatTextView txtBestPlan, AppCompatTextView txtContentOption,
      AppCompatTextView txtContinueAll, TextureVideoView videoView,
      View view3, View view5, AppCompatTextView viewAll, AppCompatTextView txtContinue, LayoutLoadFailIapBinding loadFailBinding, AppCompatTextView freeTrialBadge, AppCompatTextView lifetimeText, AppCompatTextView noPaymentText, AppCompatTextView priceText, AppCompatTextView trialText, AppCompatTextView option1, AppCompatTextView option2, AppCompatTextView planUpLabel1, AppCompatTextView planUpLabel2, AppCompatTextView planUpLabel3, AppCompatTextView price1, AppCompatTextView price2, AppCompatTextView price3, AppCompatTextView priceTime1, AppCompatTextView priceTime2, AppCompatTextView priceTime3, AppCompatTextView trialLabel1, AppCompatTextView trialLabel2, AppCompatTextView trialLabel3, AppCompatTextView badgePlan1, AppCompatTextView badgePlan2, AppCompatTextView badgePlan3, AppCompatTextView lifetimePlan1, AppCompatTextView lifetimePlan2, AppCompatTextView lifetimePlan3, AppCompatTextView periodPlan1, AppCompatTextView periodPlan2, AppCompatTextView periodPlan3, AppCompatTextView pricePlan1, AppCompatTextView pricePlan2, AppCompatTextView pricePlan3, AppCompatTextView subtitlePlan1, AppCompatTextView subtitlePlan2, AppCompatTextView subtitlePlan3, AppCompatTextView trialPlan1, AppCompatTextView trialPlan2, AppCompatTextView trialPlan3, AppCompatTextView tvLifetimeTag, AppCompatTextView tvSubtitle, AppCompatTextView tvTrialDays, AppCompatTextView tvOption1, View viewTag1, AppCompatTextView tvOption2, View viewTag2, ConstraintLayout layoutTrialDays) {
    this.rootView = rootView;
    this.bgSale1 = bgSale1;
    this.bgSale2 = bgSale2;
    this.bgSale3 = bgSale3;
    this.bgShowAll = bgShowAll;
    this.btnContinue = btnContinue;
    this.btnContinueAll = btnContinueAll;
    this.btnIAP1 = btnIAP1;
    this.btnIAP2 = btnIAP2;
    this.btnIAP3 = btnIAP3;
    this.closeViewAll = closeViewAll;
    this.foot = foot;
    this.groupOption = groupOption;
    this.imgBgBtn1 = imgBgBtn1;
    this.imgBgBtn2 = imgBgBtn2;
    this.imgBgBtn3 = imgBgBtn3;
    this.layoutLoadFailIap = layoutLoadFailIap;
    this.layoutViewAll = layoutViewAll;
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
    this.txtBestDeal1 = txtBestDeal1;
    this.txtBestDeal2 = txtBestDeal2;
    this.txtBestDeal3 = txtBestDeal3;
    this.txtBestPlan = txtBestPlan;
    this.txtContentOption = txtContentOption;
    this.txtContinueAll = txtContinueAll;
    this.videoView = videoView;
    this.view3 = view3;
    this.view5 = view5;
    this.viewAll = viewAll;
    // From here on, alias fields receive parameter objects that are already stored above, so no
    // extra views are involved.
    this.bestDeal1 = txtBestDeal1;
    this.bestDeal2 = txtBestDeal2;
    this.bestDeal3 = txtBestDeal3;
    this.bestPlanText = txtBestPlan;
    // selectedTitle and bestPlanText both take txtBestPlan.
    this.selectedTitle = txtBestPlan;
    this.selectedPrice = priceBestPlan;
    // imgBgBtn1 to imgBgBtn3 go to the btnBg fields, then to the imgBgButton fields, and further
    // down to the ivOption fields.
    this.btnBg1 = imgBgBtn1;
    this.btnBg2 = imgBgBtn2;
    this.btnBg3 = imgBgBtn3;
    this.imgBgButton1 = imgBgBtn1;
    this.imgBgButton2 = imgBgBtn2;
    this.imgBgButton3 = imgBgBtn3;
    this.closeViewAllImage = closeViewAll;
    this.contentOption = txtContentOption;
    this.continueButton = btnContinue;
    this.continueAllButton = btnContinueAll;
    // continueButton2 receives btnContinueAll, not btnContinue, so it targets the same view as
    // continueAllButton.
    this.continueButton2 = btnContinueAll;
    this.continueAllText = txtContinueAll;
    this.divider3View = view3;
    this.iapButton1 = btnIAP1;
    this.iapButton2 = btnIAP2;
    this.iapButton3 = btnIAP3;
    this.optionGroup = groupOption;
    // optionLayout gets the same Group as optionGroup and groupOption.
    this.optionLayout = groupOption;
    this.viewAllLayout = layoutViewAll;
    // Only lifetime1 gets an alias. lifetime2 and lifetime3 are reachable only through their own
    // fields.
    this.lifetimeLayout = lifetime1;
    this.txtContinue = txtContinue;
    // continueText and tvContinue alias the txtContinue parameter stored just above.
    this.continueText = txtContinue;
    this.tvContinue = txtContinue;
    // Holds the binding built from the second lookup of the layoutLoadFailIap child, distinct from
    // the binding stored in layoutLoadFailIap.
    this.loadFailBinding = loadFailBinding;
    this.freeTrialBadge = freeTrialBadge;
    this.lifetimeText = lifetimeText;
    this.noPaymentText = noPaymentText;
    this.priceText = priceText;
    this.trialText = trialText;
    this.option1 = option1;
    this.option2 = option2;
    this.planUpLabel1 = planUpLabel1;
    this.planUpLabel2 = planUpLabel2;
    this.planUpLabel3 = planUpLabel3;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.priceTime1 = priceTime1;
    this.priceTime2 = priceTime2;
    this.priceTime3 = priceTime3;
    this.trialLabel1 = trialLabel1;
    this.trialLabel2 = trialLabel2;
    this.trialLabel3 = trialLabel3;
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
    // The ivOption fields reuse the imgBgBtn images rather than holding distinct views.
    this.ivOption1 = imgBgBtn1;
    this.ivOption2 = imgBgBtn2;
    this.ivOption3 = imgBgBtn3;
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
   * Builds the binding from an already inflated hierarchy whose root must be a ConstraintLayout.
   * It either returns a fully populated object or throws; there is no partly filled result.
   * Lookups run in the order written, so when several children are absent, only the first one in
   * this order is named. Assigning each lookup result to a typed local also checks its class, so a
   * child that has the right ID but the wrong view class throws ClassCastException instead of
   * being reported as missing.
   */
  public static HolidayOfferCardB bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Labeled block: a break skips the constructor call and lands on the throw below. A fully
    // successful run returns from inside the block, so the throw is reached only through a break.
    missingId: {
      // bgBest is fetched and checked but not passed to the constructor. The lookup only requires
      // that the child exists.
      id = R.id.bgBest;
      AppCompatImageView bgBest = ViewBindings.findChildViewById(rootView, id);
      if (bgBest == null) {
        break missingId;
      }

      id = R.id.bgSale1;
      AppCompatImageView bgSale1 = ViewBindings.findChildViewById(rootView, id);
      if (bgSale1 == null) {
        break missingId;
      }

      id = R.id.bgSale2;
      AppCompatImageView bgSale2 = ViewBindings.findChildViewById(rootView, id);
      if (bgSale2 == null) {
        break missingId;
      }

      id = R.id.bgSale3;
      AppCompatImageView bgSale3 = ViewBindings.findChildViewById(rootView, id);
      if (bgSale3 == null) {
        break missingId;
      }

      id = R.id.bgShowAll;
      View bgShowAll = ViewBindings.findChildViewById(rootView, id);
      if (bgShowAll == null) {
        break missingId;
      }

      // Same as bgBest: brand must be present, but the reference is dropped once the check passes.
      id = R.id.brand;
      AppCompatImageView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      // btnBestPlan is also required but not kept, so callers cannot reach it through this
      // binding.
      id = R.id.btnBestPlan;
      ConstraintLayout btnBestPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnBestPlan == null) {
        break missingId;
      }

      // The resource names here are snake_case (btn_continue), while the locals and fields use
      // camelCase.
      id = R.id.btn_continue;
      FrameLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_continue_all;
      FrameLayout btnContinueAll = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueAll == null) {
        break missingId;
      }

      id = R.id.btnIAP1;
      ConstraintLayout btnIAP1 = ViewBindings.findChildViewById(rootView, id);
      if (btnIAP1 == null) {
        break missingId;
      }

      id = R.id.btnIAP2;
      ConstraintLayout btnIAP2 = ViewBindings.findChildViewById(rootView, id);
      if (btnIAP2 == null) {
        break missingId;
      }

      id = R.id.btnIAP3;
      ConstraintLayout btnIAP3 = ViewBindings.findChildViewById(rootView, id);
      if (btnIAP3 == null) {
        break missingId;
      }

      // The CardView is required for binding to succeed, but it is not stored.
      id = R.id.cardVideo;
      CardView cardVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardVideo == null) {
        break missingId;
      }

      id = R.id.closeViewAll;
      AppCompatImageView closeViewAll = ViewBindings.findChildViewById(rootView, id);
      if (closeViewAll == null) {
        break missingId;
      }

      // contentBestPlan, contentTop and description are also checked for presence only.
      id = R.id.contentBestPlan;
      AppCompatTextView contentBestPlan = ViewBindings.findChildViewById(rootView, id);
      if (contentBestPlan == null) {
        break missingId;
      }

      id = R.id.contentTop;
      AppCompatTextView contentTop = ViewBindings.findChildViewById(rootView, id);
      if (contentTop == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.foot;
      View foot = ViewBindings.findChildViewById(rootView, id);
      if (foot == null) {
        break missingId;
      }

      // Group is a View subclass with its own ID, so the same child lookup finds it.
      id = R.id.groupOption;
      Group groupOption = ViewBindings.findChildViewById(rootView, id);
      if (groupOption == null) {
        break missingId;
      }

      id = R.id.h;
      AppCompatImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      // icIptv and the imgHoliday, imgss and imgssView images below are checked for presence only
      // and then discarded.
      id = R.id.icIptv;
      AppCompatImageView icIptv = ViewBindings.findChildViewById(rootView, id);
      if (icIptv == null) {
        break missingId;
      }

      id = R.id.imgBgBtn1;
      AppCompatImageView imgBgBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBgBtn1 == null) {
        break missingId;
      }

      id = R.id.imgBgBtn2;
      AppCompatImageView imgBgBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBgBtn2 == null) {
        break missingId;
      }

      id = R.id.imgBgBtn3;
      AppCompatImageView imgBgBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (imgBgBtn3 == null) {
        break missingId;
      }

      id = R.id.imgHoliday;
      AppCompatImageView imgHoliday = ViewBindings.findChildViewById(rootView, id);
      if (imgHoliday == null) {
        break missingId;
      }

      id = R.id.imgss;
      AppCompatImageView imgss = ViewBindings.findChildViewById(rootView, id);
      if (imgss == null) {
        break missingId;
      }

      id = R.id.imgssView;
      AppCompatImageView imgssView = ViewBindings.findChildViewById(rootView, id);
      if (imgssView == null) {
        break missingId;
      }

      // Casts the root itself, after the lookups above have succeeded. A root of another class
      // throws ClassCastException here, while an earlier missing child is reported first as a
      // NullPointerException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // This child is fetched as a plain View rather than a specific widget type, because it is
      // handed to its own binding class in the next step.
      id = R.id.layoutLoadFailIap;
      View layoutLoadFailIap = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadFailIap == null) {
        break missingId;
      }
      // The result becomes the layoutLoadFailIap field of the new object.
      LayoutLoadFailBinding binding_layoutLoadFailIap = LayoutLoadFailBinding.bind(layoutLoadFailIap);

      id = R.id.layoutViewAll;
      FrameLayout layoutViewAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAll == null) {
        break missingId;
      }

      id = R.id.lifetime1;
      AppCompatImageView lifetime1 = ViewBindings.findChildViewById(rootView, id);
      if (lifetime1 == null) {
        break missingId;
      }

      id = R.id.lifetime2;
      AppCompatImageView lifetime2 = ViewBindings.findChildViewById(rootView, id);
      if (lifetime2 == null) {
        break missingId;
      }

      id = R.id.lifetime3;
      AppCompatImageView lifetime3 = ViewBindings.findChildViewById(rootView, id);
      if (lifetime3 == null) {
        break missingId;
      }

      // Both animation views must be present for binding to succeed, but neither is stored.
      id = R.id.lotte_iap_btn;
      LottieAnimationView lotteIapBtn = ViewBindings.findChildViewById(rootView, id);
      if (lotteIapBtn == null) {
        break missingId;
      }

      id = R.id.lotte_iap_btn_all;
      LottieAnimationView lotteIapBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (lotteIapBtnAll == null) {
        break missingId;
      }

      // A Guideline is a layout helper with an ID; it too must exist, though it is not kept.
      id = R.id.mid;
      Guideline mid = ViewBindings.findChildViewById(rootView, id);
      if (mid == null) {
        break missingId;
      }

      // number1 to number3 are stored directly and have no aliases.
      id = R.id.number1;
      AppCompatTextView number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      AppCompatTextView number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      AppCompatTextView number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.priceBestPlan;
      AppCompatTextView priceBestPlan = ViewBindings.findChildViewById(rootView, id);
      if (priceBestPlan == null) {
        break missingId;
      }

      id = R.id.priceOnMonth1;
      AppCompatTextView priceOnMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (priceOnMonth1 == null) {
        break missingId;
      }

      id = R.id.priceOnMonth2;
      AppCompatTextView priceOnMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (priceOnMonth2 == null) {
        break missingId;
      }

      id = R.id.priceOnMonth3;
      AppCompatTextView priceOnMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (priceOnMonth3 == null) {
        break missingId;
      }

      id = R.id.priceOrigin1;
      AppCompatTextView priceOrigin1 = ViewBindings.findChildViewById(rootView, id);
      if (priceOrigin1 == null) {
        break missingId;
      }

      id = R.id.priceOrigin2;
      AppCompatTextView priceOrigin2 = ViewBindings.findChildViewById(rootView, id);
      if (priceOrigin2 == null) {
        break missingId;
      }

      id = R.id.priceOrigin3;
      AppCompatTextView priceOrigin3 = ViewBindings.findChildViewById(rootView, id);
      if (priceOrigin3 == null) {
        break missingId;
      }

      id = R.id.r;
      AppCompatImageView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      // ratio1 is required but discarded.
      id = R.id.ratio1;
      AppCompatImageView ratio1 = ViewBindings.findChildViewById(rootView, id);
      if (ratio1 == null) {
        break missingId;
      }

      id = R.id.t1;
      AppCompatTextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      AppCompatTextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      AppCompatTextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t4;
      AppCompatTextView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
        break missingId;
      }

      // thumbnail is required but not kept.
      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // time1 to time3 are stored as fields of the same names.
      id = R.id.time1;
      AppCompatTextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time2;
      AppCompatTextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.time3;
      AppCompatTextView time3 = ViewBindings.findChildViewById(rootView, id);
      if (time3 == null) {
        break missingId;
      }

      id = R.id.tt;
      AppCompatTextView tt = ViewBindings.findChildViewById(rootView, id);
      if (tt == null) {
        break missingId;
      }

      // tvPrivacy, tvPrivacyAll, tvTerm and tvTermAll must all exist, but none of them is stored.
      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvPrivacyAll;
      AppCompatTextView tvPrivacyAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAll == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      AppCompatTextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tvTermAll;
      AppCompatTextView tvTermAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTermAll == null) {
        break missingId;
      }

      id = R.id.txt;
      AppCompatTextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txt2;
      AppCompatTextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      // The constructor stores this view both as txtBestDeal1 and as bestDeal1.
      id = R.id.txtBestDeal1;
      AppCompatTextView txtBestDeal1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBestDeal1 == null) {
        break missingId;
      }

      id = R.id.txtBestDeal2;
      AppCompatTextView txtBestDeal2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBestDeal2 == null) {
        break missingId;
      }

      id = R.id.txtBestDeal3;
      AppCompatTextView txtBestDeal3 = ViewBindings.findChildViewById(rootView, id);
      if (txtBestDeal3 == null) {
        break missingId;
      }

      id = R.id.txtBestPlan;
      AppCompatTextView txtBestPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtBestPlan == null) {
        break missingId;
      }

      // txtChoose is required but not stored.
      id = R.id.txtChoose;
      AppCompatTextView txtChoose = ViewBindings.findChildViewById(rootView, id);
      if (txtChoose == null) {
        break missingId;
      }

      id = R.id.txtContentOption;
      AppCompatTextView txtContentOption = ViewBindings.findChildViewById(rootView, id);
      if (txtContentOption == null) {
        break missingId;
      }

      // This single view becomes txtContinue, continueText and tvContinue.
      id = R.id.txt_continue;
      AppCompatTextView txtContinue = ViewBindings.findChildViewById(rootView, id);
      if (txtContinue == null) {
        break missingId;
      }

      id = R.id.txt_continue_all;
      AppCompatTextView txtContinueAll = ViewBindings.findChildViewById(rootView, id);
      if (txtContinueAll == null) {
        break missingId;
      }

      // The local is named video, and the constructor stores it as videoView.
      id = R.id.video;
      TextureVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.viewAll;
      AppCompatTextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.y;
      AppCompatImageView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      // Looks up the same ID, layoutLoadFailIap, as the earlier nested-binding step, so it
      // addresses the same child view as before.
      id = R.id.layoutLoadFailIap;
      View loadFailBindingView = ViewBindings.findChildViewById(rootView, id);
      if (loadFailBindingView == null) {
          break missingId;
      }
      // The child is bound a second time, this time through LayoutLoadFailIapBinding. Two binding
      // objects now wrap one subtree, and changes made through either one act on the same views.
      LayoutLoadFailIapBinding loadFailBinding = LayoutLoadFailIapBinding.bind(loadFailBindingView);
      // From here on the lookups use snake_case IDs, and each is as mandatory as the earlier ones.
      id = R.id.free_trial_badge;
      AppCompatTextView freeTrialBadge = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialBadge == null) {
          break missingId;
      }
      id = R.id.lifetime_text;
      AppCompatTextView lifetimeText = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeText == null) {
          break missingId;
      }
      id = R.id.no_payment_text;
      AppCompatTextView noPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (noPaymentText == null) {
          break missingId;
      }
      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
          break missingId;
      }
      id = R.id.trial_text;
      AppCompatTextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
          break missingId;
      }
      id = R.id.option_1;
      AppCompatTextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
          break missingId;
      }
      id = R.id.option_2;
      AppCompatTextView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
          break missingId;
      }
      // The plan_up_label, price, price_time and trial_label lookups form parallel triples, each
      // stored in the field with the matching digit.
      id = R.id.plan_up_label_1;
      AppCompatTextView planUpLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (planUpLabel1 == null) {
          break missingId;
      }
      id = R.id.plan_up_label_2;
      AppCompatTextView planUpLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (planUpLabel2 == null) {
          break missingId;
      }
      id = R.id.plan_up_label_3;
      AppCompatTextView planUpLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (planUpLabel3 == null) {
          break missingId;
      }
      id = R.id.price_1;
      AppCompatTextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
          break missingId;
      }
      id = R.id.price_2;
      AppCompatTextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
          break missingId;
      }
      id = R.id.price_3;
      AppCompatTextView price3 = ViewBindings.findChildViewById(rootView, id);
      if (price3 == null) {
          break missingId;
      }
      id = R.id.price_time_1;
      AppCompatTextView priceTime1 = ViewBindings.findChildViewById(rootView, id);
      if (priceTime1 == null) {
          break missingId;
      }
      id = R.id.price_time_2;
      AppCompatTextView priceTime2 = ViewBindings.findChildViewById(rootView, id);
      if (priceTime2 == null) {
          break missingId;
      }
      id = R.id.price_time_3;
      AppCompatTextView priceTime3 = ViewBindings.findChildViewById(rootView, id);
      if (priceTime3 == null) {
          break missingId;
      }
      id = R.id.trial_label_1;
      AppCompatTextView trialLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (trialLabel1 == null) {
          break missingId;
      }
      id = R.id.trial_label_2;
      AppCompatTextView trialLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (trialLabel2 == null) {
          break missingId;
      }
      id = R.id.trial_label_3;
      AppCompatTextView trialLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (trialLabel3 == null) {
          break missingId;
      }
      // The badge, lifetime, period, price, subtitle and trial plan triples follow the same
      // pattern, with suffixes 1 to 3.
      id = R.id.badge_plan_1;
      AppCompatTextView badgePlan1 = ViewBindings.findChildViewById(rootView, id);
      if (badgePlan1 == null) {
          break missingId;
      }
      id = R.id.badge_plan_2;
      AppCompatTextView badgePlan2 = ViewBindings.findChildViewById(rootView, id);
      if (badgePlan2 == null) {
          break missingId;
      }
      id = R.id.badge_plan_3;
      AppCompatTextView badgePlan3 = ViewBindings.findChildViewById(rootView, id);
      if (badgePlan3 == null) {
          break missingId;
      }
      id = R.id.lifetime_plan_1;
      AppCompatTextView lifetimePlan1 = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePlan1 == null) {
          break missingId;
      }
      id = R.id.lifetime_plan_2;
      AppCompatTextView lifetimePlan2 = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePlan2 == null) {
          break missingId;
      }
      id = R.id.lifetime_plan_3;
      AppCompatTextView lifetimePlan3 = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePlan3 == null) {
          break missingId;
      }
      id = R.id.period_plan_1;
      AppCompatTextView periodPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (periodPlan1 == null) {
          break missingId;
      }
      id = R.id.period_plan_2;
      AppCompatTextView periodPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (periodPlan2 == null) {
          break missingId;
      }
      id = R.id.period_plan_3;
      AppCompatTextView periodPlan3 = ViewBindings.findChildViewById(rootView, id);
      if (periodPlan3 == null) {
          break missingId;
      }
      id = R.id.price_plan_1;
      AppCompatTextView pricePlan1 = ViewBindings.findChildViewById(rootView, id);
      if (pricePlan1 == null) {
          break missingId;
      }
      id = R.id.price_plan_2;
      AppCompatTextView pricePlan2 = ViewBindings.findChildViewById(rootView, id);
      if (pricePlan2 == null) {
          break missingId;
      }
      id = R.id.price_plan_3;
      AppCompatTextView pricePlan3 = ViewBindings.findChildViewById(rootView, id);
      if (pricePlan3 == null) {
          break missingId;
      }
      id = R.id.subtitle_plan_1;
      AppCompatTextView subtitlePlan1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitlePlan1 == null) {
          break missingId;
      }
      id = R.id.subtitle_plan_2;
      AppCompatTextView subtitlePlan2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitlePlan2 == null) {
          break missingId;
      }
      id = R.id.subtitle_plan_3;
      AppCompatTextView subtitlePlan3 = ViewBindings.findChildViewById(rootView, id);
      if (subtitlePlan3 == null) {
          break missingId;
      }
      id = R.id.trial_plan_1;
      AppCompatTextView trialPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (trialPlan1 == null) {
          break missingId;
      }
      id = R.id.trial_plan_2;
      AppCompatTextView trialPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (trialPlan2 == null) {
          break missingId;
      }
      id = R.id.trial_plan_3;
      AppCompatTextView trialPlan3 = ViewBindings.findChildViewById(rootView, id);
      if (trialPlan3 == null) {
          break missingId;
      }
      id = R.id.tv_lifetime_tag;
      AppCompatTextView tvLifetimeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimeTag == null) {
          break missingId;
      }
      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
          break missingId;
      }
      id = R.id.tv_trial_days;
      AppCompatTextView tvTrialDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialDays == null) {
          break missingId;
      }
      // tv_option_1 and view_tag_1, then tv_option_2 and view_tag_2, are looked up in pairs. The
      // tag entries are plain Views.
      id = R.id.tv_option_1;
      AppCompatTextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1 == null) {
          break missingId;
      }
      id = R.id.view_tag_1;
      View viewTag1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTag1 == null) {
          break missingId;
      }
      id = R.id.tv_option_2;
      AppCompatTextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2 == null) {
          break missingId;
      }
      id = R.id.view_tag_2;
      View viewTag2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTag2 == null) {
          break missingId;
      }
      // Last required child. Reaching the return below means every lookup above produced a
      // non-null view.
      id = R.id.layout_trial_days;
      ConstraintLayout layoutTrialDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrialDays == null) {
          break missingId;
      }
      // Arguments follow the constructor's parameter order exactly. root, not rootView, is passed,
      // so the stored root carries the ConstraintLayout type. Views checked only for presence are
      // left out, and loadFailBinding comes right after txtContinue to match the constructor.
      return new HolidayOfferCardB(root, bgSale1, bgSale2, bgSale3,
          bgShowAll, btnContinue, btnContinueAll, btnIAP1, btnIAP2, btnIAP3, closeViewAll, foot,
          groupOption, imgBgBtn1, imgBgBtn2, imgBgBtn3, binding_layoutLoadFailIap, layoutViewAll,
          lifetime1, lifetime2, lifetime3, number1, number2, number3, priceBestPlan, priceOnMonth1,
          priceOnMonth2, priceOnMonth3, priceOrigin1, priceOrigin2, priceOrigin3, time1, time2,
          time3, txtBestDeal1, txtBestDeal2, txtBestDeal3, txtBestPlan, txtContentOption,
          txtContinueAll, video, view3, view5, viewAll, txtContinue, loadFailBinding, freeTrialBadge, lifetimeText, noPaymentText, priceText, trialText, option1, option2, planUpLabel1, planUpLabel2, planUpLabel3, price1, price2, price3, priceTime1, priceTime2, priceTime3, trialLabel1, trialLabel2, trialLabel3, badgePlan1, badgePlan2, badgePlan3, lifetimePlan1, lifetimePlan2, lifetimePlan3, periodPlan1, periodPlan2, periodPlan3, pricePlan1, pricePlan2, pricePlan3, subtitlePlan1, subtitlePlan2, subtitlePlan3, trialPlan1, trialPlan2, trialPlan3, tvLifetimeTag, tvSubtitle, tvTrialDays, tvOption1, viewTag1, tvOption2, viewTag2, layoutTrialDays);
    }
    // Reached only through a break. getResourceName turns the saved ID into its full resource
    // name. For example, if the foot lookup returned null, id still holds R.id.foot, and that
    // entry's name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, so the absent child can be
    // read straight from the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout object that bind received.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
