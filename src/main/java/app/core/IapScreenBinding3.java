/*
 * Holds typed references to the views of one screen layout, so callers reach each widget through a
 * field instead of repeated id lookups. The static bind method searches a given root view for each
 * required child id in a fixed sequence, stops at the first absent id and throws with that id's
 * resource name, and otherwise passes the found views to the constructor. The constructor stores
 * them in final fields, several of which hold one view under two or three names. getRoot hands
 * back the root for attaching to the screen, and because every field is final a binding keeps
 * pointing at the views it was built with.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

/**
 * Implements the ViewBinding contract, whose single method getRoot returns the top view; instances
 * are meant to come from bind() rather than from calling the constructor directly.
 */
public final class IapScreenBinding3 implements ViewBinding {
  /**
   * Image view found under R.id.bgSale1; bgSale1Image is assigned the same object, so a change
   * made through either field acts on one widget. bgSale2 and bgSale3 follow the same pattern with
   * their own ids and alias fields.
   */
  @NonNull
  public final AppCompatImageView bgSale1;

  @NonNull
  public final AppCompatImageView bgSale2;

  @NonNull
  public final AppCompatImageView bgSale3;

  /**
   * Declared as plain View, so bind() accepts any view class under R.id.bgShowAll, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View bgShowAll;

  /**
   * FrameLayout found under R.id.btn_continue; the field name is the camelCase form of that id,
   * and continueButton refers to the same instance.
   */
  @NonNull
  public final FrameLayout btnContinue;

  /**
   * FrameLayout found under R.id.btn_continue_all, also reachable as continueAllButton.
   */
  @NonNull
  public final FrameLayout btnContinueAll;

  /**
   * Three ConstraintLayout containers found under R.id.btnIAP1, btnIAP2 and btnIAP3; iapButton1 to
   * iapButton3 hold the same three objects in the same order.
   */
  @NonNull
  public final ConstraintLayout btnIAP1;

  @NonNull
  public final ConstraintLayout btnIAP2;

  @NonNull
  public final ConstraintLayout btnIAP3;

  /**
   * Found under R.id.closeViewAll and also stored as closeViewAllImage.
   */
  @NonNull
  public final AppCompatImageView closeViewAll;

  /**
   * Found under R.id.contentBestPlan and also stored as contentBestPlanText.
   */
  @NonNull
  public final AppCompatTextView contentBestPlan;

  /**
   * Plain View under R.id.foot, so any view class is accepted there.
   */
  @NonNull
  public final View foot;

  /**
   * ConstraintLayout Group found under R.id.groupOption; a Group applies its visibility to every
   * view it references, so one call here shows or hides several widgets at once. optionGroup is
   * the same object.
   */
  @NonNull
  public final Group groupOption;

  /**
   * Image views under R.id.imgBgBtn1 to imgBgBtn3. Each has three names: imgBgBtnN, imgBgButtonN
   * and ivOptionN all point at the same view, so setting an image through any of them is visible
   * through the others.
   */
  @NonNull
  public final AppCompatImageView imgBgBtn1;

  @NonNull
  public final AppCompatImageView imgBgBtn2;

  @NonNull
  public final AppCompatImageView imgBgBtn3;

  /**
   * Nested binding created by LayoutLoadFailBinding.bind over the view under
   * R.id.layoutLoadFailIap. loadFailIapBinding wraps that same view with a different binding
   * class, so both describe one subtree.
   */
  @NonNull
  public final LayoutLoadFailBinding layoutLoadFailIap;

  /**
   * FrameLayout under R.id.layoutViewAll, also stored as viewAllLayout.
   */
  @NonNull
  public final FrameLayout layoutViewAll;

  /**
   * Image views under R.id.lifetime1 to lifetime3; lifetime1 and lifetime2 also have the names
   * lifetime1Image and lifetime2Image, while lifetime3 is reachable only through this field.
   */
  @NonNull
  public final AppCompatImageView lifetime1;

  @NonNull
  public final AppCompatImageView lifetime2;

  @NonNull
  public final AppCompatImageView lifetime3;

  /**
   * Text views under R.id.number1 to number3, each held by a single field.
   */
  @NonNull
  public final AppCompatTextView number1;

  @NonNull
  public final AppCompatTextView number2;

  @NonNull
  public final AppCompatTextView number3;

  /**
   * Text view under R.id.priceBestPlan; it is held three times, here, in priceBestPlanText and in
   * selectedPrice.
   */
  @NonNull
  public final AppCompatTextView priceBestPlan;

  /**
   * Text views under R.id.priceOnMonth1 to priceOnMonth3, each mirrored by a priceOnMonthNText
   * field.
   */
  @NonNull
  public final AppCompatTextView priceOnMonth1;

  @NonNull
  public final AppCompatTextView priceOnMonth2;

  @NonNull
  public final AppCompatTextView priceOnMonth3;

  /**
   * Text views under R.id.priceOrigin1 to priceOrigin3, each mirrored by a priceOriginNText field.
   */
  @NonNull
  public final AppCompatTextView priceOrigin1;

  @NonNull
  public final AppCompatTextView priceOrigin2;

  @NonNull
  public final AppCompatTextView priceOrigin3;

  /**
   * Text views under R.id.time1 to time3, each mirrored by a timeNText field.
   */
  @NonNull
  public final AppCompatTextView time1;

  @NonNull
  public final AppCompatTextView time2;

  @NonNull
  public final AppCompatTextView time3;

  /**
   * Text views under R.id.txtBestDeal1 to txtBestDeal3, each mirrored by a txtBestDealNText field.
   */
  @NonNull
  public final AppCompatTextView txtBestDeal1;

  @NonNull
  public final AppCompatTextView txtBestDeal2;

  @NonNull
  public final AppCompatTextView txtBestDeal3;

  /**
   * Text view under R.id.txtBestPlan; txtBestPlanText and selectedTitle point at the same view.
   */
  @NonNull
  public final AppCompatTextView txtBestPlan;

  /**
   * Text view under R.id.txtContentOption, also stored as txtContentOptionText.
   */
  @NonNull
  public final AppCompatTextView txtContentOption;

  /**
   * Text view under R.id.txt_continue; tvContinue and txtContinueText both point at it, giving it
   * three names.
   */
  @NonNull
  public final AppCompatTextView txtContinue;

  /**
   * Text view under R.id.txt_continue_all, also stored as txtContinueAllText.
   */
  @NonNull
  public final AppCompatTextView txtContinueAll;

  /**
   * The app's own TextureVideoView widget under R.id.video; videoView holds the same instance.
   */
  @NonNull
  public final TextureVideoView video;

  /**
   * view3 and view5 are plain Views under their own ids, so any view class is accepted at those
   * positions.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view5;

  /**
   * Text view under R.id.viewAll, also stored as viewAllText.
   */
  @NonNull
  public final AppCompatTextView viewAll;

  /**
   * The root passed to bind(), cast to ConstraintLayout there; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;
  /**
   * Each field from here down to viewAllText receives, in the constructor, a view already held by
   * one of the fields above, so these add names rather than views; reading or changing either name
   * reaches the same widget.
   */
  @NonNull
  public final AppCompatImageView bgSale1Image;
  @NonNull
  public final AppCompatImageView bgSale2Image;
  @NonNull
  public final AppCompatImageView bgSale3Image;
  @NonNull
  public final AppCompatImageView closeViewAllImage;
  @NonNull
  public final AppCompatTextView contentBestPlanText;
  @NonNull
  public final FrameLayout continueAllButton;
  @NonNull
  public final FrameLayout continueButton;
  @NonNull
  public final ConstraintLayout iapButton1;
  @NonNull
  public final ConstraintLayout iapButton2;
  @NonNull
  public final ConstraintLayout iapButton3;
  @NonNull
  public final AppCompatImageView imgBgButton1;
  @NonNull
  public final AppCompatImageView imgBgButton2;
  @NonNull
  public final AppCompatImageView imgBgButton3;
  @NonNull
  public final AppCompatImageView lifetime1Image;
  @NonNull
  public final AppCompatImageView lifetime2Image;
  @NonNull
  public final Group optionGroup;
  @NonNull
  public final AppCompatTextView priceBestPlanText;
  /**
   * selectedTitle is txtBestPlan under another name, and selectedPrice below is priceBestPlan.
   */
  @NonNull
  public final AppCompatTextView selectedTitle;
  @NonNull
  public final AppCompatTextView selectedPrice;
  @NonNull
  public final AppCompatTextView priceOnMonth1Text;
  @NonNull
  public final AppCompatTextView priceOnMonth2Text;
  @NonNull
  public final AppCompatTextView priceOnMonth3Text;
  @NonNull
  public final AppCompatTextView priceOrigin1Text;
  @NonNull
  public final AppCompatTextView priceOrigin2Text;
  @NonNull
  public final AppCompatTextView priceOrigin3Text;
  @NonNull
  public final AppCompatTextView time1Text;
  @NonNull
  public final AppCompatTextView time2Text;
  @NonNull
  public final AppCompatTextView time3Text;
  @NonNull
  public final AppCompatTextView tvContinue;
  @NonNull
  public final AppCompatTextView txtContinueText;
  @NonNull
  public final AppCompatTextView txtBestDeal1Text;
  @NonNull
  public final AppCompatTextView txtBestDeal2Text;
  @NonNull
  public final AppCompatTextView txtBestDeal3Text;
  @NonNull
  public final AppCompatTextView txtBestPlanText;
  @NonNull
  public final AppCompatTextView txtContentOptionText;
  @NonNull
  public final AppCompatTextView txtContinueAllText;
  @NonNull
  public final TextureVideoView videoView;
  @NonNull
  public final FrameLayout viewAllLayout;
  @NonNull
  public final AppCompatTextView viewAllText;
  /**
   * Binding of class LayoutLoadFailIapBinding over the view found under R.id.layoutLoadFailIap,
   * the same view that layoutLoadFailIap wraps with LayoutLoadFailBinding.
   */
  @NonNull
  public final LayoutLoadFailIapBinding loadFailIapBinding;
  /**
   * From here to trialPlan3, fields hold views reachable through no earlier field: six kinds of
   * text view for three plans, each found under an id ending in _1, _2 or _3, such as
   * R.id.badge_plan_1 for badgePlan1.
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
   * ivOption1 to ivOption3 are not looked up by ids of their own; the constructor gives them
   * imgBgBtn1 to imgBgBtn3.
   */
  @NonNull
  public final AppCompatImageView ivOption1;
  @NonNull
  public final AppCompatImageView ivOption2;
  @NonNull
  public final AppCompatImageView ivOption3;
  /**
   * Text views under R.id.tv_lifetime_tag, tv_subtitle and tv_trial_days.
   */
  @NonNull
  public final AppCompatTextView tvLifetimeTag;
  @NonNull
  public final AppCompatTextView tvSubtitle;
  @NonNull
  public final AppCompatTextView tvTrialDays;
  /**
   * tvOption1 with viewTag1, and tvOption2 with viewTag2, come from ids tv_option_N and
   * view_tag_N; the tag fields are plain Views.
   */
  @NonNull
  public final AppCompatTextView tvOption1;
  @NonNull
  public final View viewTag1;
  @NonNull
  public final AppCompatTextView tvOption2;
  @NonNull
  public final View viewTag2;
  /**
   * ConstraintLayout under R.id.layout_trial_days.
   */
  @NonNull
  public final ConstraintLayout layoutTrialDays;

  /**
   * Stores the given views without any checks, relying on bind() to have resolved each one.
   * Parameters are positional and dozens share the type AppCompatTextView, so swapping two
   * arguments still compiles yet attaches a field to the wrong widget; the call in bind() must
   * keep this exact order. Alias fields take no parameters of their own and are filled from these.
   */
  public IapScreenBinding3(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bgSale1,
      @NonNull AppCompatImageView bgSale2, @NonNull AppCompatImageView bgSale3,
      @NonNull View bgShowAll, @NonNull FrameLayout btnContinue,
      @NonNull FrameLayout btnContinueAll, @NonNull ConstraintLayout btnIAP1,
      @NonNull ConstraintLayout btnIAP2, @NonNull ConstraintLayout btnIAP3,
      @NonNull AppCompatImageView closeViewAll, @NonNull AppCompatTextView contentBestPlan,
      @NonNull View foot, @NonNull Group groupOption, @NonNull AppCompatImageView imgBgBtn1,
      @NonNull AppCompatImageView imgBgBtn2, @NonNull AppCompatImageView imgBgBtn3,
      @NonNull LayoutLoadFailBinding layoutLoadFailIap, @NonNull FrameLayout layoutViewAll,
      @NonNull AppCompatImageView lifetime1, @NonNull AppCompatImageView lifetime2,
      @NonNull AppCompatImageView lifetime3, @NonNull AppCompatTextView number1,
      @NonNull AppCompatTextView number2, @NonNull AppCompatTextView number3,
      @NonNull AppCompatTextView priceBestPlan, @NonNull AppCompatTextView priceOnMonth1,
      @NonNull AppCompatTextView priceOnMonth2, @NonNull AppCompatTextView priceOnMonth3,
      @NonNull AppCompatTextView priceOrigin1, @NonNull AppCompatTextView priceOrigin2,
      @NonNull AppCompatTextView priceOrigin3, @NonNull AppCompatTextView time1,
      @NonNull AppCompatTextView time2, @NonNull AppCompatTextView time3,
      @NonNull AppCompatTextView txtBestDeal1, @NonNull AppCompatTextView txtBestDeal2,
      @NonNull AppCompatTextView txtBestDeal3, @NonNull AppCompatTextView txtBestPlan,
      @NonNull AppCompatTextView txtContentOption, @NonNull AppCompatTextView txtContinue,
      @NonNull AppCompatTextView txtContinueAll, @NonNull TextureVideoView video,
      @NonNull View view3, @NonNull View view5, @NonNull AppCompatTextView viewAll, @NonNull LayoutLoadFailIapBinding loadFailIapBinding, @NonNull AppCompatTextView badgePlan1, @NonNull AppCompatTextView badgePlan2, @NonNull AppCompatTextView badgePlan3, @NonNull AppCompatTextView lifetimePlan1, @NonNull AppCompatTextView lifetimePlan2, @NonNull AppCompatTextView lifetimePlan3, @NonNull AppCompatTextView periodPlan1, @NonNull AppCompatTextView periodPlan2, @NonNull AppCompatTextView periodPlan3, @NonNull AppCompatTextView pricePlan1, @NonNull AppCompatTextView pricePlan2, @NonNull AppCompatTextView pricePlan3, @NonNull AppCompatTextView subtitlePlan1, @NonNull AppCompatTextView subtitlePlan2, @NonNull AppCompatTextView subtitlePlan3, @NonNull AppCompatTextView trialPlan1, @NonNull AppCompatTextView trialPlan2, @NonNull AppCompatTextView trialPlan3, @NonNull AppCompatTextView tvLifetimeTag, @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTrialDays, @NonNull AppCompatTextView tvOption1, @NonNull View viewTag1, @NonNull AppCompatTextView tvOption2, @NonNull View viewTag2, @NonNull ConstraintLayout layoutTrialDays) {
    // rootView is stored first; the order of the assignments below has no effect because each only
    // copies a reference.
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
    this.contentBestPlan = contentBestPlan;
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
    this.txtContinue = txtContinue;
    this.txtContinueAll = txtContinueAll;
    this.video = video;
    this.view3 = view3;
    this.view5 = view5;
    this.viewAll = viewAll;
    // No new views enter from here; each alias field takes a parameter that was already stored in
    // its primary field above.
    this.bgSale1Image = bgSale1;
    this.bgSale2Image = bgSale2;
    this.bgSale3Image = bgSale3;
    this.closeViewAllImage = closeViewAll;
    this.contentBestPlanText = contentBestPlan;
    this.continueAllButton = btnContinueAll;
    this.continueButton = btnContinue;
    this.iapButton1 = btnIAP1;
    this.iapButton2 = btnIAP2;
    this.iapButton3 = btnIAP3;
    this.imgBgButton1 = imgBgBtn1;
    this.imgBgButton2 = imgBgBtn2;
    this.imgBgButton3 = imgBgBtn3;
    this.lifetime1Image = lifetime1;
    this.lifetime2Image = lifetime2;
    this.optionGroup = groupOption;
    this.priceBestPlanText = priceBestPlan;
    this.selectedTitle = txtBestPlan;
    // selectedPrice takes priceBestPlan, the same view just stored as priceBestPlanText.
    this.selectedPrice = priceBestPlan;
    this.priceOnMonth1Text = priceOnMonth1;
    this.priceOnMonth2Text = priceOnMonth2;
    this.priceOnMonth3Text = priceOnMonth3;
    this.priceOrigin1Text = priceOrigin1;
    this.priceOrigin2Text = priceOrigin2;
    this.priceOrigin3Text = priceOrigin3;
    this.time1Text = time1;
    this.time2Text = time2;
    this.time3Text = time3;
    // tvContinue and txtContinueText both take txtContinue.
    this.tvContinue = txtContinue;
    this.txtContinueText = txtContinue;
    this.txtBestDeal1Text = txtBestDeal1;
    this.txtBestDeal2Text = txtBestDeal2;
    this.txtBestDeal3Text = txtBestDeal3;
    this.txtBestPlanText = txtBestPlan;
    this.txtContentOptionText = txtContentOption;
    this.txtContinueAllText = txtContinueAll;
    this.videoView = video;
    this.viewAllLayout = layoutViewAll;
    this.viewAllText = viewAll;
    // The second nested binding, built in bind() over the same view as layoutLoadFailIap.
    this.loadFailIapBinding = loadFailIapBinding;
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
    // ivOption1 to ivOption3 take imgBgBtn1 to imgBgBtn3, the same views already stored in
    // imgBgBtnN and imgBgButtonN.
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
   * ViewBinding contract: callers use this view as the screen's content or attach it to a parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    // The same object bind() received, typed as ConstraintLayout.
    return rootView;
  }

  /**
   * Resolves every required child under rootView in a fixed order and returns a binding only when
   * all are found. ViewBindings.findChildViewById searches rootView's descendants by id; its
   * generic result is cast to each local's declared type, so a view of another class under a
   * checked id throws ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public static IapScreenBinding3 bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed; the error message below reads it.
    int id;
    // Labeled block: a failed lookup breaks out to the shared error path, while full success
    // returns from inside, so code after the block runs only on failure.
    missingId: {
      // Each lookup sets id first, then exits on null, so the layout must contain every id checked
      // in this block for bind to succeed. Because checks run top to bottom, a layout lacking
      // several ids reports only the earliest one in this sequence.
      id = R.id.bgBest;
      AppCompatImageView bgBest = ViewBindings.findChildViewById(rootView, id);
      if (bgBest == null) {
        break missingId;
      }

      // Example: if the layout lacks R.id.bgSale2, bgBest and bgSale1 resolve, the lookup below
      // sets id to R.id.bgSale2 and gets null, the break skips every later lookup and the return,
      // and the thrown message ends with the resource name of bgSale2.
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

      // Checked like the others; no field holds the found view, but its absence still aborts
      // binding.
      id = R.id.brand;
      AppCompatImageView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.btnBestPlan;
      ConstraintLayout btnBestPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnBestPlan == null) {
        break missingId;
      }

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

      // Typed as CardView, so a view of another class under R.id.cardVideo fails with
      // ClassCastException at this assignment.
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

      id = R.id.groupOption;
      // A ConstraintLayout Group is a child view of the layout, so it is found by id the same way
      // as visible widgets.
      Group groupOption = ViewBindings.findChildViewById(rootView, id);
      if (groupOption == null) {
        break missingId;
      }

      id = R.id.h;
      AppCompatImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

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

      id = R.id.imgssView;
      AppCompatImageView imgssView = ViewBindings.findChildViewById(rootView, id);
      if (imgssView == null) {
        break missingId;
      }

      // Taken as plain View because it is the root of a nested layout; null is checked before
      // LayoutLoadFailBinding.bind is called, so that call never receives null from here.
      id = R.id.layoutLoadFailIap;
      View layoutLoadFailIap = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadFailIap == null) {
        break missingId;
      }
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

      id = R.id.lotte_iap_btn;
      // Typed as the Lottie library's LottieAnimationView; a different view class under this id
      // ends in ClassCastException.
      LottieAnimationView lotteIapBtn = ViewBindings.findChildViewById(rootView, id);
      if (lotteIapBtn == null) {
        break missingId;
      }

      id = R.id.lotte_iap_btn_all;
      LottieAnimationView lotteIapBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (lotteIapBtnAll == null) {
        break missingId;
      }

      id = R.id.mid;
      // A ConstraintLayout Guideline is also a view and must be present under R.id.mid.
      Guideline mid = ViewBindings.findChildViewById(rootView, id);
      if (mid == null) {
        break missingId;
      }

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

      // Ids of one or two letters here, such as r, t1 to t4 and tt, are checked for presence like
      // every other id.
      id = R.id.r;
      AppCompatImageView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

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

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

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

      id = R.id.video;
      // The app's TextureVideoView; the layout must declare this exact class or a subclass under
      // R.id.video.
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

      // The same id as the earlier layoutLoadFailIap lookup, so the same view is found again and
      // wrapped a second time, now with LayoutLoadFailIapBinding.
      id = R.id.layoutLoadFailIap;
      View loadFailIapBindingView = ViewBindings.findChildViewById(rootView, id);
      if (loadFailIapBindingView == null) {
          break missingId;
      }
      LayoutLoadFailIapBinding loadFailIapBinding = LayoutLoadFailIapBinding.bind(loadFailIapBindingView);
      // The remaining ids are snake_case; each local takes the camelCase form, for example
      // R.id.badge_plan_1 becomes badgePlan1.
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
      // Last required lookup; passing it means every id in the block was found.
      id = R.id.layout_trial_days;
      ConstraintLayout layoutTrialDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrialDays == null) {
          break missingId;
      }
      // Reached only when every lookup succeeded. rootView is cast to ConstraintLayout only here,
      // so a root of another class throws ClassCastException after all children were found. The
      // two nested bindings go in the positions of layoutLoadFailIap and loadFailIapBinding, and
      // the order must match the constructor.
      return new IapScreenBinding3((ConstraintLayout) rootView, bgSale1, bgSale2, bgSale3, bgShowAll,
          btnContinue, btnContinueAll, btnIAP1, btnIAP2, btnIAP3, closeViewAll, contentBestPlan,
          foot, groupOption, imgBgBtn1, imgBgBtn2, imgBgBtn3, binding_layoutLoadFailIap,
          layoutViewAll, lifetime1, lifetime2, lifetime3, number1, number2, number3, priceBestPlan,
          priceOnMonth1, priceOnMonth2, priceOnMonth3, priceOrigin1, priceOrigin2, priceOrigin3,
          time1, time2, time3, txtBestDeal1, txtBestDeal2, txtBestDeal3, txtBestPlan,
          txtContentOption, txtContinue, txtContinueAll, video, view3, view5, viewAll, loadFailIapBinding, badgePlan1, badgePlan2, badgePlan3, lifetimePlan1, lifetimePlan2, lifetimePlan3, periodPlan1, periodPlan2, periodPlan3, pricePlan1, pricePlan2, pricePlan3, subtitlePlan1, subtitlePlan2, subtitlePlan3, trialPlan1, trialPlan2, trialPlan3, tvLifetimeTag, tvSubtitle, tvTrialDays, tvOption1, viewTag1, tvOption2, viewTag2, layoutTrialDays);
    }
    // getResourceName turns the numeric id kept from the failed lookup into its package:type/entry
    // name, which is more useful in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than storing null keeps every @NonNull field non-null, so callers learn
    // of a layout mismatch at bind time and not on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
