/*
 * Shows the device's music library as a searchable track list with a folder menu, and hands a
 * chosen track list and position to MusicCastActivity. A play request goes through connectAndCast,
 * which picks a path by the kind of connected device. It then goes to playWithOptionalAd, which
 * may first show an interstitial and continue in handleAdDismissed, and ends in startCastActivity.
 * showPlaybackAd records a request and opens the connect dialog; after a connection,
 * showConnectedState can replay it through resumePendingPlayback. The fields selectedIndex,
 * currentTracks, selectedTitle, sourceList and sourceIndex carry a request across these
 * asynchronous steps. Banner and interstitial ads are gated by isPurchased and isIapPlanEnabled.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.music;

import app.core.AdLoadCallback2;
import app.core.BannerAdHolder;
import app.core.AdsInfoCallback;
import app.core.Analytics;
import app.core.AppSettings;
import app.core.BackPressCallback;
import app.core.BaseCastActivity;
import app.core.BaseDialog;
import app.core.BaseDialogFragment;
import app.core.BillingListener;
import app.core.CastDialog;
import app.core.CastUiHelper;
import app.core.ChangeType;
import kotlin.collections.CollectionsKt;
import app.core.ConnectDeviceAction;
import app.core.CastDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import app.core.HolderFactory;
import app.core.InitializerLambda;
import app.core.IntentExtras;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.core.LibraryAdapter;
import app.core.LibraryMusicBinding;
import app.core.LiveDataObserver;
import app.core.LoadingDialog;
import app.core.MediaFolderViewModel;
import app.core.MusicLibraryAction;
import app.core.MusicLibraryClickHandler;
import app.core.MusicQueueAdapter;
import app.core.NavigationAction;
import app.core.NetworkChecker;
import app.core.MusicFolderItem;
import app.core.PlaylistItem;
import app.core.PrefsStore;
import app.core.RokuConnectAction;
import app.core.ScrollDispatchListener;
import app.core.SearchTextWatcher;
import androidx.recyclerview.widget.SimpleItemAnimator;
import app.core.TaggedHolder;
import app.core.TaggedWrapper;
import androidx.viewbinding.ViewBinding;
import app.core.ViewUtils;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.obrinex.ads.banner.EcoBannerAdView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The BaseCastActivity hooks overridden here build the screen (setupViews, setupListeners,
 * setupData), poll on onTimerTick, and react to cast connect and disconnect and to ad close or
 * failure.
 */
public final class LibraryMusicActivity extends BaseCastActivity implements BillingListener {
   public static final int DEFAULT_POSITION;
   /**
    * Title of the track picked in showPlaybackAd; resumePendingPlayback looks it up by title in
    * the full library, and falls back to sourceIndex and sourceList when it is null.
    */
   public String selectedItemId;
   public EcoBannerAdView bannerAdView;
   /**
    * Starts from the CAN_SHOW_ADS intent extra (false when absent), is forced true in setupData
    * when no IAP plan is enabled, and is cleared after an ad when the plan is enabled.
    */
   public boolean canShowAds;
   /**
    * Set while playWithOptionalAd waits for an ad; handleAdDismissed uses it to choose between
    * starting the cast and finishing the activity.
    */
   public boolean pendingPlayback;
   /**
    * Keeps the openChannel argument across the ad so handleAdDismissed can pass it on as
    * IS_OPEN_CHANNEL.
    */
   public boolean pendingOpenChannel;
   /**
    * Folder menu adapter; null until setupData creates it.
    */
   public LibraryAdapter secondaryAdapter;
   /**
    * Track list adapter; null until setupData creates it.
    */
   public MusicQueueAdapter primaryAdapter;
   /**
    * resumePendingPlayback does nothing unless this is true; showPlaybackAd, resumePendingPlayback
    * and a non-purchase 66668888 result clear it.
    */
   public boolean awaitingConnection;
   public boolean adFailed;
   /**
    * True when an interstitial load was wanted while offline; onTimerTick retries it once the
    * network is back.
    */
   public boolean pendingAdLoad;
   /**
    * While true, every onTimerTick calls loadBannerAd again.
    */
   public boolean pendingBannerReload;
   /**
    * Position in currentTracks of the track to cast next.
    */
   public int selectedIndex;
   /**
    * When set, startCastActivity finds the track by this title and ignores the passed index.
    */
   public String selectedTitle;
   /**
    * Track list saved by showPlaybackAd; it must be non-null for a replay after connecting.
    */
   public ArrayList sourceList;
   public Integer sourceIndex;
   /**
    * Declared as Object but holds a Lazy, so every access casts it back; NONE mode does no
    * locking, so first access must come from a single thread.
    */
   public final Object folderViewModel;
   /**
    * Full library list; the track adapter gets its own copy, so searching does not change this
    * list.
    */
   public final Lazy libraryTracks;
   public final Lazy playlistTracks;
   public final Lazy menuItems;
   /**
    * Starts empty, and an empty list makes the play paths report load_failed instead of casting.
    */
   public ArrayList currentTracks;

   static {
      DEFAULT_POSITION = 0;
   }

   /**
    * Each lazy runs its initializer only on first getValue, so the view model is built by the
    * first of setupListeners or finish to touch it.
    */
   public LibraryMusicActivity() {
      this.folderViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InitializerLambda(this, 4));
      this.libraryTracks = LazyKt.lazy(new HolderFactory(5));
      this.playlistTracks = LazyKt.lazy(new HolderFactory(6));
      this.menuItems = LazyKt.lazy(new HolderFactory(7));
      this.currentTracks = new ArrayList<>();
   }

   /**
    * Example: connectAndCast calls this with mask 7, which sets index 0 and drops tracks, so
    * selectedItemId and sourceList become null. After a later connection, showConnectedState then
    * skips resumePendingPlayback and opens the success paywall instead.
    */
   public static void showPlaybackAd(LibraryMusicActivity activity, int selectedIndex, ArrayList tracks, int mask) {
      // Set bits in mask select the default value of the matching argument
      if ((mask & 1) != 0) {
         selectedIndex = 0;
      }

      if ((mask & 2) != 0) {
         tracks = null;
      }

      PlaylistItem item;
      String title;
      // getOrNull returns null for an index outside the list, so a bad index gives a null title
      // rather than an exception.
      if (tracks != null && (item = (PlaylistItem) CollectionsKt.getOrNull(tracks, selectedIndex)) != null) {
         title = item.getTitle();
      } else {
         title = null;
      }

      activity.selectedItemId = title;
      // A dialog that is still showing is dismissed first, so at most one connect dialog is
      // active.
      CastDialogFragment oldDialog = activity.connectDialog;
      if (oldDialog != null && oldDialog.isDialogReady()) {
         BaseDialogFragment shownDialog = activity.connectDialog;
         if (shownDialog != null) {
            shownDialog.dismissWithAnimation();
         }
      }

      activity.awaitingConnection = false;
      activity.connectDialog = null;
      activity.sourceList = tracks;
      activity.sourceIndex = selectedIndex;
      // Each dialog callback is bound to this activity; dismissJob2 is left null.
      CastDialogFragment dialog = new CastDialogFragment();
      activity.connectDialog = dialog;
      dialog.retryJob = new MusicLibraryAction(activity, 2);
      dialog.dismissJob2 = null;
      dialog.pendingConnectJob = new MusicLibraryAction(activity, 3);
      dialog.timeoutJob = new MusicLibraryAction(activity, 4);
      dialog.connectDialogJob = new MusicLibraryAction(activity, 5);
      dialog.dismissJob = new MusicLibraryAction(activity, 6);
      // The dialog is shown only while the activity is alive; otherwise the reference is dropped
      // so no unshown dialog is kept.
      if (activity.isActivityAlive()) {
         CastDialogFragment scanDialog = activity.connectDialog;
         if (scanDialog != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getSupportFragmentManager(...)");
            scanDialog.showScanDialog(manager, null);
         }
         return;
      }

      activity.connectDialog = null;
   }

   @Override
   public final void setupContent() {
      // Asks for READ_MEDIA_AUDIO on API 33 and later and READ_EXTERNAL_STORAGE below, and passes
      // the grant result to the click handler.
      MusicLibraryClickHandler permissionHandler = new MusicLibraryClickHandler(this, 3);
      this.checkPermissions(granted -> {
         permissionHandler.apply(granted);
         return Unit.INSTANCE;
      }, Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO"
                  : "android.permission.READ_EXTERNAL_STORAGE");
   }

   @Override
   public final void onMediaReady() {
      // Marks an ad as pending on the media helper; handleAdDismissed clears the flag again.
      this.getMediaHelper().adPending = true;
   }

   @Override
   public final void onTimerTick() {
      this.checkServiceStatus();
      if (this.pendingBannerReload) {
         this.loadBannerAd();
      }

      // The retried interstitial loads only when online and no device is connected; while offline
      // the flag stays set for the next tick.
      if (this.pendingAdLoad) {
         this.getPermissionHelper();
         if (NetworkChecker.isConnected(this)) {
            this.pendingAdLoad = false;
            if (!this.isDeviceConnected()) {
               this.loadInterstitialAd(isContinueWithAds() ? "ca-app-pub-0000000000000000/1111111111" : "ca-app-pub-0000000000000000/2222222222");
            }
         } else {
            this.pendingAdLoad = true;
         }
      }

      // Schedules the next step of the polling 2.5 seconds later.
      this.runDelayed(2500L, new MusicLibraryAction(this, 8));
   }

   @Override
   public final void onAdClosed() {
      // A closed ad and a failed ad take the same path, so a failed ad still lets the waiting
      // playback continue.
      this.handleAdDismissed();
   }

   @Override
   public final void onAdShowFailed() {
      // Same continuation as a closed ad.
      this.handleAdDismissed();
   }

   /**
    * Removes both LiveData observers before finishing, so later updates don't reach a finishing
    * activity.
    */
   @Override
   public final void finish() {
      ((MediaFolderViewModel) ((Lazy) this.folderViewModel).getValue()).mutableState.removeObservers(this);
      ((MediaFolderViewModel) ((Lazy) this.folderViewModel).getValue()).getLazyState().removeObservers(this);
      super.finish();
   }

   @Override
   public final void showAdsIfNeeded() {
      // Purchased users keep whatever visibility the ads layout already has.
      if (!isPurchased()) {
         ViewUtils.showView(((LibraryMusicBinding) this.getBinding()).layoutAds);
      }
   }

   @Override
   public final void onCastDisconnected() {
      // Releases the interstitial loader when casting ends and shows the disconnected cast icon.
      this.getInterstitialAdLoader().release();
      ((LibraryMusicBinding) this.getBinding()).icCast.setImageResource(R.drawable.ic_cast_disconnected);
   }

   @Override
   public final void onBillingNoop() {
   }

   @Override
   public final ViewBinding createBinding() {
      return LibraryMusicBinding.inflate(LayoutInflater.from(this));
   }

   @Override
   public final void hideAdsIfNeeded() {
      if (!isPurchased()) {
         ViewUtils.hideView(((LibraryMusicBinding) this.getBinding()).layoutAds);
      }
   }

   /**
    * Called from onResume, so the icon matches the connection state each time the screen comes
    * back.
    */
   public final void updateCastIcon() {
      if (this.isDeviceConnected()) {
         ((LibraryMusicBinding) this.getBinding()).icCast.setImageResource(R.drawable.ic_cast_connected);
      } else {
         ((LibraryMusicBinding) this.getBinding()).icCast.setImageResource(R.drawable.ic_cast_disconnected);
      }
   }

   /**
    * Reading the value runs the lazy initializer on first call.
    */
   public final List<MusicFolderItem> getMenuItems() {
      return (List) this.menuItems.getValue();
   }

   public final ArrayList<PlaylistItem> getLibraryTracks() {
      return (ArrayList) this.libraryTracks.getValue();
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 1465 is the request code startCastActivity uses for MusicCastActivity. Only result code
      // -132 goes on, and only when online: devices are refreshed, open dialogs are closed and a
      // new CastDialog is shown.
      if (requestCode == 1465) {
         if (resultCode != -132) {
            return;
         }

         this.getPermissionHelper();
         if (NetworkChecker.isConnected(this)) {
            BaseCastActivity.refreshDevices(this);
            LoadingDialog sheetDialog = this.bottomSheetDialog;
            if (sheetDialog != null) {
               sheetDialog.dismissDialog();
            }

            BaseDialogFragment dialog = this.connectDialog;
            if (dialog != null) {
               dialog.dismissWithAnimation();
            }

            CastDialog castDialog = new CastDialog((Context) this);
            this.loadingDialog = castDialog;
            castDialog.setOnConfirm((kotlin.jvm.functions.Function0) new MusicLibraryAction(this, 0));
            castDialog.show();
         }
      } else if (requestCode == 66668888) {
         if (isPurchased()) {
            this.resumePendingPlayback();
         } else {
            this.awaitingConnection = false;
         }
      } else if (requestCode == 99999) {
         // Casts the saved selection again through connectAndCast; 1143342234 plays it through the
         // ad path without opening a channel.
         this.connectAndCast(this.selectedIndex, this.currentTracks);
      } else if (requestCode == 1143342234) {
         this.playWithOptionalAd(this.selectedIndex, this.currentTracks, false);
      }
   }

   @Override
   public final void onDestroy() {
      // The banner is released before super.onDestroy while the view still exists.
      EcoBannerAdView view = this.bannerAdView;
      if (view != null) {
         view.release();
      }

      super.onDestroy();
   }

   @Override
   public final void onResume() {
      this.updateCastIcon();
      // Visibility 0 is VISIBLE and 8 is GONE. Example: a user who has not purchased, with no IAP
      // plan and no ready connect dialog, sees the ads; a purchased user never does.
      if (!isPurchased() && !this.isIapPlanEnabled()) {
         CastDialogFragment dialog = this.connectDialog;
         if (dialog != null && dialog.isDialogReady()) {
            ViewUtils.hideView(((LibraryMusicBinding) this.getBinding()).layoutAds);
         } else {
            ((LibraryMusicBinding) this.getBinding()).layoutAds.setVisibility(0);
         }
      } else {
         ((LibraryMusicBinding) this.getBinding()).layoutAds.setVisibility(8);
      }

      super.onResume();
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // Fullscreen is applied again whenever the window regains focus, since dialogs or system UI
      // can reset it.
      if (hasFocus) {
         this.setupFullscreen(this, false);
      }
   }

   /**
    * Clears libraryTracks first so entries from an earlier setup don't stay in the list.
    */
   @Override
   public final void setupListeners() {
      ((ArrayList) this.libraryTracks.getValue()).clear();
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         extras.getBoolean("CAN_SHOW_PW_IAP_PLAN", false);
      }

      extras = this.getIntent().getExtras();
      // Without extras, ads stay off until setupData possibly turns them on.
      this.canShowAds = extras != null ? extras.getBoolean("CAN_SHOW_ADS", false) : false;
      MutableLiveData mutableState = ((MediaFolderViewModel) ((Lazy) this.folderViewModel).getValue()).mutableState;
      MusicLibraryClickHandler tracksHandler = new MusicLibraryClickHandler(this, 4);
      // Both observers use this activity as lifecycle owner and are removed again in finish.
      mutableState.observe(this, new LiveDataObserver(tracksHandler, 2));
      MutableLiveData lazyState = ((MediaFolderViewModel) ((Lazy) this.folderViewModel).getValue()).getLazyState();
      NavigationAction navigationAction = new NavigationAction(0);
      lazyState.observe(this, new LiveDataObserver(navigationAction, 2));
   }

   public final ArrayList getPlaylistTracks() {
      return (ArrayList) this.playlistTracks.getValue();
   }

   @Override
   public final void onStopRequested() {
      // Devices are disconnected only when the activity is not paused; the loading dialog and
      // casting cleanup run in every case.
      if (!this.isPaused) {
         this.disconnectAll();
      }

      BaseDialog dialog = this.loadingDialog;
      if (dialog != null) {
         dialog.dismiss();
      }

      this.stopCastingCleanup();
   }

   @Override
   public final void setupViews() {
      this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 9));
      ((LibraryMusicBinding) this.getBinding()).rclMusic.addOnScrollListener(new ScrollDispatchListener(2, this));
      this.attachTouchListenerAlt(((LibraryMusicBinding) this.getBinding()).icBack, new MusicLibraryAction(this, 9));
      ViewUtils.attachTouchFeedback(((LibraryMusicBinding) this.getBinding()).layoutSelectTitle, new MusicLibraryClickHandler(this, 6));
      ViewUtils.attachTouchFeedback(((LibraryMusicBinding) this.getBinding()).layoutFolder, new MusicLibraryClickHandler(this, 7));
      ViewUtils.attachTouchFeedback(((LibraryMusicBinding) this.getBinding()).layoutRclFolder, new MusicLibraryClickHandler(this, 0));
      // The adapters exist only after setupData, so their listeners are attached only if setupData
      // has already run.
      LibraryAdapter folderAdapter = this.secondaryAdapter;
      if (folderAdapter != null) {
         folderAdapter.setTarget(new MusicLibraryClickHandler(this, 1));
      }

      MusicQueueAdapter musicAdapter = this.primaryAdapter;
      if (musicAdapter != null) {
         musicAdapter.bindListener(new MusicLibraryClickHandler(this, 2));
      }

      this.attachTouchListenerAlt(((LibraryMusicBinding) this.getBinding()).icCast, new MusicLibraryAction(this, 1));
      ((LibraryMusicBinding) this.getBinding()).search.addTextChangedListener(new SearchTextWatcher(this, 1));
   }

   /**
    * Example: with canShowAds true and no purchase, the request is stored and an ad is shown;
    * handleAdDismissed later starts the cast. Otherwise startCastActivity runs at once.
    */
   public final void playWithOptionalAd(int selectedIndex, ArrayList tracks, boolean openChannel) {
      if (this.canShowAds && !isPurchased()) {
         this.pendingPlayback = true;
         this.currentTracks = tracks;
         this.selectedIndex = selectedIndex;
         this.pendingOpenChannel = openChannel;
         this.getMediaHelper().showAd(new MusicLibraryClickHandler(this, 5));
      } else {
         this.startCastActivity(selectedIndex, tracks, openChannel);
      }
   }

   @Override
   public final void showConnectedState() {
      // The shared Analytics instance is created on first use here and in the other methods that
      // log events.
      if (Analytics.secondaryInstance == null) {
         Analytics.secondaryInstance = new Analytics(2);
      }

      Analytics analytics = Analytics.secondaryInstance;
      Intrinsics.checkNotNull(analytics);
      analytics.logEvent("MusicDeviceDlg_Success_Show");
      ((LibraryMusicBinding) this.getBinding()).icCast.setImageResource(R.drawable.ic_cast_connected);
      BaseDialogFragment dialog = this.connectDialog;
      if (dialog != null) {
         dialog.dismissWithAnimation();
      }

      // When isStreamingFlagSet is true, the flag is cleared and the saved selection plays, or
      // load_failed is shown if none was saved. Otherwise a stored showPlaybackAd request is
      // replayed or sent to the paywall, and in the remaining case the success paywall opens.
      if (this.isStreamingFlagSet()) {
         this.setPlayFlag(false);
         if (!this.currentTracks.isEmpty()) {
            this.playWithOptionalAd(this.selectedIndex, this.currentTracks, false);
         } else {
            this.runPlayerTask(this.getString(R.string.load_failed));
         }
      } else if (this.awaitingConnection && this.sourceIndex != null && this.sourceList != null) {
         if (isPurchased()) {
            this.resumePendingPlayback();
         } else {
            this.startPaywallFlow();
         }
      } else {
         this.openConnectSuccessPaywall();
      }
   }

   @Override
   public final void setupData() {
      if (Analytics.secondaryInstance == null) {
         Analytics.secondaryInstance = new Analytics(2);
      }

      Analytics analytics = Analytics.secondaryInstance;
      Intrinsics.checkNotNull(analytics);
      analytics.logEvent("MusicLibraryScr_Show");
      ViewUtils.fadeIn(((LibraryMusicBinding) this.getBinding()).loading, 1000L);
      this.setupFullscreen(this, false);
      this.margeTopViewHeightStatusBar(((LibraryMusicBinding) this.getBinding()).layoutTitle);
      // The list has its own rows (the tracks matching the search); libraryTracks keeps the whole folder.
      this.primaryAdapter = new MusicQueueAdapter(this, new ArrayList((ArrayList) this.libraryTracks.getValue()));
      // The menu adapter shares the lazy menuItems list directly.
      this.secondaryAdapter = new LibraryAdapter(this, this.getMenuItems());
      ((LibraryMusicBinding) this.getBinding()).rclMusic.setAdapter(this.primaryAdapter);
      ((LibraryMusicBinding) this.getBinding()).rclFolder.setAdapter(this.secondaryAdapter);
      // Turning off change animations stops the crossfade flicker RecyclerView plays when a row is
      // updated in place.
      ItemAnimator itemAnimator = ((LibraryMusicBinding) this.getBinding()).rclMusic.getItemAnimator();
      if (itemAnimator != null && itemAnimator instanceof SimpleItemAnimator) {
         ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
      }

      itemAnimator = ((LibraryMusicBinding) this.getBinding()).rclFolder.getItemAnimator();
      if (itemAnimator != null && itemAnimator instanceof SimpleItemAnimator) {
         ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
      }

      // Below API 31 both lists never overscroll.
      if (Build.VERSION.SDK_INT < 31) {
         ((LibraryMusicBinding) this.getBinding()).rclMusic.setOverScrollMode(View.OVER_SCROLL_NEVER);
         ((LibraryMusicBinding) this.getBinding()).rclFolder.setOverScrollMode(View.OVER_SCROLL_NEVER);
      }

      // Without an IAP plan, banners load and interstitials before casting are enabled.
      if (!this.isIapPlanEnabled()) {
         this.loadBannerAd();
      }

      if (!this.isIapPlanEnabled()) {
         this.canShowAds = true;
      }

      // Interstitials are preloaded for users who have not purchased; when offline, pendingAdLoad
      // hands the load to onTimerTick.
      if (!isPurchased()) {
         this.getPermissionHelper();
         if (NetworkChecker.isConnected(this)) {
            this.pendingAdLoad = false;
            this.loadInterstitialAd(isContinueWithAds() ? "ca-app-pub-0000000000000000/1111111111" : "ca-app-pub-0000000000000000/2222222222");
            return;
         }

         this.pendingAdLoad = true;
      }
   }

   /**
    * Example: selectedItemId "B" at library position 2 gives selectedIndex 2 and casts the
    * library; a title not found gives -1 and load_failed. With a null title it uses sourceIndex in
    * sourceList and takes the title from that entry.
    */
   public final void resumePendingPlayback() {
      if (this.awaitingConnection) {
         Integer pendingIndex = this.sourceIndex;
         if (pendingIndex != null && this.sourceList != null) {
            this.awaitingConnection = false;
            // Counts positions during the search and becomes -1 when the loop ends without a title
            // match.
            int targetIndex = 0;
            String targetId = this.selectedItemId;
            if (targetId != null) {
               ArrayList library = (ArrayList) this.libraryTracks.getValue();
               Iterator iterator = library.iterator();

               while (true) {
                  if (!iterator.hasNext()) {
                     targetIndex = -1;
                     break;
                  }

                  PlaylistItem item = (PlaylistItem) iterator.next();
                  if (Intrinsics.areEqual(item.getTitle(), targetId)) {
                     break;
                  }

                  ++targetIndex;
               }

               if (targetIndex >= 0) {
                  this.selectedIndex = targetIndex;
                  // currentTracks now refers to the lazy library list itself.
                  this.currentTracks = library;
                  this.selectedTitle = targetId;
                  this.connectAndCast(this.selectedIndex, library);
               } else {
                  this.runPlayerTask(this.getString(R.string.load_failed));
               }
            } else {
               targetIndex = pendingIndex;
               this.selectedIndex = targetIndex;
               ArrayList tracks = this.sourceList;
               if (tracks != null) {
                  this.currentTracks = tracks;
                  PlaylistItem item = (PlaylistItem) CollectionsKt.getOrNull(tracks, targetIndex);
                  this.selectedTitle = item != null ? item.getTitle() : null;
                  this.connectAndCast(this.selectedIndex, this.currentTracks);
               }
            }
         }
      }
   }

   /**
    * Online, a BannerAdHolder loads the ad; offline, showBannerAd(true) runs directly. Purchased
    * users get the ads layout hidden instead.
    */
   public final void loadBannerAd() {
      if (!isPurchased()) {
         ((LibraryMusicBinding) this.getBinding()).layoutAds.setVisibility(0);
         this.getPermissionHelper();
         if (NetworkChecker.isConnected(this)) {
            new BannerAdHolder(this, new TaggedWrapper(18, this)).load("ca-app-pub-0000000000000000/3333333333", 0);
         } else {
            this.showBannerAd(true);
         }
      } else {
         ((LibraryMusicBinding) this.getBinding()).layoutAds.setVisibility(8);
      }
   }

   /**
    * Builds the banner with ad code "131", a listener that carries the flag, and an info callback,
    * then loads it into the viewAds container.
    */
   public final void showBannerAd(boolean isInterstitialLoadSuccess) {
      EcoBannerAdView.Builder builder = new EcoBannerAdView.Builder(this);
      builder.adCode("131");
      builder.listener(new AdLoadCallback2(this, isInterstitialLoadSuccess, 3));
      this.bannerAdView = builder.build();
      this.bannerAdView.setInfoAdsCallback(new AdsInfoCallback(this, 6));
      EcoBannerAdView view = this.bannerAdView;
      if (view != null) {
         view.load(((LibraryMusicBinding) this.getBinding()).viewAds);
      }
   }

   @Override
   public final void onDeviceUpdated(ConnectableDevice device, ChangeType type) {
   }

   /**
    * tracks must be non-null because it is iterated and sized. Example: title "C" found at
    * position 3 of 5 casts position 3. With no title match and selectedIndex 7, the index falls
    * outside 0..4, becomes -1, and load_failed is shown.
    */
   public final void startCastActivity(int selectedIndex, ArrayList tracks, boolean openChannel) {
      String title = this.selectedTitle;
      int index = -1;
      // A remembered title wins over the passed position
      if (title != null) {
         int position = 0;
         Iterator iterator = tracks.iterator();

         while (iterator.hasNext()) {
            PlaylistItem item = (PlaylistItem) iterator.next();
            if (Intrinsics.areEqual(item.getTitle(), title)) {
               index = position;
               break;
            }

            ++position;
         }
      }

      if (index >= 0) {
         selectedIndex = index;
      } else if (selectedIndex < 0 || selectedIndex >= tracks.size()) {
         selectedIndex = -1;
      }

      if (selectedIndex >= 0 && selectedIndex < tracks.size()) {
         Bundle bundle = new Bundle();
         bundle.putInt("CURRENT_POSITION", selectedIndex);
         bundle.putBoolean("IS_OPEN_CHANNEL", openChannel);
         // The bundle carries only the position and the flag; the track list goes through the
         // shared cache store.
         TaggedHolder.cache.getStore().setList(tracks);
         IntentExtras intentExtras = new IntentExtras(5, bundle);
         Intent intent = new Intent(this, MusicCastActivity.class);
         intentExtras.applyTo(intent);
         // 1465 matches the request code that onActivityResult checks.
         this.startActivityForResult(intent, 1465, null);
         SharedPreferences preferences = PrefsStore.sharedPreferences;
         // Example: a stored PREFS_TIME_COUNT_CAST of 4 gives 5, which is logged and then saved;
         // COUNT_TIME_CAST becomes the cast count plus one.
         PrefsStore.setInt(AppSettings.getCastCount() + 1, "COUNT_TIME_CAST");
         int countTimeCast = PrefsStore.getInt("PREFS_TIME_COUNT_CAST") + 1;
         if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
         }

         Analytics analytics = Analytics.secondaryInstance;
         Intrinsics.checkNotNull(analytics);
         analytics.logEventWithParam("Count_Time_Cast_Param", "Time_Cast", countTimeCast);
         PrefsStore.setInt(countTimeCast, "PREFS_TIME_COUNT_CAST");
      } else {
         this.runPlayerTask(this.getString(R.string.load_failed));
      }
   }

   public final void connectAndCast(int selectedIndex, ArrayList tracks) {
      // For an isRokuDevice connection, a loading dialog opens and the cast runs in a mirror
      // coroutine with the index and list.
      if (this.isRokuDevice()) {
         this.getDialogHelper().showLoadingDialog(this, true);
         this.getPlaybackHelper();
         CastUiHelper.startMirrorCoroutine(this, new RokuConnectAction(this, selectedIndex, tracks, 2));
      } else if (this.isWebOsDevice()) {
         ConnectableDevice connectedDevice = this.getConnectedDevice();
         String ipAddress = connectedDevice != null ? connectedDevice.getIpAddress() : null;

         // Without a device IP, a connect failure is shown and the connect dialog reopens with
         // default arguments.
         if (ipAddress != null) {
            ((LibraryMusicBinding) this.getBinding()).llLoadingAds.setVisibility(View.VISIBLE);
            DiscoveryManager manager = BaseCastActivity.getDiscoveryManager();
            ConnectableDevice dlnaDevice = null;
            if (manager != null) {
               Map<String, ConnectableDevice> compatibleDevices = manager.getCompatibleDevices();
               if (compatibleDevices != null) {
                  // Look for the DLNA service of the same TV
                  for (ConnectableDevice candidate : compatibleDevices.values()) {
                     if (Intrinsics.areEqual(candidate.getIpAddress(), ipAddress)) {
                        String serviceId = candidate.getServiceId();
                        if (serviceId != null && StringsKt.contains(serviceId, "DLNA", true)) {
                           dlnaDevice = candidate;
                           break;
                        }
                     }
                  }
               }
            }

            if (dlnaDevice != null) {
               // The play flag is set and the current device disconnected; the DLNA connect runs
               // 300 ms later, after that disconnect call.
               this.setPlayFlag(true);
               ConnectableDevice currentDevice = this.getConnectedDevice();
               if (currentDevice != null) {
                  currentDevice.disconnect();
               }

               this.runDelayed(300L, new ConnectDeviceAction(this, dlnaDevice, selectedIndex, tracks, 1));
            } else {
               ((LibraryMusicBinding) this.getBinding()).llLoadingAds.setVisibility(View.GONE);
               this.playWithOptionalAd(selectedIndex, tracks, false);
            }
         } else {
            this.runPlayerTask(this.getString(R.string.connectd_fail));
            showPlaybackAd(this, 0, null, 7);
         }
      } else {
         // Every other device kind goes straight to the ad-or-play step.
         this.playWithOptionalAd(selectedIndex, tracks, false);
      }
   }

   /**
    * With a playback waiting, it starts the cast or reports load_failed, preloads the next
    * interstitial for users who have not purchased, and turns further ads off under an IAP plan.
    * With nothing waiting, the activity finishes.
    */
   public final void handleAdDismissed() {
      this.getMediaHelper().reset();
      this.getMediaHelper().adPending = false;
      ((LibraryMusicBinding) this.getBinding()).llLoadingAds.setVisibility(View.GONE);
      if (this.pendingPlayback) {
         this.pendingPlayback = false;
         if (this.currentTracks.isEmpty()) {
            this.runPlayerTask(this.getString(R.string.load_failed));
         } else {
            this.startCastActivity(this.selectedIndex, this.currentTracks, this.pendingOpenChannel);
         }

         if (!isPurchased()) {
            this.loadInterstitialAd(isContinueWithAds() ? "ca-app-pub-0000000000000000/1111111111" : "ca-app-pub-0000000000000000/2222222222");
         }

         if (this.isIapPlanEnabled()) {
            this.canShowAds = false;
         }
      } else {
         this.finish();
      }
   }
}
