/*
 * Runs the IPTV playlist screen. setupData logs a screen event, builds the list adapter over a
 * lazily built channel list and, unless the user is ad free, starts an interstitial load and a
 * banner. Which banner path runs depends on network connectivity. The ad container's visibility
 * follows premium status, resume state and whether the connect dialog is ready. Closing or failing
 * an ad goes through hideLoadingAndExit, which finishes the activity, and finish detaches the
 * event observer that setupContent attached. The cast icon is switched between connected and
 * disconnected drawables as cast callbacks arrive.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iptv;

import app.core.AddIptvDialog;
import app.core.AdCache;
import app.core.AdLoadCallback2;
import app.core.BannerAdHolder;
import app.core.AdsInfoCallback;
import app.core.AdsRefreshAction;
import app.core.Analytics;
import app.core.BackPressCallback;
import app.core.BaseCastActivity;
import app.core.BaseDialogFragment;
import app.core.BillingListener;
import app.core.CastDialogFragment;
import app.core.ChangeType;
import app.core.EventRepository;
import app.core.InitializerLambda;
import app.core.IptvBannerListener;
import app.core.IptvResultCallback;
import app.core.IptvAction;
import app.core.IptvBinding;
import app.core.IptvEventObserver;
import app.core.IptvFileAdapter;
import app.core.IptvItemAction;
import app.core.IptvTask;
import app.core.LazyValue2;
import app.core.NetworkChecker;
import app.core.ViewUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.ads.banner.EcoBannerAdView;
import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.List;

public final class IptvActivity extends BaseCastActivity implements BillingListener {
   public static final int NO_VALUE;
   public AddIptvDialog backupAd;
   public IptvFileAdapter adapter;
   /**
    * Built from AdsRefreshAction(22) on first getValue, which happens when setupData creates the
    * adapter.
    */
   public final LazyValue2 channelList;
   /**
    * Kotlin lazy in NONE mode, so it is unsynchronized and must only be read on the main thread.
    * setupContent and finish both force it.
    */
   public final Lazy eventRepository;
   /**
    * Registered in setupListeners; openFilePicker launches through it, so it must not run before
    * that registration.
    */
   public ActivityResultLauncher filePickerLauncher;
   /**
    * Holds the AddIptvDialog built by the no-argument loadInterstitialAd, and is cleared in
    * onDestroy.
    */
   public AddIptvDialog interstitialAd;
   /**
    * Built in loadBannerAd and released in onDestroy; it stays null if only the online banner path
    * ran.
    */
   public EcoBannerAdView bannerAdView;

   static {
      NO_VALUE = 0;
   }

   @Override
   public final void onAdFailed() {
      // A failed ad takes the same exit path as a closed ad, so the screen closes either way.
      this.hideLoadingAndExit();
   }

   @Override
   public final void showAdLayout() {
      // Hides the ad container for non-premium users; for premium users this call leaves
      // visibility unchanged.
      if (!BaseCastActivity.isPremium()) {
         ViewUtils.hide(((IptvBinding) this.getBinding()).layoutAds);
      }

   }

   @Override
   public final void onTimerTick() {
      // Clears earlier delayed work before this tick schedules the next task at the end of the
      // method.
      this.clearPending();
      this.getPermissionHelper().getClass();
      // Online: isResumed becomes false and an interstitial load starts. Offline: isResumed
      // becomes true and no load is attempted. setupData applies the same rule.
      if (NetworkChecker.isConnected(this)) {
         this.isResumed = false;
         // Debuggable builds get one ad unit and release builds get the other, based on the
         // FLAG_DEBUGGABLE bit in the application flags.
         this.loadInterstitialAd((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "ca-app-pub-0000000000000000/0000000001" : "ca-app-pub-0000000000000000/0000000002");
      } else {
         this.isResumed = true;
      }

      if (this.isStopping) {
         this.showAdOrBanner();
      }

      // Schedules IptvTask with code 4 to run 2500 ms from now.
      this.runDelayed(2500L, new IptvTask(this, 4));
   }

   public IptvActivity() {
      // Both lazies are only wrapped here; neither initializer runs until its first getValue.
      InitializerLambda initializer = new InitializerLambda(this, 1);
      this.eventRepository = LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
      AdsRefreshAction channelsInitializer = new AdsRefreshAction(22);
      this.channelList = new LazyValue2(channelsInitializer);
   }

   @Override
   public final void finish() {
      ((LiveData) ((EventRepository) this.eventRepository.getValue()).liveEvent.getValue()).removeObservers(this);
      super.finish();
   }

   public final void showAdOrBanner() {
      // Values 0 and 8 are View.VISIBLE and View.GONE. Premium users never have the container
      // shown.
      if (!BaseCastActivity.isPremium()) {
         ((IptvBinding) this.getBinding()).layoutAds.setVisibility(0);
         this.getPermissionHelper().getClass();
         // Online, BannerAdHolder loads with an IptvBannerListener. Offline, loadBannerAd(true) is
         // called with the fallback flag set.
         if (NetworkChecker.isConnected(this)) {
            BannerAdHolder loader = new BannerAdHolder(this, new IptvBannerListener(this));
            loader.load("ca-app-pub-0000000000000000/0000000003", 0);
         } else {
            this.loadBannerAd(true);
         }
      } else {
         ((IptvBinding) this.getBinding()).layoutAds.setVisibility(8);
      }

   }

   public final void loadBannerAd(boolean isFallback) {
      EcoBannerAdView.Builder builder = new EcoBannerAdView.Builder(this);
      builder.adCode("133");
      // The fallback flag is passed to the load callback; the new view is stored in bannerAdView
      // before loading into the frBanner container.
      builder.listener(new AdLoadCallback2(this, isFallback, 1));
      (this.bannerAdView = builder.build()).setInfoAdsCallback(new AdsInfoCallback(this, 4));
      EcoBannerAdView bannerAd = this.bannerAdView;
      if (bannerAd != null) {
         bannerAd.load(((IptvBinding) this.getBinding()).frBanner);
      }

   }

   @Override
   public final void onDestroy() {
      // Clears the ad cache and releases the banner before the base teardown, then drops the
      // dialog reference.
      AdCache.clear();
      EcoBannerAdView bannerAd = this.bannerAdView;
      if (bannerAd != null) {
         bannerAd.release();
      }

      this.interstitialAd = null;
      super.onDestroy();
   }

   @Override
   public final void setupContent() {
      // Forcing the lazy repository here creates it. The observer is bound to this activity's
      // lifecycle and passes each event to IptvAction with code 1.
      LiveData events = (LiveData) ((EventRepository) this.eventRepository.getValue()).liveEvent.getValue();
      IptvAction onEvent = new IptvAction(this, 1);
      events.observe(this, new IptvEventObserver(onEvent, 0));
   }

   @Override
   public final void onAdClosed() {
      this.hideLoadingAndExit();
   }

   @Override
   public final IptvBinding createBinding() {
      return IptvBinding.inflate(LayoutInflater.from(this));
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.updateCastIcon();
      // The container shows only for non-premium, non-ad-free users, and stays hidden while the
      // connect dialog reports ready. Each branch returns right after setting visibility.
      if (!BaseCastActivity.isPremium() && !this.isAdFree()) {
         CastDialogFragment dialog = this.connectDialog;
         if (dialog != null && dialog.isDialogReady()) {
            ViewUtils.hide(((IptvBinding) this.getBinding()).layoutAds);
            return;
         } else {
            ((IptvBinding) this.getBinding()).layoutAds.setVisibility(0);
            return;
         }
      } else {
         ((IptvBinding) this.getBinding()).layoutAds.setVisibility(8);
      }

   }

   @Override
   public final void hideAdLayout() {
      if (!BaseCastActivity.isPremium()) {
         // Shows the container for non-premium users; it is the counterpart of showAdLayout.
         ViewUtils.show(((IptvBinding) this.getBinding()).layoutAds);
      }

   }

   @Override
   public final void enableAds() {
      // Sets the loader's loading flag; hideLoadingAndExit resets it.
      this.getInterstitialAdLoader().isLoading = true;
   }

   /**
    * Releases the interstitial loader, clears its flag and hides the loading overlay before
    * finishing, so nothing is left loading after exit.
    */
   public final void hideLoadingAndExit() {
      this.getInterstitialAdLoader().release();
      this.getInterstitialAdLoader().isLoading = false;
      ((IptvBinding) this.getBinding()).llLoadingAds.setVisibility(View.GONE);
      this.finish();
   }

   @Override
   public final void onStopRequested() {
      // Disconnects every device first, then clears the cast state held by the base class.
      this.disconnectAll();
      this.clearCastState();
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // Reapplies fullscreen each time the window regains focus.
      if (hasFocus) {
         setupFullscreen(this, false);
      }

   }

   @Override
   public final void onDeviceAdded(ConnectableDevice device, ChangeType changeType) {
   }

   @Override
   public final void onCastDisconnected() {
      // castApplication may be null here, so the device is only cleared when it exists; the icon
      // is updated in both cases.
      if (this.castApplication != null) {
         this.castApplication.connectedDevice = null;
      }
      ((IptvBinding) this.getBinding()).ivCast.setImageResource(R.drawable.ic_cast_disconnected);
   }

   @Override
   public final void onPlaybackIdle() {
   }

   public final void updateCastIcon() {
      if (this.isCastConnected()) {
         ((IptvBinding) this.getBinding()).ivCast.setImageResource(R.drawable.ic_cast_connected);
      } else {
         ((IptvBinding) this.getBinding()).ivCast.setImageResource(R.drawable.ic_cast_disconnected);
      }

   }

   /**
    * This no-argument overload builds the add-IPTV dialog, not an ad. Confirm runs IptvItemAction
    * with code 0, and cancel runs IptvTask with code 5.
    */
   public final void loadInterstitialAd() {
      this.interstitialAd = null;
      (this.interstitialAd = new AddIptvDialog(this, false, null)).setConfirmAction(new IptvItemAction(this, 0));
      AddIptvDialog dialog = this.interstitialAd;
      if (dialog != null) {
         dialog.setCancelAction(new IptvTask(this, 5));
      }

      // The dialog is shown only while the activity is alive; otherwise it is built but not
      // displayed.
      if (this.isActivityAlive()) {
         AddIptvDialog shownDialog = this.interstitialAd;
         if (shownDialog != null) {
            shownDialog.showDialog();
         }
      }

   }

   @Override
   public final void setupViews() {
      this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 7));
      this.setOnTouchClick(((IptvBinding) this.getBinding()).ivSetting, new IptvTask(this, 7));
      this.setOnTouchClick(((IptvBinding) this.getBinding()).ivCast, new IptvTask(this, 8));
      ViewUtils.setOnSafeClick(((IptvBinding) this.getBinding()).btnSelectFile, new IptvAction(this, 2));
      // adapter is assigned in setupData, so setupData must have run before this method or these
      // calls fail on null.
      this.adapter.setOnItemClick(new IptvAction(this, 3));
      this.adapter.setOnMoreClick(new IptvItemAction(this, 1));
      this.attachTouchListener(((IptvBinding) this.getBinding()).ivAddIptv, new IptvTask(this, 9));
   }

   @Override
   public final void setupListeners() {
      ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
      // AndroidX requires this registration before the activity reaches STARTED. Results are
      // delivered to IptvResultCallback.
      this.filePickerLauncher = this.registerForActivityResult(contract, new IptvResultCallback(this));
   }

   public final void openFilePicker() {
      // GET_CONTENT with any MIME type and the OPENABLE category, so only streams that can be
      // opened are offered.
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.setType("*/*");
      intent.addCategory("android.intent.category.OPENABLE");
      this.filePickerLauncher.launch(intent, null);
   }

   @Override
   public final void setupData() {
      // Creates the shared secondary Analytics instance on first use, then reuses it on later
      // visits.
      if (Analytics.secondaryInstance == null) {
         Analytics.secondaryInstance = new Analytics(2);
      }

      Analytics helper = Analytics.secondaryInstance;
      helper.logEvent("IPTVScr_Show");
      setupFullscreen(this, false);
      this.margeTopViewHeightStatusBar(((IptvBinding) this.getBinding()).topBanner);
      ViewUtils.startWave(((IptvBinding) this.getBinding()).wave1, 1000L);
      // Reading channelList here forces its initializer and gives the adapter that list.
      this.adapter = new IptvFileAdapter(this, (List) this.channelList.getValue());
      RecyclerView recyclerView = ((IptvBinding) this.getBinding()).rvIptv;
      recyclerView.setAdapter(this.adapter);
      ViewUtils.loadImage(((IptvBinding) this.getBinding()).ivBoxPlayer, R.drawable.ic_no_iptv);
      // Ad-free users get no interstitial and no banner. Others get an interstitial attempt when
      // online and showAdOrBanner whatever the network state.
      if (!this.isAdFree()) {
         this.getPermissionHelper().getClass();
         if (NetworkChecker.isConnected(this)) {
            this.isResumed = false;
            String adUnitId;
            if ((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
               adUnitId = "ca-app-pub-0000000000000000/0000000001";
            } else {
               adUnitId = "ca-app-pub-0000000000000000/0000000002";
            }

            this.loadInterstitialAd(adUnitId);
         } else {
            this.isResumed = true;
         }

         this.showAdOrBanner();
      }

   }

   @Override
   public final void showConnectedState() {
      // Outside a reconnect the success screen is shown. During a reconnect this callback only
      // ends it by clearing the connecting flag.
      if (!this.isConnecting()) {
         this.showCastSuccessScreen();
      } else {
         this.setConnecting(false);
      }

      ((IptvBinding) this.getBinding()).ivCast.setImageResource(R.drawable.ic_cast_connected);
      BaseDialogFragment dialog = this.connectDialog;
      if (dialog != null) {
         dialog.dismissWithAnimation();
      }

   }
}
