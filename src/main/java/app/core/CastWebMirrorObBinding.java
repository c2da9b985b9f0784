/*
 * Binds the activity_cast_web_mirror_ob layout to typed view references. inflate builds the view
 * tree, looks up each required child by ID in a fixed order, and throws a NullPointerException
 * that names the first ID not found. If every lookup succeeds, it builds the binding from a subset
 * of those views, with the cast root as rootLayout. The constructor only stores what inflate
 * passes, and getRoot returns the root so the caller can set it as the screen's content.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CastWebMirrorObBinding implements ViewBinding {

  /**
   * The inflated root cast to ConstraintLayout. inflate casts it before most lookups, so a root of
   * another type ends in a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * inflate passes the root view itself here, so this field and rootLayout refer to the same
   * object, not to the child under R.id.layout.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Found under R.id.btn_next and cast, so the layout must declare that ID as an
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView btnNext;

  /**
   * Kept as a plain View with no cast, so any view type under R.id.cycle is accepted; cycle1 and
   * cycle3 work the same way.
   */
  @NonNull
  public final View cycle;

  @NonNull
  public final View cycle1;

  @NonNull
  public final View cycle3;

  /**
   * ConstraintLayout groups under R.id.groupAndroid and R.id.groupWebMirror; each must exist and
   * be a Group.
   */
  @NonNull
  public final Group groupAndroid;

  @NonNull
  public final Group groupWebMirror;

  /**
   * icCopy and icCopy2 come from R.id.ic_copy and R.id.ic_copy_2, and imgCopy and imgCopy2 from
   * R.id.img_copy and R.id.img_copy_2 as FrameLayouts.
   */
  @NonNull
  public final AppCompatImageView icCopy;

  @NonNull
  public final AppCompatImageView icCopy2;

  @NonNull
  public final FrameLayout imgCopy;

  @NonNull
  public final FrameLayout imgCopy2;

  @NonNull
  public final AppCompatImageView imgHoliday;

  @NonNull
  public final AppCompatTextView reportIssues;

  @NonNull
  public final AppCompatTextView skip;

  /**
   * tvIpAddress and tvIpAddress2 come from R.id.tv_ip_address and R.id.tv_ip_address_2.
   */
  @NonNull
  public final AppCompatTextView tvIpAddress;

  @NonNull
  public final AppCompatTextView tvIpAddress2;

  /**
   * Comes from R.id.txt_step_1; the field name differs from the ID, so search by the ID when
   * tracing it in the layout.
   */
  @NonNull
  public final AppCompatTextView txtStepOne;

  @NonNull
  public final AppCompatTextView txtTitleScanHoliday;

  /**
   * Takes each view ready-made and only assigns it; all lookup and validation happen in inflate
   * before this runs.
   */
  public CastWebMirrorObBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView btnNext, @NonNull View cycle, @NonNull View cycle1,
      @NonNull View cycle3, @NonNull Group groupAndroid, @NonNull Group groupWebMirror,
      @NonNull AppCompatImageView icCopy, @NonNull AppCompatImageView icCopy2,
      @NonNull FrameLayout imgCopy, @NonNull FrameLayout imgCopy2,
      @NonNull AppCompatImageView imgHoliday, @NonNull AppCompatTextView reportIssues,
      @NonNull AppCompatTextView skip, @NonNull AppCompatTextView tvIpAddress,
      @NonNull AppCompatTextView tvIpAddress2, @NonNull AppCompatTextView txtStepOne,
      @NonNull AppCompatTextView txtTitleScanHoliday) {
    this.rootLayout = rootLayout;
    this.layout = layout;
    this.btnNext = btnNext;
    this.cycle = cycle;
    this.cycle1 = cycle1;
    this.cycle3 = cycle3;
    this.groupAndroid = groupAndroid;
    this.groupWebMirror = groupWebMirror;
    this.icCopy = icCopy;
    this.icCopy2 = icCopy2;
    this.imgCopy = imgCopy;
    this.imgCopy2 = imgCopy2;
    this.imgHoliday = imgHoliday;
    this.reportIssues = reportIssues;
    this.skip = skip;
    this.tvIpAddress = tvIpAddress;
    this.tvIpAddress2 = tvIpAddress2;
    this.txtStepOne = txtStepOne;
    this.txtTitleScanHoliday = txtTitleScanHoliday;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same object that inflate inflated, so attaching it shows the full layout.
    return rootLayout;
  }

  @NonNull
  public static CastWebMirrorObBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent and not attached, so the caller decides where it goes.
    // Root layout params are not resolved against any container.
    View rootView = inflater.inflate(R.layout.activity_cast_web_mirror_ob, null, false);
    // Every required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup stores its ID in id before searching. A failed check breaks out of this labelled
    // block, so id still holds the ID that failed when the error is built below. Lookups run in a
    // fixed order, so if both R.id.btn_next and R.id.skip are missing, the message names btn_next.
    // A view of the wrong class throws ClassCastException at its cast instead.
    missingId: {
      id = R.id._l1;
      AppCompatImageView l1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id._l2;
      AppCompatImageView l2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      // The root cast happens after l1 and l2 are checked, so a missing l1 or l2 is still reported
      // by name even when the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.brand;
      AppCompatImageView brand = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatTextView btnNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content1;
      AppCompatTextView content1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.cycle;
      View cycle = ViewBindings.findChildViewById(rootView, id);
      if (cycle == null) {
        break missingId;
      }

      id = R.id.cycle1;
      View cycle1 = ViewBindings.findChildViewById(rootView, id);
      if (cycle1 == null) {
        break missingId;
      }

      id = R.id.cycle3;
      View cycle3 = ViewBindings.findChildViewById(rootView, id);
      if (cycle3 == null) {
        break missingId;
      }

      id = R.id.groupAndroid;
      Group groupAndroid = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupAndroid == null) {
        break missingId;
      }

      id = R.id.groupWebMirror;
      Group groupWebMirror = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupWebMirror == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is a ConstraintLayout helper view; it is looked up and cast like the others,
      // so it must also be present.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ic_copy;
      AppCompatImageView icCopy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCopy == null) {
        break missingId;
      }

      id = R.id.ic_copy_2;
      AppCompatImageView icCopy2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCopy2 == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_copy;
      FrameLayout imgCopy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.img_copy_2;
      FrameLayout imgCopy2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgCopy2 == null) {
        break missingId;
      }

      id = R.id.imgHoliday;
      AppCompatImageView imgHoliday = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHoliday == null) {
        break missingId;
      }

      id = R.id.imgWifi;
      AppCompatImageView imgWifi = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgWifi == null) {
        break missingId;
      }

      id = R.id.layout;
      // This child under R.id.layout must exist, but the binding's layout field gets the root view
      // from the cast above instead.
      ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_android_tv;
      CardView layoutAndroidTv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutAndroidTv == null) {
        break missingId;
      }

      id = R.id.layout_bottom_1;
      ConstraintLayout layoutBottom1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom1 == null) {
        break missingId;
      }

      id = R.id.layout_middle;
      CardView layoutMiddle = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.line;
      AppCompatImageView line = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.reportIssues;
      AppCompatTextView reportIssues = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reportIssues == null) {
        break missingId;
      }

      id = R.id.skip;
      AppCompatTextView skip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.step2;
      AppCompatTextView step2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.tv_ip_address;
      AppCompatTextView tvIpAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tv_ip_address_2;
      AppCompatTextView tvIpAddress2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress2 == null) {
        break missingId;
      }

      id = R.id.txt_content;
      AppCompatTextView txtContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtOpenWeb;
      AppCompatTextView txtOpenWeb = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOpenWeb == null) {
        break missingId;
      }

      id = R.id.txt_step_1;
      AppCompatTextView txtStep1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStep1 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_scan_holiday;
      AppCompatTextView txtTitleScanHoliday = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitleScanHoliday == null) {
        break missingId;
      }

      // Control reaches here only when all lookups succeed. Argument order must match the
      // constructor's parameter order, since several neighbouring parameters share a type and a
      // swap would still compile.
      return new CastWebMirrorObBinding((ConstraintLayout) rootView, layout, btnNext, cycle, cycle1, cycle3,
          groupAndroid, groupWebMirror, icCopy, icCopy2, imgCopy, imgCopy2, imgHoliday, reportIssues,
          skip, tvIpAddress, tvIpAddress2, txtStep1, txtTitleScanHoliday);
    }
    // getResourceName turns the numeric ID into its resource name so the message identifies the
    // view; it runs only on the break path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
