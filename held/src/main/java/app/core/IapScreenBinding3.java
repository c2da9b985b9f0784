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
 * Holds direct references to the views of the IAP screen layout, so callers avoid repeated
 * lookups. Instances normally come from bind, which checks that every required view exists before
 * the constructor runs. The constructor itself checks nothing.
 */
public final class IapScreenBinding3 implements ViewBinding {
  @NonNull
  public final AppCompatImageView bgSale1;

  @NonNull
  public final AppCompatImageView bgSale2;

  @NonNull
  public final AppCompatImageView bgSale3;

  @NonNull
  public final View bgShowAll;

  @NonNull
  public final FrameLayout btnContinue;

  @NonNull
  public final FrameLayout btnContinueAll;

  @NonNull
  public final ConstraintLayout btnIAP1;

  @NonNull
  public final ConstraintLayout btnIAP2;

  @NonNull
  public final ConstraintLayout btnIAP3;

  @NonNull
  public final AppCompatImageView closeViewAll;

  @NonNull
  public final AppCompatTextView contentBestPlan;

  @NonNull
  public final View foot;

  @NonNull
  public final Group groupOption;

  @NonNull
  public final AppCompatImageView imgBgBtn1;

  @NonNull
  public final AppCompatImageView imgBgBtn2;

  @NonNull
  public final AppCompatImageView imgBgBtn3;

  /**
   * This is the nested binding for the included load-fail layout, not the included View itself.
   * Reach that layout's root through getRoot on this object.
   */
  @NonNull
  public final LayoutLoadFailBinding layoutLoadFailIap;

  @NonNull
  public final FrameLayout layoutViewAll;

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
  public final AppCompatTextView txtBestDeal1;

  @NonNull
  public final AppCompatTextView txtBestDeal2;

  @NonNull
  public final AppCompatTextView txtBestDeal3;

  @NonNull
  public final AppCompatTextView txtBestPlan;

  @NonNull
  public final AppCompatTextView txtContentOption;

  @NonNull
  public final AppCompatTextView txtContinue;

  @NonNull
  public final AppCompatTextView txtContinueAll;

  /**
   * The layout must declare this exact widget class at the video id. Any other class there makes
   * bind fail with ClassCastException, not the missing-id error.
   */
  @NonNull
  public final TextureVideoView video;

  @NonNull
  public final View view3;

  @NonNull
  public final View view5;

  @NonNull
  public final AppCompatTextView viewAll;

  /**
   * Root of the layout and the value getRoot returns. bind obtains it by casting the View it was
   * given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stores each argument as passed. NonNull annotations are not enforced at run time, so a direct
   * caller passing null gets a binding with a null field. Argument order must match bind's call
   * exactly; many parameters share a type, so a swap still compiles.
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
      @NonNull View view3, @NonNull View view5, @NonNull AppCompatTextView viewAll) {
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
  }

  /**
   * Returns the same ConstraintLayout given at construction. When built through bind, it is never
   * null.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up every required child id under rootView and builds the binding. Throws
   * NullPointerException naming the first id not found. Throws ClassCastException if rootView is
   * not a ConstraintLayout or a found view's class differs from the type declared here. Nothing is
   * cached, so each call repeats every lookup.
   */
  @NonNull
  public static IapScreenBinding3 bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block to the error path below. Control reaches the end
    // of the block only when every lookup succeeded, and that path returns.
    missingId: {
      // Lookups run in this fixed order. When several views are missing, only the first in this
      // sequence is reported.
      id = R.id.bgBest;
      // findChildViewById returns null rather than throwing when the id is absent; every null
      // check below relies on that.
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

      // Views like this one are located but never handed to the constructor. They are still
      // required: if one is absent, bind throws just as it would for a stored view.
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

      // Group and Guideline are ConstraintLayout helpers, yet they are looked up and required like
      // ordinary views.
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

      // Found as a plain View because it is the root of an included layout. Its own children are
      // bound by the nested binding on the next line.
      id = R.id.layoutLoadFailIap;
      View layoutLoadFailIap = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadFailIap == null) {
        break missingId;
      }
      // If the nested bind throws, that exception propagates from here, before any later id is
      // checked and without this method's missing-id message.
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

      // Both Lottie views must be present for bind to succeed, even though no field exposes them.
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

      id = R.id.mid;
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

      // Reached only after all lookups succeed. Arguments are positional and must stay in the
      // constructor's order. The cast assumes the layout's root is a ConstraintLayout.
      return new IapScreenBinding3((ConstraintLayout) rootView, bgSale1, bgSale2, bgSale3, bgShowAll,
          btnContinue, btnContinueAll, btnIAP1, btnIAP2, btnIAP3, closeViewAll, contentBestPlan,
          foot, groupOption, imgBgBtn1, imgBgBtn2, imgBgBtn3, binding_layoutLoadFailIap,
          layoutViewAll, lifetime1, lifetime2, lifetime3, number1, number2, number3, priceBestPlan,
          priceOnMonth1, priceOnMonth2, priceOnMonth3, priceOrigin1, priceOrigin2, priceOrigin3,
          time1, time2, time3, txtBestDeal1, txtBestDeal2, txtBestDeal3, txtBestPlan,
          txtContentOption, txtContinue, txtContinueAll, video, view3, view5, viewAll);
    }
    // Converts the id left by the failed lookup into its full name, of the form package:id/entry.
    // For example, a missing bgSale2 ends in ":id/bgSale2".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view means the layout and this binding disagree, so this fails at once instead of
    // returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
