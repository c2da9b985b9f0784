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
 * Holds one final reference per kept child of the holiday offer layout. bind() is the checked way
 * to build it; the public constructor stores whatever it is given, with no null check.
 */
public final class HolidayOfferCardB implements ViewBinding {
  /**
   * The root typed as ConstraintLayout; getRoot() hands back this same object.
   */
  public final ConstraintLayout rootView;

  /**
   * Fields ending in 1, 2 and 3 come in parallel triples, one per slot, alongside btnIAP1, btnIAP2
   * and btnIAP3.
   */
  public final AppCompatImageView bgSale1;

  public final AppCompatImageView bgSale2;

  public final AppCompatImageView bgSale3;

  public final View bgShowAll;

  /**
   * Bound from R.id.btn_continue. Several field names differ from their ids (btn_continue_all,
   * txt_continue_all, video), so search the layout by id, not by field name.
   */
  public final FrameLayout btnContinue;

  public final FrameLayout btnContinueAll;

  public final ConstraintLayout btnIAP1;

  public final ConstraintLayout btnIAP2;

  public final ConstraintLayout btnIAP3;

  public final AppCompatImageView closeViewAll;

  public final View foot;

  /**
   * A ConstraintLayout Group holds no children of its own; visibility set on it applies to every
   * view it references.
   */
  public final Group groupOption;

  public final AppCompatImageView imgBgBtn1;

  public final AppCompatImageView imgBgBtn2;

  public final AppCompatImageView imgBgBtn3;

  /**
   * A nested binding rather than a View, built from the child with R.id.layoutLoadFailIap.
   */
  public final LayoutLoadFailBinding layoutLoadFailIap;

  public final FrameLayout layoutViewAll;

  public final AppCompatImageView lifetime1;

  public final AppCompatImageView lifetime2;

  public final AppCompatImageView lifetime3;

  public final AppCompatTextView number1;

  public final AppCompatTextView number2;

  public final AppCompatTextView number3;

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

  public final AppCompatTextView txtBestDeal1;

  public final AppCompatTextView txtBestDeal2;

  public final AppCompatTextView txtBestDeal3;

  public final AppCompatTextView txtBestPlan;

  public final AppCompatTextView txtContentOption;

  public final AppCompatTextView txtContinueAll;

  /**
   * Filled from the child with R.id.video.
   */
  public final TextureVideoView videoView;

  public final View view3;

  public final View view5;

  public final AppCompatTextView viewAll;

  /**
   * bind() passes its arguments in exactly this order. Most neighbours share a type, so a swapped
   * pair still compiles and silently points a field at the wrong view.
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
      View view3, View view5, AppCompatTextView viewAll) {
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
  }

  /**
   * Never returns null. Throws NullPointerException naming the first absent id, or
   * ClassCastException if rootView is not a ConstraintLayout, but the cast is only reached once
   * every lookup before it has passed.
   */
  public static HolidayOfferCardB bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // bgBest, brand, btnBestPlan, cardVideo and the other children never passed to the
      // constructor are still required. Dropping such a check lets bind() accept a layout without
      // that view; removing the view from the layout makes bind() throw.
      id = R.id.bgBest;
      // The declared type is enforced by the generic return's implicit cast. A view with the right
      // id but another class throws ClassCastException here instead of being reported as missing.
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

      // The cast sits midway through the lookups, so a view missing above this point is reported
      // before a wrong root type is noticed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Looked up as a plain View, then wrapped in LayoutLoadFailBinding before the next lookup
      // runs.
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

      // The view with this id must be a TextureVideoView. It ends up in the videoView field.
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

      // The argument order must match the constructor's parameter list exactly. Only views kept as
      // fields are passed; the binding built above goes in place of a raw View.
      return new HolidayOfferCardB(root, bgSale1, bgSale2, bgSale3,
          bgShowAll, btnContinue, btnContinueAll, btnIAP1, btnIAP2, btnIAP3, closeViewAll, foot,
          groupOption, imgBgBtn1, imgBgBtn2, imgBgBtn3, binding_layoutLoadFailIap, layoutViewAll,
          lifetime1, lifetime2, lifetime3, number1, number2, number3, priceBestPlan, priceOnMonth1,
          priceOnMonth2, priceOnMonth3, priceOrigin1, priceOrigin2, priceOrigin3, time1, time2,
          time3, txtBestDeal1, txtBestDeal2, txtBestDeal3, txtBestPlan, txtContentOption,
          txtContinueAll, video, view3, view5, viewAll);
    }
    // Reached only by a break. For example, if bgSale1 exists and bgSale2 does not, id still holds
    // R.id.bgSale2, and getResourceName yields its full "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to survive a mismatched layout must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root passed to the constructor, still typed as ConstraintLayout.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
