/*
 * Holds the views of a screen and, through inflate, builds that holder from the activity_cast_web
 * layout. inflate creates a detached view tree, looks up each required id in the root and then
 * inside each of three included cast layouts, wraps each included layout in its own binding, and
 * passes the found views to the first constructor. The first id that cannot be found ends the walk
 * with a NullPointerException naming that id. The second constructor wraps views of the
 * activity_music_preview layout instead and leaves the cast fields null. getRoot and
 * getConstraintRoot both return the same root layout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import common.LayoutBrowserCastBinding;
import common.LayoutDirectCastBinding;
import common.LayoutMiracastCastBinding;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the final fields are
 * set once by the first constructor, while the five music-preview fields below stay writable and
 * are set only by the second constructor.
 */
public final class ActivityBinding implements ViewBinding {
   /**
    * Root of the inflated tree; inflate casts the root to ConstraintLayout, so a layout whose root
    * is another type fails with ClassCastException rather than with the missing-view exception.
    */
   public final ConstraintLayout rootLayout;

   public final AppCompatImageView btnIap;

   public final AppCompatImageView icBack;

   public final RelativeLayout layoutAds;

   /**
    * Bindings of the three included cast layouts, each built by bind on that layout's own root
    * after its required children were found within that layout.
    */
   public final LayoutBrowserCastBinding browserLayout;

   public final LayoutDirectCastBinding directLayout;

   public final LayoutMiracastCastBinding miracastLayout;

   public final LinearLayoutCompat tabLayout;

   /**
    * Kept as a plain View because inflate reads layout_title without a cast, so any view type
    * under that id is accepted.
    */
   public final View titleLayout;

   public final LinearLayout loadingAdsLayout;

   public final AppCompatTextView tabBrowser;

   public final AppCompatTextView tabDirect;

   public final AppCompatTextView tabMirror;

   public final AppCompatTextView txtActionAds;

   public final RelativeLayout viewAds;

   /**
    * inflate casts the view under view_cross to ViewCrossBanner, so a different view type under
    * that id throws ClassCastException.
    */
   public final ViewCrossBanner crossBanner;

   // Views of activity_music_preview; null in a binding of activity_cast_web.
   public AppCompatTextView authText;

   public AppCompatImageView backButton;

   public AppCompatTextView nameText;

   public PlayerView playerView;

   public AppCompatImageView waterMarkView;

   /**
    * Stores each argument as given without checks; inflate passes only views it found, but a
    * direct caller may pass null, as the second constructor does for every field except rootLayout
    * and icBack.
    */
   public ActivityBinding(ConstraintLayout rootLayout, AppCompatImageView btnIap, AppCompatImageView icBack, RelativeLayout layoutAds, LayoutBrowserCastBinding browserLayout, LayoutDirectCastBinding directLayout, LayoutMiracastCastBinding miracastLayout, LinearLayoutCompat tabLayout, View titleLayout, LinearLayout loadingAdsLayout, AppCompatTextView tabBrowser, AppCompatTextView tabDirect, AppCompatTextView tabMirror, AppCompatTextView txtActionAds, RelativeLayout viewAds, ViewCrossBanner crossBanner) {
      this.rootLayout = rootLayout;
      this.btnIap = btnIap;
      this.icBack = icBack;
      this.layoutAds = layoutAds;
      this.browserLayout = browserLayout;
      this.directLayout = directLayout;
      this.miracastLayout = miracastLayout;
      this.tabLayout = tabLayout;
      this.titleLayout = titleLayout;
      this.loadingAdsLayout = loadingAdsLayout;
      this.tabBrowser = tabBrowser;
      this.tabDirect = tabDirect;
      this.tabMirror = tabMirror;
      this.txtActionAds = txtActionAds;
      this.viewAds = viewAds;
      this.crossBanner = crossBanner;
   }

   /**
    * Binding of activity_music_preview (PreviewMusicActivity); the back button is also icBack.
    */
   public ActivityBinding(ConstraintLayout rootLayout, AppCompatTextView authText, AppCompatImageView backButton, AppCompatTextView nameText, PlayerView playerView, AppCompatImageView waterMarkView) {
      // this(...) must come first in a Java constructor, which is why the music-preview fields are
      // assigned after it; the delegation leaves every cast-screen field other than rootLayout and
      // icBack null.
      this(rootLayout, null, backButton, null, null, null, null, null, null, null, null, null, null, null, null, null);
      this.authText = authText;
      this.backButton = backButton;
      this.nameText = nameText;
      this.playerView = playerView;
      this.waterMarkView = waterMarkView;
   }

   public static ActivityBinding inflate(LayoutInflater inflater) {
      // A null parent with attachToRoot false returns the root itself, detached, and leaves the
      // root's own layout_ attributes unapplied until the caller adds the tree somewhere.
      View rootView = inflater.inflate(R.layout.activity_cast_web, null, false);

      // The id of each view is recorded before it is looked up, so a missing view can be reported by name.
      int missingId = R.id.btn_iap;
      // Any break missingRootView, even from inside the nested blocks, skips all remaining lookups
      // and lands on the last throw, which reports missingId. For example, if ic_back is absent,
      // the lookup returns null while missingId still holds R.id.ic_back, so the message ends with
      // that id's full resource name of the form package:id/ic_back. Only the return at the
      // innermost level leaves this block normally.
      missingRootView:
      {
         // findChildViewById searches below the given view, so top-level ids are searched from
         // rootView and each included layout's ids from that layout's own view.
         AppCompatImageView btnIap = (AppCompatImageView) ViewBindings.findChildViewById(rootView, missingId);
         if (btnIap == null) break missingRootView;
         missingId = R.id.ic_back;
         AppCompatImageView icBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, missingId);
         if (icBack == null) break missingRootView;
         missingId = R.id.layout_ads;
         RelativeLayout layoutAds = (RelativeLayout) ViewBindings.findChildViewById(rootView, missingId);
         if (layoutAds == null) break missingRootView;
         missingId = R.id.layout_browser_cast;
         View browserView = ViewBindings.findChildViewById(rootView, missingId);
         if (browserView == null) break missingRootView;

         // A separate counter tracks ids inside the included layout, so a failure there is
         // reported with the child id, while missingId still holds layout_browser_cast.
         int missingChildId = R.id._l1;
         missingBrowserView:
         {
            // Views that the binding keeps no field for are still required: a null for any of them
            // aborts the same way as a null for a kept view.
            if ((AppCompatImageView) ViewBindings.findChildViewById(browserView, missingChildId) == null) break missingBrowserView;
            missingChildId = R.id._l1_1;
            if ((AppCompatImageView) ViewBindings.findChildViewById(browserView, missingChildId) == null) break missingBrowserView;
            missingChildId = R.id._l2;
            if ((AppCompatImageView) ViewBindings.findChildViewById(browserView, missingChildId) == null) break missingBrowserView;
            missingChildId = R.id._l2_1;
            if ((AppCompatImageView) ViewBindings.findChildViewById(browserView, missingChildId) == null) break missingBrowserView;
            missingChildId = R.id._l3;
            if ((AppCompatImageView) ViewBindings.findChildViewById(browserView, missingChildId) == null) break missingBrowserView;
            // bt_cast, btnFaq, txt_step_1, step2_1, v1 and v2 occur in more than one included
            // layout; searching from browserView rather than rootView makes each id resolve inside
            // this layout and not in whichever layout holding that id comes first in the tree.
            missingChildId = R.id.bt_cast;
            AppCompatButton browserBtCast = (AppCompatButton) ViewBindings.findChildViewById(browserView, missingChildId);
            if (browserBtCast == null) break missingBrowserView;
            missingChildId = R.id.btnFaq;
            LinearLayoutCompat browserBtnFaq = (LinearLayoutCompat) ViewBindings.findChildViewById(browserView, missingChildId);
            if (browserBtnFaq == null) break missingBrowserView;
            missingChildId = R.id.ic_copy;
            if ((AppCompatImageView) ViewBindings.findChildViewById(browserView, missingChildId) == null) break missingBrowserView;
            missingChildId = R.id.ic_copy2;
            if ((AppCompatImageView) ViewBindings.findChildViewById(browserView, missingChildId) == null) break missingBrowserView;
            missingChildId = R.id.idD;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(browserView, missingChildId) == null) break missingBrowserView;
            missingChildId = R.id.img_copy;
            FrameLayout imgCopy = (FrameLayout) ViewBindings.findChildViewById(browserView, missingChildId);
            if (imgCopy == null) break missingBrowserView;
            missingChildId = R.id.img_copy2;
            FrameLayout imgCopy2 = (FrameLayout) ViewBindings.findChildViewById(browserView, missingChildId);
            if (imgCopy2 == null) break missingBrowserView;
            missingChildId = R.id.imgWifi;
            if ((AppCompatImageView) ViewBindings.findChildViewById(browserView, missingChildId) == null) break missingBrowserView;
            // The cast is made between lookups, so a layout_browser_cast that is not a
            // ConstraintLayout throws ClassCastException here, after the lookups above have passed
            // and before the ones below run.
            ConstraintLayout browserRoot = (ConstraintLayout) browserView;
            missingChildId = R.id.layoutWebMirrorStart;
            ConstraintLayout layoutWebMirrorStart = (ConstraintLayout) ViewBindings.findChildViewById(browserView, missingChildId);
            if (layoutWebMirrorStart == null) break missingBrowserView;
            missingChildId = R.id.line;
            if ((AppCompatImageView) ViewBindings.findChildViewById(browserView, missingChildId) == null) break missingBrowserView;
            missingChildId = R.id.line1;
            if ((AppCompatImageView) ViewBindings.findChildViewById(browserView, missingChildId) == null) break missingBrowserView;
            missingChildId = R.id.linkConnected;
            ConstraintLayout linkConnected = (ConstraintLayout) ViewBindings.findChildViewById(browserView, missingChildId);
            if (linkConnected == null) break missingBrowserView;
            missingChildId = R.id.step2;
            if ((AppCompatTextView) ViewBindings.findChildViewById(browserView, missingChildId) == null) break missingBrowserView;
            missingChildId = R.id.step2_1;
            if ((AppCompatTextView) ViewBindings.findChildViewById(browserView, missingChildId) == null) break missingBrowserView;
            missingChildId = R.id.tv_ip_address;
            AppCompatTextView tvIpAddress = (AppCompatTextView) ViewBindings.findChildViewById(browserView, missingChildId);
            if (tvIpAddress == null) break missingBrowserView;
            missingChildId = R.id.tv_ip_address_2;
            AppCompatTextView tvIpAddress2 = (AppCompatTextView) ViewBindings.findChildViewById(browserView, missingChildId);
            if (tvIpAddress2 == null) break missingBrowserView;
            missingChildId = R.id.txt_step_1;
            AppCompatTextView browserTxtStep1 = (AppCompatTextView) ViewBindings.findChildViewById(browserView, missingChildId);
            if (browserTxtStep1 == null) break missingBrowserView;
            missingChildId = R.id.txt_step_1_1;
            AppCompatTextView txtStep11 = (AppCompatTextView) ViewBindings.findChildViewById(browserView, missingChildId);
            if (txtStep11 == null) break missingBrowserView;
            missingChildId = R.id.txt_step_3;
            AppCompatTextView browserTxtStep3 = (AppCompatTextView) ViewBindings.findChildViewById(browserView, missingChildId);
            if (browserTxtStep3 == null) break missingBrowserView;
            missingChildId = R.id.v1;
            View browserV1 = ViewBindings.findChildViewById(browserView, missingChildId);
            if (browserV1 == null) break missingBrowserView;
            missingChildId = R.id.v2;
            View browserV2 = ViewBindings.findChildViewById(browserView, missingChildId);
            if (browserV2 == null) break missingBrowserView;
            // Bound only once every child id above has been found, so bind receives a layout
            // already known to hold them.
            LayoutBrowserCastBinding browserLayout = LayoutBrowserCastBinding.bind(browserRoot);

            // Lookup returns to the root and to missingId; a null here breaks missingRootView,
            // skipping the browser-layout throw, so the reported id is layout_direct and not a
            // stale child id.
            missingId = R.id.layout_direct;
            View directView = ViewBindings.findChildViewById(rootView, missingId);
            if (directView == null) break missingRootView;

            // Reset to the first id checked in the direct layout, so a failure in this block names
            // a direct-layout child and never the last browser child that was checked.
            missingChildId = R.id._l1_1;
            missingDirectView:
            {
               if ((AppCompatImageView) ViewBindings.findChildViewById(directView, missingChildId) == null) break missingDirectView;
               missingChildId = R.id._l2_1;
               if ((AppCompatImageView) ViewBindings.findChildViewById(directView, missingChildId) == null) break missingDirectView;
               missingChildId = R.id._l3;
               if ((AppCompatImageView) ViewBindings.findChildViewById(directView, missingChildId) == null) break missingDirectView;
               missingChildId = R.id.bt_cast;
               AppCompatButton directBtCast = (AppCompatButton) ViewBindings.findChildViewById(directView, missingChildId);
               if (directBtCast == null) break missingDirectView;
               missingChildId = R.id.btnDirectWithAudio;
               LinearLayoutCompat btnDirectWithAudio = (LinearLayoutCompat) ViewBindings.findChildViewById(directView, missingChildId);
               if (btnDirectWithAudio == null) break missingDirectView;
               missingChildId = R.id.btnFaq;
               LinearLayoutCompat directBtnFaq = (LinearLayoutCompat) ViewBindings.findChildViewById(directView, missingChildId);
               if (directBtnFaq == null) break missingDirectView;
               missingChildId = R.id.des;
               AppCompatTextView des = (AppCompatTextView) ViewBindings.findChildViewById(directView, missingChildId);
               if (des == null) break missingDirectView;
               missingChildId = R.id.groupWifiState;
               LinearLayoutCompat groupWifiState = (LinearLayoutCompat) ViewBindings.findChildViewById(directView, missingChildId);
               if (groupWifiState == null) break missingDirectView;
               ConstraintLayout directRoot = (ConstraintLayout) directView;
               missingChildId = R.id.line1;
               if ((AppCompatImageView) ViewBindings.findChildViewById(directView, missingChildId) == null) break missingDirectView;
               missingChildId = R.id.progressCast;
               ProgressBar progressCast = (ProgressBar) ViewBindings.findChildViewById(directView, missingChildId);
               if (progressCast == null) break missingDirectView;
               missingChildId = R.id.step2_1;
               AppCompatTextView directStep21 = (AppCompatTextView) ViewBindings.findChildViewById(directView, missingChildId);
               if (directStep21 == null) break missingDirectView;
               missingChildId = R.id.txt_step_1;
               AppCompatTextView directTxtStep1 = (AppCompatTextView) ViewBindings.findChildViewById(directView, missingChildId);
               if (directTxtStep1 == null) break missingDirectView;
               missingChildId = R.id.txt_step_3;
               AppCompatTextView directTxtStep3 = (AppCompatTextView) ViewBindings.findChildViewById(directView, missingChildId);
               if (directTxtStep3 == null) break missingDirectView;
               missingChildId = R.id.v1;
               View directV1 = ViewBindings.findChildViewById(directView, missingChildId);
               if (directV1 == null) break missingDirectView;
               missingChildId = R.id.v2;
               View directV2 = ViewBindings.findChildViewById(directView, missingChildId);
               if (directV2 == null) break missingDirectView;
               missingChildId = R.id.wifiName;
               AppCompatTextView wifiName = (AppCompatTextView) ViewBindings.findChildViewById(directView, missingChildId);
               if (wifiName == null) break missingDirectView;
               missingChildId = R.id.wifi_state;
               AppCompatImageView wifiState = (AppCompatImageView) ViewBindings.findChildViewById(directView, missingChildId);
               if (wifiState == null) break missingDirectView;
               // Built after its children pass, so the direct layout is bound before the miracast
               // layout is even looked up.
               LayoutDirectCastBinding directLayout = LayoutDirectCastBinding.bind(directRoot);

               missingId = R.id.layout_miracast;
               View miracastView = ViewBindings.findChildViewById(rootView, missingId);
               if (miracastView == null) break missingRootView;

               // Reset again for the miracast layout, for the same reason as before the
               // direct-layout block.
               missingChildId = R.id._l1_1;
               missingMiracastView:
               {
                  if ((AppCompatImageView) ViewBindings.findChildViewById(miracastView, missingChildId) == null) break missingMiracastView;
                  missingChildId = R.id._l2_1;
                  if ((AppCompatImageView) ViewBindings.findChildViewById(miracastView, missingChildId) == null) break missingMiracastView;
                  missingChildId = R.id._l3;
                  if ((AppCompatImageView) ViewBindings.findChildViewById(miracastView, missingChildId) == null) break missingMiracastView;
                  missingChildId = R.id.bt_cast;
                  AppCompatButton miracastBtCast = (AppCompatButton) ViewBindings.findChildViewById(miracastView, missingChildId);
                  if (miracastBtCast == null) break missingMiracastView;
                  missingChildId = R.id.btnFaq;
                  LinearLayoutCompat miracastBtnFaq = (LinearLayoutCompat) ViewBindings.findChildViewById(miracastView, missingChildId);
                  if (miracastBtnFaq == null) break missingMiracastView;
                  // As with the other two included layouts, a layout_miracast that is not a
                  // ConstraintLayout fails here with ClassCastException.
                  ConstraintLayout miracastRoot = (ConstraintLayout) miracastView;
                  missingChildId = R.id.line1;
                  if ((AppCompatImageView) ViewBindings.findChildViewById(miracastView, missingChildId) == null) break missingMiracastView;
                  missingChildId = R.id.step2_1;
                  if ((AppCompatTextView) ViewBindings.findChildViewById(miracastView, missingChildId) == null) break missingMiracastView;
                  missingChildId = R.id.txt_step_1;
                  AppCompatTextView miracastTxtStep1 = (AppCompatTextView) ViewBindings.findChildViewById(miracastView, missingChildId);
                  if (miracastTxtStep1 == null) break missingMiracastView;
                  missingChildId = R.id.txt_step_3;
                  if ((AppCompatTextView) ViewBindings.findChildViewById(miracastView, missingChildId) == null) break missingMiracastView;
                  missingChildId = R.id.v1;
                  View miracastV1 = ViewBindings.findChildViewById(miracastView, missingChildId);
                  if (miracastV1 == null) break missingMiracastView;
                  missingChildId = R.id.v2;
                  View miracastV2 = ViewBindings.findChildViewById(miracastView, missingChildId);
                  if (miracastV2 == null) break missingMiracastView;
                  LayoutMiracastCastBinding miracastLayout = LayoutMiracastCastBinding.bind(miracastRoot);

                  // The remaining top-level views are checked only after all three included
                  // layouts have bound, so a missing child of an included layout is reported ahead
                  // of any missing top-level view listed below.
                  missingId = R.id.layout_tab;
                  LinearLayoutCompat tabLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, missingId);
                  if (tabLayout == null) break missingRootView;
                  missingId = R.id.layout_title;
                  View titleLayout = ViewBindings.findChildViewById(rootView, missingId);
                  if (titleLayout == null) break missingRootView;
                  missingId = R.id.ll_loading_ads;
                  LinearLayout loadingAdsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, missingId);
                  if (loadingAdsLayout == null) break missingRootView;
                  missingId = R.id.tab_browser;
                  AppCompatTextView tabBrowser = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                  if (tabBrowser == null) break missingRootView;
                  missingId = R.id.tab_direct;
                  AppCompatTextView tabDirect = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                  if (tabDirect == null) break missingRootView;
                  missingId = R.id.tab_mirror;
                  AppCompatTextView tabMirror = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                  if (tabMirror == null) break missingRootView;
                  missingId = R.id.txt_action_ads;
                  AppCompatTextView txtActionAds = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                  if (txtActionAds == null) break missingRootView;
                  missingId = R.id.txt_title;
                  // Required even though no field keeps it; a layout without txt_title, or with no
                  // wifi view further down, fails inflate.
                  if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId) == null) break missingRootView;
                  missingId = R.id.view_ads;
                  RelativeLayout viewAds = (RelativeLayout) ViewBindings.findChildViewById(rootView, missingId);
                  if (viewAds == null) break missingRootView;
                  missingId = R.id.view_cross;
                  ViewCrossBanner crossBanner = (ViewCrossBanner) ViewBindings.findChildViewById(rootView, missingId);
                  if (crossBanner == null) break missingRootView;
                  missingId = R.id.wifi;
                  if ((LottieAnimationView) ViewBindings.findChildViewById(rootView, missingId) == null) break missingRootView;
                  // The only normal exit: reached only when every lookup at every level succeeded,
                  // and it passes the three nested bindings instead of their raw views.
                  return new ActivityBinding((ConstraintLayout) rootView, btnIap, icBack, layoutAds, browserLayout, directLayout, miracastLayout, tabLayout, titleLayout, loadingAdsLayout, tabBrowser, tabDirect, tabMirror, txtActionAds, viewAds, crossBanner);
               }

               // Reached by break missingMiracastView; the name comes from missingChildId,
               // resolved through the resources of the miracast view, with the same message prefix
               // as the other throws.
               String resourceName = miracastView.getResources().getResourceName(missingChildId);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            // Reached by break missingDirectView, reporting the direct-layout child id held in
            // missingChildId at the moment of the break.
            String resourceName = directView.getResources().getResourceName(missingChildId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }

         // Reached by break missingBrowserView, reporting the browser-layout child id held in
         // missingChildId at the moment of the break.
         String resourceName = browserView.getResources().getResourceName(missingChildId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }

      // Reached by every break missingRootView at any nesting depth, including a missing
      // layout_direct or layout_miracast; getResourceName turns missingId into its full
      // package:type/entry name.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
    */
   public final ConstraintLayout getConstraintRoot() {
      return this.rootLayout;
   }

   /**
    * Accessor required by ViewBinding; with either constructor it returns the rootLayout argument,
    * which inflate takes from the inflated tree.
    */
   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
