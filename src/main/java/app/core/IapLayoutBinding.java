/*
 * Binds the in-app purchase screen's layout to typed fields. bind looks up every required child of
 * the given root by id and returns a binding, or throws as soon as one child is missing. The
 * constructor stores 27 views and fills seven more fields as aliases of those same views, so
 * several field names can reach one widget. getRoot returns the root ConstraintLayout. The binding
 * only holds references; it inflates nothing and attaches no listeners.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class IapLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View blur;

  @NonNull
  public final FrameLayout btnContinue;

  @NonNull
  public final ConstraintLayout btnIap1;

  @NonNull
  public final ConstraintLayout btnIap2;

  @NonNull
  public final ConstraintLayout layoutEnableFreeTrial;

  /**
   * A nested binding over the included load-fail layout, created by LayoutLoadFailBinding.bind
   * during bind.
   */
  @NonNull
  public final LayoutLoadFailBinding layoutLoadFailIap;

  @NonNull
  public final ConstraintLayout layoutOption;

  @NonNull
  public final AppCompatImageView ratioIap1;

  @NonNull
  public final AppCompatImageView ratioIap2;

  @NonNull
  public final SwitchCompat switchFreeTrial;

  @NonNull
  public final AppCompatTextView tvPrice1;

  @NonNull
  public final AppCompatTextView tvPrice2;

  @NonNull
  public final AppCompatTextView tvTimePrice1;

  @NonNull
  public final AppCompatTextView tvTimePrice2;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView txtContentOptionOffer;

  @NonNull
  public final AppCompatTextView txtContinue;

  @NonNull
  public final LinearLayout txtNoPayment;

  @NonNull
  public final AppCompatTextView txtTitleIap1;

  @NonNull
  public final AppCompatTextView txtTitleIap2;

  @NonNull
  public final TextureVideoView video;
  /**
   * The same object as video, since the constructor assigns both from one parameter.
   */
  @NonNull
  public final TextureVideoView videoView;
  /**
   * periodPlan1 and periodPlan2 hold txtTitleIap1 and txtTitleIap2, not views of their own.
   */
  @NonNull
  public final AppCompatTextView periodPlan1;
  @NonNull
  public final AppCompatTextView periodPlan2;
  /**
   * tvTimeOffer1 and tvTimeOffer2 also hold the title views, so writing text through any alias
   * changes the same title.
   */
  @NonNull
  public final AppCompatTextView tvTimeOffer1;
  @NonNull
  public final AppCompatTextView tvTimeOffer2;
  /**
   * pricePlan1 and pricePlan2 refer to the same widgets as tvPrice1 and tvPrice2.
   */
  @NonNull
  public final AppCompatTextView pricePlan1;
  @NonNull
  public final AppCompatTextView pricePlan2;
  @NonNull
  public final AppCompatTextView trialNote;
  @NonNull
  public final AppCompatTextView trialPlan1;
  @NonNull
  public final AppCompatTextView trialPlan2;
  @NonNull
  public final AppCompatTextView tvDescriptionOffer1;
  @NonNull
  public final AppCompatTextView tvDescriptionOffer2;

  /**
   * Takes 27 views and fills 34 fields; the seven extra fields copy parameters that are already
   * stored, so they are never separate widgets.
   */
  public IapLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View blur,
      @NonNull FrameLayout btnContinue, @NonNull ConstraintLayout btnIap1,
      @NonNull ConstraintLayout btnIap2, @NonNull ConstraintLayout layoutEnableFreeTrial,
      @NonNull LayoutLoadFailBinding layoutLoadFailIap, @NonNull ConstraintLayout layoutOption,
      @NonNull AppCompatImageView ratioIap1, @NonNull AppCompatImageView ratioIap2,
      @NonNull SwitchCompat switchFreeTrial, @NonNull AppCompatTextView tvPrice1,
      @NonNull AppCompatTextView tvPrice2, @NonNull AppCompatTextView tvTimePrice1,
      @NonNull AppCompatTextView tvTimePrice2, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView txtContentOptionOffer, @NonNull AppCompatTextView txtContinue,
      @NonNull LinearLayout txtNoPayment, @NonNull AppCompatTextView txtTitleIap1,
      @NonNull AppCompatTextView txtTitleIap2, @NonNull TextureVideoView video, @NonNull AppCompatTextView trialNote, @NonNull AppCompatTextView trialPlan1, @NonNull AppCompatTextView trialPlan2, @NonNull AppCompatTextView tvDescriptionOffer1, @NonNull AppCompatTextView tvDescriptionOffer2) {
    this.rootView = rootView;
    this.blur = blur;
    this.btnContinue = btnContinue;
    this.btnIap1 = btnIap1;
    this.btnIap2 = btnIap2;
    this.layoutEnableFreeTrial = layoutEnableFreeTrial;
    this.layoutLoadFailIap = layoutLoadFailIap;
    this.layoutOption = layoutOption;
    this.ratioIap1 = ratioIap1;
    this.ratioIap2 = ratioIap2;
    this.switchFreeTrial = switchFreeTrial;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvTimePrice1 = tvTimePrice1;
    this.tvTimePrice2 = tvTimePrice2;
    this.tvTitle = tvTitle;
    this.txtContentOptionOffer = txtContentOptionOffer;
    this.txtContinue = txtContinue;
    this.txtNoPayment = txtNoPayment;
    this.txtTitleIap1 = txtTitleIap1;
    this.txtTitleIap2 = txtTitleIap2;
    this.video = video;
    // No lookup in bind exists for videoView; it always equals video.
    this.videoView = video;
    // Setting text on periodPlan1 or tvTimeOffer1 overwrites txtTitleIap1, and the same holds for
    // the second plan.
    this.periodPlan1 = txtTitleIap1;
    this.periodPlan2 = txtTitleIap2;
    this.tvTimeOffer1 = txtTitleIap1;
    this.tvTimeOffer2 = txtTitleIap2;
    // Price plan fields follow the price views, so any change through either name shows on one
    // widget.
    this.pricePlan1 = tvPrice1;
    this.pricePlan2 = tvPrice2;
    this.trialNote = trialNote;
    this.trialPlan1 = trialPlan1;
    this.trialPlan2 = trialPlan2;
    this.tvDescriptionOffer1 = tvDescriptionOffer1;
    this.tvDescriptionOffer2 = tvDescriptionOffer2;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout given to bind, not a separate lookup result.
    return rootView;
  }

  /**
   * Checks children in a fixed order and stops at the first one missing. A found view of the wrong
   * class fails on its cast with ClassCastException, not through the missing-view path.
   */
  @NonNull
  public static IapLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this labeled block to the error code after it; only full
    // success returns from inside.
    missingId: {
      // ads, cast, guidelineMid, high, layoutDeal1, listFeature, llPrice1, llPrice2, lotteIapBtn,
      // tvDeal1 and unlimited are required but not kept, so removing any of them from the layout
      // still makes bind throw.
      id = R.id.ads;
      AppCompatImageView ads = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.blur;
      View blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      FrameLayout btnContinue = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_iap_1;
      ConstraintLayout btnIap1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnIap1 == null) {
        break missingId;
      }

      id = R.id.btn_iap_2;
      ConstraintLayout btnIap2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnIap2 == null) {
        break missingId;
      }

      id = R.id.cast;
      AppCompatImageView cast = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cast == null) {
        break missingId;
      }

      id = R.id.guidelineMid;
      Guideline guidelineMid = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.high;
      AppCompatImageView high = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. This cast runs only after the first eight
      // lookups pass, so a missing earlier child is reported before a wrong root type.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.layoutDeal1;
      LinearLayoutCompat layoutDeal1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (layoutDeal1 == null) {
        break missingId;
      }

      id = R.id.layoutEnableFreeTrial;
      ConstraintLayout layoutEnableFreeTrial = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEnableFreeTrial == null) {
        break missingId;
      }

      id = R.id.layoutLoadFailIap;
      View layoutLoadFailIap = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadFailIap == null) {
        break missingId;
      }
      // The included layout is bound here, before the later ids are checked, so if this call
      // throws it does so ahead of any missing view further down.
      LayoutLoadFailBinding binding_layoutLoadFailIap = LayoutLoadFailBinding.bind(layoutLoadFailIap);

      id = R.id.layout_option;
      ConstraintLayout layoutOption = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.listFeature;
      ConstraintLayout listFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (listFeature == null) {
        break missingId;
      }

      id = R.id.llPrice1;
      LinearLayout llPrice1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrice1 == null) {
        break missingId;
      }

      id = R.id.llPrice2;
      LinearLayout llPrice2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrice2 == null) {
        break missingId;
      }

      id = R.id.lotte_iap_btn;
      LottieAnimationView lotteIapBtn = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotteIapBtn == null) {
        break missingId;
      }

      id = R.id.ratio_iap_1;
      AppCompatImageView ratioIap1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratioIap1 == null) {
        break missingId;
      }

      id = R.id.ratio_iap_2;
      AppCompatImageView ratioIap2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratioIap2 == null) {
        break missingId;
      }

      id = R.id.switchFreeTrial;
      SwitchCompat switchFreeTrial = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchFreeTrial == null) {
        break missingId;
      }

      id = R.id.tvDeal1;
      AppCompatTextView tvDeal1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeal1 == null) {
        break missingId;
      }

      id = R.id.tvPrice1;
      AppCompatTextView tvPrice1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tvPrice2;
      AppCompatTextView tvPrice2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tvTimePrice1;
      AppCompatTextView tvTimePrice1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimePrice1 == null) {
        break missingId;
      }

      id = R.id.tvTimePrice2;
      AppCompatTextView tvTimePrice2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimePrice2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtContentOptionOffer;
      AppCompatTextView txtContentOptionOffer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContentOptionOffer == null) {
        break missingId;
      }

      id = R.id.txt_continue;
      AppCompatTextView txtContinue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContinue == null) {
        break missingId;
      }

      id = R.id.txtNoPayment;
      LinearLayout txtNoPayment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (txtNoPayment == null) {
        break missingId;
      }

      id = R.id.txt_title_iap_1;
      AppCompatTextView txtTitleIap1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitleIap1 == null) {
        break missingId;
      }

      id = R.id.txt_title_iap_2;
      AppCompatTextView txtTitleIap2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitleIap2 == null) {
        break missingId;
      }

      id = R.id.unlimited;
      AppCompatImageView unlimited = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (unlimited == null) {
        break missingId;
      }

      // video is the last lookup that uses an explicit cast; the constructor stores it twice.
      id = R.id.video;
      TextureVideoView video = (TextureVideoView) ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.trial_note;
      // These lookups rely on the generic return type of findChildViewById instead of an explicit
      // cast, and the assignment still checks the class at run time.
      AppCompatTextView trialNote = ViewBindings.findChildViewById(rootView, id);
      if (trialNote == null) {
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
      id = R.id.txt_description_iap_1;
      AppCompatTextView tvDescriptionOffer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionOffer1 == null) {
          break missingId;
      }
      id = R.id.txt_description_iap_2;
      AppCompatTextView tvDescriptionOffer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionOffer2 == null) {
          break missingId;
      }
      // rootView2 is the same object bind received, so getRoot hands back the caller's view.
      return new IapLayoutBinding(rootView2, blur, btnContinue, btnIap1, btnIap2,
          layoutEnableFreeTrial, binding_layoutLoadFailIap, layoutOption, ratioIap1, ratioIap2,
          switchFreeTrial, tvPrice1, tvPrice2, tvTimePrice1, tvTimePrice2, tvTitle,
          txtContentOptionOffer, txtContinue, txtNoPayment, txtTitleIap1, txtTitleIap2, video, trialNote, trialPlan1, trialPlan2, tvDescriptionOffer1, tvDescriptionOffer2);
    }
    // getResourceName gives the full package:type/entry name. If blur and tvTitle are both
    // missing, only the entry id/blur is named, because blur is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
