/*
 * Shows the device's media library as a folder list and a media grid with All, Videos and Photos
 * tabs, and starts casting a chosen item to a connected TV. A selection goes to castToDevice,
 * which takes a Roku path, a webOS path that switches to the same device's DLNA service, or the
 * default showAdThenCast. showAdThenCast may show an interstitial first, parking index, list and
 * channel flag in fields that onAdsDismissed reads back before openCastScreen launches
 * MediaCastActivity with request code 11234. A -200 result from that screen builds a mini player
 * driven by a play-state subscription and a main-looper Handler, and hideMiniPlayer tears both
 * down. Connection dialogs keep savedName, savedPosition, mediaList and pendingCast so
 * resumeCasting can continue the earlier choice after a connect or purchase.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.video_image;

import app.core.AdLoadCallback2;
import app.core.AdManager;
import app.core.BannerAdHolder;
import app.core.AdProgressTask;
import app.core.AdsInfoCallback;
import app.core.AdsRefreshAction;
import app.core.Analytics;
import app.core.AppHelpers;
import app.core.AppSettings;
import app.core.BackPressCallback;
import app.core.BaseCastActivity;
import app.core.BaseDialogFragment;
import app.core.BillingListener;
import app.core.CastDialog;
import app.core.RokuConnectAction;
import app.core.ChangeType;
import app.core.ClickListener;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.BuildersKt;
import app.core.CastDialogFragment;
import app.core.DispatchWrapper;
import app.core.ConnectDeviceAction;
import app.core.FileUtils;
import app.core.InitializerLambda;
import app.core.IntentExtras;
import kotlin.LazyThreadSafetyMode;
import app.core.LazyValue2;
import app.core.LibraryAdapter;
import app.core.LibraryMediaBinding;
import app.core.LibraryMediaClickHandler;
import app.core.LiveDataObserver;
import app.core.LoadingDialog;
import kotlin.jvm.internal.Ref;
import app.core.TaggedHolder;
import app.core.MediaControlImpl;
import app.core.FolderItem;
import app.core.MediaItem2;
import app.core.MediaLoadSuspend;
import app.core.MediaViewModel;
import app.core.MiniPlayerBinding;
import app.core.NetworkChecker;
import app.core.ObservableData;
import app.core.PageSelectedListener;
import app.core.PlayStateListener2;
import app.core.PrefsStore;
import androidx.viewbinding.ViewBinding;
import app.core.SeekCallback;
import app.core.ActivityHelper;
import app.core.CastUiHelper;
import app.core.SessionManager;
import app.core.SlideAnimationListener;
import app.core.ViewUtils;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceSubscription;
import com.obrinex.ads.banner.EcoBannerAdView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

public final class LibraryMediaActivity extends BaseCastActivity implements BillingListener {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Built with LazyThreadSafetyMode.NONE, so the view model is created on the first getViewModel
     * call with no locking between threads.
     */
    public final Object viewModelLazy;

    /**
     * Backs getMediaList; the single list instance is handed to the media adapter in setupData and
     * cleared in setupListeners, so both work on the same object.
     */
    public final LazyValue2 mediaListLazy;

    public final LazyValue2 folderListLazy;

    public LibraryAdapter folderAdapter;

    public LibraryAdapter mediaAdapter;

    /**
     * The list a pending cast will use once an ad closes; it starts empty, and onAdsDismissed and
     * showConnectedState treat an empty list as a load failure.
     */
    public ArrayList currentList;

    public int selectedIndex;

    /**
     * Path of the chosen item; openCastScreen searches the list for it and, when found, uses that
     * position instead of the passed index.
     */
    public String selectedName;

    /**
     * Set only by showAdThenCast when it shows an ad; onAdsDismissed uses it to tell a
     * cast-after-ad from any other ad close, which finishes the activity.
     */
    public boolean pendingLoad;

    /**
     * mediaList, savedPosition and savedName are filled by showSelectionSheet and read by
     * resumeCasting and showConnectedState.
     */
    public ArrayList mediaList;

    public Integer savedPosition;

    public String savedName;

    public boolean pendingCast;

    public EcoBannerAdView bannerAdView;

    /**
     * Read from the CAN_SHOW_ADS extra in setupListeners and forced to true in setupData when no
     * IAP plan is enabled; showAdThenCast shows an interstitial only while it is true.
     */
    public boolean showAds;

    public boolean openChannel;

    /**
     * filterMediaByTab reads 1 as videos, 2 as photos and any other value as all.
     */
    public int selectedTab;

    public boolean tabChanging;

    public MediaItem2 castingItem;

    /**
     * Starts true, like the reset in hideMiniPlayer; updatePlayingState compares against it to
     * skip redundant icon changes.
     */
    public boolean isPlaying;

    public ServiceSubscription playStateSubscription;

    /**
     * Set to null in finish and onDestroy, after which startProgressUpdates posts nothing.
     */
    public Handler progressHandler;

    /**
     * Position the cast screen reported; startProgressUpdates seeds its progress estimate from it.
     */
    public long castPosition;

    public boolean castStarted;

    public boolean adBlocked;

    public boolean adRequested;

    /**
     * Set when setupData finds no network; onTimerTick retries the interstitial load until a
     * network appears.
     */
    public boolean pendingAdLoad;

    public boolean pendingBannerLoad;

    /**
     * Only the lazy holders and the two non-default values are set here; views and adapters come
     * later in setupData.
     */
    public LibraryMediaActivity() {
        InitializerLambda initializer = new InitializerLambda(this, 3);
        this.viewModelLazy = AppHelpers.createStrategy(LazyThreadSafetyMode.NONE, initializer);
        this.mediaListLazy = new LazyValue2(new AdsRefreshAction(28));
        this.folderListLazy = new LazyValue2(new AdsRefreshAction(29));
        this.currentList = new ArrayList<>();
        this.isPlaying = true;
    }

    // Bits of defaultsMask select the default values for initialIndex (1) and list (2).
    public static void showSelectionSheet(LibraryMediaActivity activity, int initialIndex, ArrayList list, int defaultsMask) {
        // Example: castToDevice calls this with mask 7, so bits 1 and 2 apply, initialIndex
        // becomes 0, list becomes null and savedName ends as null.
        if ((defaultsMask & 1) != 0) {
            initialIndex = 0;
        }
        if ((defaultsMask & 2) != 0) {
            list = null;
        }
        String name;
        // getOrNull returns null for an index outside the list, so an out-of-range initialIndex
        // just leaves savedName null.
        if (list != null) {
            MediaItem2 item = (MediaItem2) CollectionsKt.getOrNull(list, initialIndex);
            name = item != null ? item.getPath() : null;
        } else {
            name = null;
        }
        activity.savedName = name;
        // A ready dialog is dismissed before a new one replaces the field, so two connect dialogs
        // are not left on screen.
        CastDialogFragment dialog = activity.connectDialog;
        if (dialog != null && dialog.isDialogReady()) {
            BaseDialogFragment baseDialogFragment = activity.connectDialog;
            if (baseDialogFragment != null) {
                baseDialogFragment.dismissWithAnimation();
            }
        }
        activity.pendingCast = false;
        activity.connectDialog = null;
        activity.mediaList = list;
        activity.savedPosition = initialIndex;
        // Each callback slot of the new dialog gets its own ClickListener variant bound to this
        // activity; dismissJob2 is cleared.
        CastDialogFragment newDialog = new CastDialogFragment();
        activity.connectDialog = newDialog;
        newDialog.retryJob = new ClickListener(activity, 3);
        newDialog.pendingConnectJob = new ClickListener(activity, 4);
        newDialog.dismissJob2 = null;
        newDialog.timeoutJob = new ClickListener(activity, 5);
        newDialog.connectDialogJob = new ClickListener(activity, 6);
        newDialog.dismissJob = new ClickListener(activity, 7);
        // The dialog is shown only while the activity is alive; otherwise the reference is dropped
        // so no unshown dialog stays in the field.
        if (activity.isActivityAlive()) {
            CastDialogFragment dialogToShow = activity.connectDialog;
            if (dialogToShow != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                dialogToShow.showScanDialog(supportFragmentManager, null);
            }
            return;
        }
        activity.connectDialog = null;
    }

    /**
     * Returns early when the state is unchanged, so the icon is only reset on a real play/pause
     * change.
     */
    public static final void updatePlayingState(LibraryMediaActivity activity, boolean playing) {
        if (activity.isPlaying == playing) {
            return;
        }
        activity.isPlaying = playing;
        ((LibraryMediaBinding) activity.getBinding()).bannerHolder.icMiniPlayPause.setImageResource(playing ? R.drawable.ic_pause_mini : R.drawable.ic_play_mini);
    }

    /**
     * Example: paths [a, b, c], selectedName c and index 0 give index 2; selectedName absent from
     * the list with index 5 and size 3 gives -1 and the load-failed message.
     */
    public final void openCastScreen(int index, ArrayList list, boolean isOpenChannel) {
        String name = this.selectedName;
        int matchIndex = -1;
        if (name != null) {
            int position = 0;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (Objects.equals(((MediaItem2) iterator.next()).getPath(), name)) {
                    matchIndex = position;
                    break;
                }
                position++;
            }
        }
        // A path match wins over the passed index; with no match the index is kept only if it lies
        // inside the list.
        if (matchIndex >= 0) {
            index = matchIndex;
        } else if (index < 0 || index >= list.size()) {
            index = -1;
        }
        if (index >= 0 && index < list.size()) {
            Bundle data = new Bundle();
            data.putInt("CURRENT_POSITION", index);
            data.putBoolean("IS_OPEN_CHANNEL", isOpenChannel);
            // The whole list goes through the shared cache, while only the position and channel
            // flag travel in the intent bundle.
            TaggedHolder.cache.getStore().setList(list);
            IntentExtras extras = new IntentExtras(4, data);
            Intent intent = new Intent(this, MediaCastActivity.class);
            extras.applyTo(intent);
            // Request code 11234 sends the result to the mini-player branch of onActivityResult.
            startActivityForResult(intent, 11234, null);
            // Two counters move here: COUNT_TIME_CAST is set from AppSettings.getCastCount plus
            // one, and PREFS_TIME_COUNT_CAST is read, incremented, logged and written back, so a
            // stored 4 logs and stores 5.
            PrefsStore.putInt(AppSettings.getCastCount() + 1, "COUNT_TIME_CAST");
            int current = PrefsStore.getInt("PREFS_TIME_COUNT_CAST") + 1;
            // The shared Analytics instance is created on first use; the same check repeats before
            // every event in this class.
            if (Analytics.secondaryInstance == null) {
                Analytics.secondaryInstance = new Analytics(2);
            }
            Analytics analytics = Analytics.secondaryInstance;
            analytics.logEventWithParam("Count_Time_Cast_Param", "Time_Cast", current);
            PrefsStore.putInt(current, "PREFS_TIME_COUNT_CAST");
        } else {
            runPlayerTask(getString(R.string.load_failed));
        }
    }

    public final void castToDevice(int index, ArrayList list) {
        // Roku devices show a loading dialog and connect through a coroutine started with
        // RokuConnectAction carrying index and list.
        if (isRokuDevice()) {
            getDialogHelper().showLoadingDialog(this, true);
            ActivityHelper helper = getPlaybackHelper();
            RokuConnectAction request = new RokuConnectAction(this, index, list, 1);
            helper.getClass();
            CastUiHelper.startMirrorCoroutine(this, request);
            return;
        }
        // On webOS the code looks for a DLNA service on the same IP address as the connected
        // device and, if one exists, switches to it before casting.
        if (isWebOsDevice()) {
            ConnectableDevice device = getConnectedDevice();
            ConnectableDevice dlnaDevice = null;
            String ipAddress = device != null ? device.getIpAddress() : null;
            // Without an IP address the DLNA lookup cannot run, so the connect-failed message
            // shows and the selection sheet opens with its default values.
            if (ipAddress != null) {
                ((LibraryMediaBinding) getBinding()).llLoadingAds.setVisibility(View.VISIBLE);
                // Look for the DLNA service of the device with the same address.
                DiscoveryManager manager = BaseCastActivity.getDiscoveryManager();
                if (manager != null) {
                    Map<String, ConnectableDevice> compatibleDevices = manager.getCompatibleDevices();
                    if (compatibleDevices != null) {
                        Iterable<ConnectableDevice> devices = compatibleDevices.values();
                        if (devices != null) {
                            for (ConnectableDevice candidate : devices) {
                                // The first device with the same address whose service id contains
                                // DLNA in any letter case is chosen.
                                if (Objects.equals(candidate.getIpAddress(), ipAddress)) {
                                    String serviceId = candidate.getServiceId();
                                    if (serviceId != null && StringsKt.contains(serviceId, "DLNA", true)) {
                                        dlnaDevice = candidate;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The play flag is set and the current device disconnected, and 300 ms later
                // ConnectDeviceAction connects the DLNA device with the same index and list.
                if (dlnaDevice != null) {
                    setPlayFlag(true);
                    ConnectableDevice current = getConnectedDevice();
                    if (current != null) {
                        current.disconnect();
                    }
                    runDelayed(300L, new ConnectDeviceAction(this, dlnaDevice, index, list, 0));
                    return;
                }
                ((LibraryMediaBinding) getBinding()).llLoadingAds.setVisibility(View.GONE);
                showAdThenCast(index, list, false);
                return;
            }
            runPlayerTask(getString(R.string.connectd_fail));
            showSelectionSheet(this, 0, null, 7);
            return;
        }
        // Any other device type goes straight to the ad check and cast.
        showAdThenCast(index, list, false);
    }

    /**
     * getOrNull makes an out-of-range index a silent no-op, before the loading view is shown.
     */
    public final void prepareMediaItem(int index) {
        MediaItem2 item = (MediaItem2) CollectionsKt.getOrNull(getMediaList(), index);
        if (item == null) {
            return;
        }
        String path = item.getPath();
        ((LibraryMediaBinding) getBinding()).llLoadingAds.setVisibility(View.VISIBLE);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // MediaLoadSuspend runs on the IO dispatcher in the lifecycle scope, so it is cancelled
        // when the activity is destroyed.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new MediaLoadSuspend(this, path, item, null));
    }

    /**
     * Called for both a dismissed and a failed interstitial, so a failed ad still lets the pending
     * cast go ahead.
     */
    public final void onAdsDismissed() {
        getMediaHelper().reset();
        getMediaHelper().isShowing = false;
        ((LibraryMediaBinding) getBinding()).llLoadingAds.setVisibility(View.GONE);
        // pendingLoad is cleared before casting so a later ad close does not open the cast screen
        // a second time.
        if (this.pendingLoad) {
            this.pendingLoad = false;
            if (this.currentList.isEmpty()) {
                runPlayerTask(getString(R.string.load_failed));
            } else {
                openCastScreen(this.selectedIndex, this.currentList, this.openChannel);
            }
            // After the cast screen opens, the next interstitial is preloaded unless the user has
            // purchased, choosing between two unit ids by isContinueWithAds.
            if (!BaseCastActivity.isPurchased()) {
                String adId = BaseCastActivity.isContinueWithAds() ? "YOUR_INTERSTITIAL_AD_UNIT_ID_1" : "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
                loadInterstitialAd(adId);
            }
            // With an IAP plan enabled, showAds is turned off so the next showAdThenCast casts
            // without an ad.
            if (isIapPlanEnabled()) {
                this.showAds = false;
            }
            return;
        }
        // An ad closed with no pending cast ends the activity.
        finish();
    }

    /**
     * The Ref holders give AdProgressTask mutable counters it keeps between runs, seeded with
     * castPosition as the start position.
     */
    public final void startProgressUpdates(long duration) {
        Ref.IntRef isManuallyStopped = new Ref.IntRef();
        Ref.LongRef startPosition = new Ref.LongRef();
        startPosition.element = this.castPosition;
        Ref.IntRef estimatedPosition = new Ref.IntRef();
        AdProgressTask progressRunnable = new AdProgressTask(duration, isManuallyStopped, estimatedPosition, startPosition, this);
        Handler handler = this.progressHandler;
        // The first update runs 350 ms later, and nothing is posted when the handler has already
        // been cleared.
        if (handler != null) {
            handler.postDelayed(progressRunnable, 350L);
        }
    }

    @Override
    public final void setupContent() {
        // The same handler receives the result whether permission is already granted or requested
        // now, through permissionCallback.
        LibraryMediaClickHandler clickHandler = new LibraryMediaClickHandler(this, 6);
        String[] mediaPermissions = getPermissionHelper().permissions;
        String[] permissions = Arrays.copyOf(mediaPermissions, mediaPermissions.length);
        this.permissionCallback = granted -> {
            clickHandler.apply(granted);
            return Unit.INSTANCE;
        };
        NetworkChecker checker = getPermissionHelper();
        String[] copy = Arrays.copyOf(permissions, permissions.length);
        checker.getClass();
        boolean isMissing;
        // On API 34 and up, a granted READ_MEDIA_VISUAL_USER_SELECTED (0 is PERMISSION_GRANTED)
        // counts as enough access and no request is made.
        if (Build.VERSION.SDK_INT >= 34) {
            isMissing = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0
                    ? false
                    : !NetworkChecker.hasPermissions(this, Arrays.copyOf(copy, copy.length));
        } else {
            isMissing = !NetworkChecker.hasPermissions(this, Arrays.copyOf(copy, copy.length));
        }
        // When permissions are missing, the request result later reaches clickHandler through
        // permissionCallback; otherwise it runs at once with true.
        if (isMissing) {
            getPermissionHelper().requestPermissions(this, Arrays.copyOf(permissions, permissions.length));
            return;
        }
        clickHandler.apply(Boolean.TRUE);
    }

    @Override
    public final void onAdShowed() {
        getMediaHelper().isShowing = true;
    }

    /**
     * Runs as a repeating tick: checks service status, retries pending banner and interstitial
     * loads, then schedules the next step 2500 ms later.
     */
    @Override
    public final void onTimerTick() {
        checkServiceStatus();
        if (pendingBannerLoad) {
            loadBannerAds();
        }
        // The interstitial is loaded only with a network and while no TV is connected; without a
        // network pendingAdLoad stays set for the next tick.
        if (pendingAdLoad) {
            getPermissionHelper().getClass();
            if (NetworkChecker.hasNetwork(this)) {
                pendingAdLoad = false;
                if (!isDeviceConnected()) {
                    String adId = BaseCastActivity.isContinueWithAds() ? "YOUR_INTERSTITIAL_AD_UNIT_ID_1" : "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
                    loadInterstitialAd(adId);
                }
            } else {
                pendingAdLoad = true;
            }
        }
        runDelayed(2500L, new ClickListener(this, 10));
    }

    @Override
    public final void onAdDismissed() {
        onAdsDismissed();
    }

    @Override
    public final void onAdFailed() {
        onAdsDismissed();
    }

    /**
     * Stops the mini player and its updates and detaches both LiveData observers before
     * super.finish, so no list update reaches a finishing activity.
     */
    @Override
    public final void finish() {
        hideMiniPlayer();
        this.progressHandler = null;
        getViewModel().getMediaData().removeObservers(this);
        getViewModel().getFolderData().removeObservers(this);
        super.finish();
    }

    /**
     * The ad layout comes back with an animation when the overlay hides, except for purchasers.
     */
    @Override
    public final void onOverlayHidden() {
        if (!BaseCastActivity.isPurchased()) {
            RelativeLayout layoutAds = ((LibraryMediaBinding) getBinding()).layoutAds;
            ViewUtils.showAnimated(layoutAds);
        }
    }

    /**
     * Disconnecting also resets the cast icon and clears the mini player with its subscription and
     * handler callbacks.
     */
    @Override
    public final void onDeviceDisconnected() {
        disconnectCurrentDevice();
        ((LibraryMediaBinding) getBinding()).icCast.setImageResource(R.drawable.ic_cast_disconnected);
        hideMiniPlayer();
    }

    public final void onPairingRequired() {
    }

    @Override
    public final ViewBinding createBinding() {
        LibraryMediaBinding inflate = LibraryMediaBinding.inflate(LayoutInflater.from(this));
        return inflate;
    }

    /**
     * The ad layout is hidden with an animation while an overlay shows, except for purchasers.
     */
    @Override
    public final void onOverlayShown() {
        if (!BaseCastActivity.isPurchased()) {
            RelativeLayout layoutAds = ((LibraryMediaBinding) getBinding()).layoutAds;
            ViewUtils.hideAnimated(layoutAds);
        }
    }

    /**
     * The connected icon is shown when canShowAds returns true, otherwise the disconnected one.
     */
    public final void updateCastIcon() {
        if (canShowAds()) {
            ((LibraryMediaBinding) getBinding()).icCast.setImageResource(R.drawable.ic_cast_connected);
            return;
        }
        ((LibraryMediaBinding) getBinding()).icCast.setImageResource(R.drawable.ic_cast_disconnected);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes: 99999 casts the stored selection, 66668888 resumes casting only
        // after a purchase and otherwise drops the pending cast, and 1143342234 runs the ad check
        // and cast.
        if (requestCode != 11234) {
            if (requestCode == 99999) {
                castToDevice(this.selectedIndex, this.currentList);
                return;
            }
            if (requestCode == 66668888) {
                if (BaseCastActivity.isPurchased()) {
                    resumeCasting();
                    return;
                }
                this.pendingCast = false;
                return;
            }
            if (requestCode == 1143342234) {
                showAdThenCast(this.selectedIndex, this.currentList, false);
            }
            return;
        }
        // Codes -1211112 and -1211 from the cast screen both just remove the mini player.
        if (resultCode == -1211112) {
            hideMiniPlayer();
            return;
        }
        if (resultCode == -1211) {
            hideMiniPlayer();
            return;
        }
        // -200 means playback goes on; item, position and duration fall back to null, 0 and 0, and
        // the playing state to true, when extras are missing.
        if (resultCode == -200) {
            MediaItem2 playingItem = data != null ? (MediaItem2) data.getParcelableExtra("CASTING_ITEM") : null;
            long playingPosition = data != null ? data.getLongExtra("CASTING_POSITION", 0L) : 0L;
            long playingDuration = data != null ? data.getLongExtra("CASTING_DURATION", 0L) : 0L;
            boolean playingState = true;
            if (data != null) {
                playingState = data.getBooleanExtra("CASTING_IS_PLAYING", true);
            }
            // The mini player is built only for a returned item while canShowAds is true; any
            // other case hides it.
            if (playingItem != null && canShowAds()) {
                this.castingItem = playingItem;
                this.castPosition = playingPosition;
                this.isPlaying = playingState;
                this.castStarted = false;
                MediaControl control;
                // With an active session the shared MediaControlImpl is used; otherwise the
                // connected device's MediaControl capability, or null with no device.
                if (SessionManager.hasSession()) {
                    control = MediaControlImpl.INSTANCE;
                } else {
                    ConnectableDevice device = getConnectedDevice();
                    if (device != null) {
                        MediaControl capability = device.getCapability(MediaControl.class);
                        control = capability != null ? capability.getMediaControl() : null;
                    } else {
                        control = null;
                    }
                }
                this.mediaControl = control;
                MiniPlayerBinding mediaPlayer = ((LibraryMediaBinding) getBinding()).bannerHolder;
                View layoutMiniPlayer = mediaPlayer.layoutMiniPlayer;
                View icMiniStop = mediaPlayer.icMiniStop;
                AppCompatTextView txtMiniTime = mediaPlayer.txtMiniTime;
                AppCompatImageView icMiniPlayPause = mediaPlayer.icMiniPlayPause;
                AppCompatSeekBar seekbarController = mediaPlayer.seekbarController;
                layoutMiniPlayer.setVisibility(View.VISIBLE);
                AppCompatImageView imgMiniThumbnail = mediaPlayer.imgMiniThumbnail;
                ViewUtils.loadImage(imgMiniThumbnail, playingItem.getPath());
                TextView txtMiniTitle = mediaPlayer.txtMiniTitle;
                FileUtils fileUtils = FileUtils.INSTANCE;
                String path = playingItem.getPath();
                fileUtils.getClass();
                txtMiniTitle.setText(FileUtils.INSTANCE.getFileName(path));
                ViewUtils.setOnSingleClick(layoutMiniPlayer, new LibraryMediaClickHandler(this, 9));
                // Media type 0 gets the full video controls; any other type gets only a stop
                // button.
                if (playingItem.getMediaType() == 0) {
                    txtMiniTime.setVisibility(View.VISIBLE);
                    seekbarController.setVisibility(View.VISIBLE);
                    seekbarController.setEnabled(false);
                    icMiniPlayPause.setVisibility(View.VISIBLE);
                    icMiniStop.setVisibility(View.GONE);
                    icMiniPlayPause.setImageResource(playingState ? R.drawable.ic_pause_mini : R.drawable.ic_play_mini);
                    // Example: a returned duration of 0 with an item duration of 90000 gives a
                    // seek bar max of 90000; both values are cast from long to int.
                    if (playingDuration <= 0L) {
                        playingDuration = playingItem.getDuration();
                    }
                    // The seek bar is disabled, so it only displays progress and cannot be
                    // dragged.
                    seekbarController.setMax((int) playingDuration);
                    seekbarController.setProgress((int) playingPosition);
                    getNetworkTool().getClass();
                    Object[] timeArgs = new Object[2];
                    timeArgs[0] = FileUtils.INSTANCE.formatDuration(playingPosition);
                    getNetworkTool().getClass();
                    timeArgs[1] = FileUtils.INSTANCE.formatDuration(playingDuration);
                    txtMiniTime.setText(getString(R.string.mini_player_time_format, timeArgs));
                    // The previous subscription is cancelled before a new one is made, so only one
                    // listener updates the play/pause state.
                    ServiceSubscription playStateSubscriptionLocal = this.playStateSubscription;
                    if (playStateSubscriptionLocal != null) {
                        playStateSubscriptionLocal.unsubscribe();
                    }
                    this.playStateSubscription = null;
                    MediaControl controlLocal = this.mediaControl;
                    ServiceSubscription sub = controlLocal != null ? controlLocal.subscribePlayState(new PlayStateListener2(this)) : null;
                    this.playStateSubscription = sub;
                    // Pending callbacks are removed and a fresh main-looper handler made before
                    // startProgressUpdates, so two progress loops never run at once.
                    Handler progressHandlerLocal = this.progressHandler;
                    if (progressHandlerLocal != null) {
                        progressHandlerLocal.removeCallbacksAndMessages(null);
                    }
                    this.progressHandler = new Handler(Looper.getMainLooper());
                    startProgressUpdates(playingDuration);
                    // The play/pause button gets the binding and duration it needs to update the
                    // mini player.
                    ViewUtils.setOnSingleClick(icMiniPlayPause, new SeekCallback(this, mediaPlayer, playingDuration, 1));
                    return;
                }
                txtMiniTime.setVisibility(View.GONE);
                seekbarController.setVisibility(View.GONE);
                icMiniPlayPause.setVisibility(View.GONE);
                icMiniStop.setVisibility(View.VISIBLE);
                ViewUtils.setOnSingleClick(icMiniStop, new LibraryMediaClickHandler(this, 11));
                return;
            }
            hideMiniPlayer();
            return;
        }
        // -132 hides the mini player and, with a network only, refreshes devices, closes open
        // sheets and shows a CastDialog whose confirm action is a ClickListener.
        if (resultCode == -132) {
            hideMiniPlayer();
            getPermissionHelper().getClass();
            if (NetworkChecker.hasNetwork(this)) {
                BaseCastActivity.refreshDevices(this);
                LoadingDialog dialog = bottomSheetDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                BaseDialogFragment openConnectDialog = connectDialog;
                if (openConnectDialog != null) {
                    openConnectDialog.dismissWithAnimation();
                }
                CastDialog castDialog = new CastDialog((Context) this);
                loadingDialog = castDialog;
                castDialog.setOnConfirm(new ClickListener(this, 11));
                castDialog.show();
            }
        } else if (resultCode == -104) {
            hideMiniPlayer();
        }
    }

    @Override
    public final void onDestroy() {
        // Media is disconnected only when there is no application object or ads are not allowed
        // there, and the application is absent or not casting.
        ScreenCastApplication application = castApplication;
        if (application == null || !application.isAdAllowed()) {
            ScreenCastApplication application1 = castApplication;
            if (application1 == null || !application1.isCasting) {
                disconnectMedia();
            }
        }
        // Ads are released, the mini player cleared and the handler dropped before the base class
        // is destroyed.
        AdManager.releaseAll();
        hideMiniPlayer();
        this.progressHandler = null;
        EcoBannerAdView bannerAdViewLocal = this.bannerAdView;
        if (bannerAdViewLocal != null) {
            bannerAdViewLocal.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        updateCastIcon();
        // Purchasers and users with an IAP plan never see the ad layout; others see it unless a
        // ready connect dialog is open, when it is hidden with an animation.
        if (!BaseCastActivity.isPurchased() && !isIapPlanEnabled()) {
            CastDialogFragment dialog = connectDialog;
            if (dialog != null && dialog.isDialogReady()) {
                RelativeLayout layoutAds = ((LibraryMediaBinding) getBinding()).layoutAds;
                ViewUtils.hideAnimated(layoutAds);
            } else {
                View layoutAds = ((LibraryMediaBinding) getBinding()).layoutAds;
                // 0 and 8 are View.VISIBLE and View.GONE.
                layoutAds.setVisibility(0);
            }
        } else {
            View layoutAds = ((LibraryMediaBinding) getBinding()).layoutAds;
            layoutAds.setVisibility(8);
        }
        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fullscreen is reapplied each time the window regains focus.
        if (hasFocus) {
            setupFullscreen(this, false);
        }
    }

    @Override
    public final void setupListeners() {
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.getBoolean("CAN_SHOW_PW_IAP_PLAN", false);
        }
        BaseBundle extras1 = getIntent().getExtras();
        // showAds defaults to false when the extra or the extras bundle is missing.
        this.showAds = extras1 != null ? extras1.getBoolean("CAN_SHOW_ADS", false) : false;
        // The lazily created media list is emptied before observing, so the first LiveData
        // delivery fills an empty list.
        getMediaList().clear();
        ObservableData mediaData = getViewModel().getMediaData();
        LibraryMediaClickHandler handler = new LibraryMediaClickHandler(this, 7);
        mediaData.observe(this, new LiveDataObserver(handler, 1));
        ObservableData folderData = getViewModel().getFolderData();
        LibraryMediaClickHandler folderHandler = new LibraryMediaClickHandler(this, 8);
        folderData.observe(this, new LiveDataObserver(folderHandler, 1));
    }

    /**
     * Example: items of types [0, 1, 0] give [1] on tab 2 and [0, 0] on tab 1; any other tab value
     * keeps all three.
     */
    public final void filterMediaByTab(List allMediaInFolder) {
        ArrayList list;
        int i = this.selectedTab;
        if (i == 1) {
            if (Analytics.secondaryInstance == null) {
                Analytics.secondaryInstance = new Analytics(2);
            }
            Analytics analytics = Analytics.secondaryInstance;
            analytics.logEvent("LibraryScr_VideoTab_Clicked");
            list = new ArrayList<>();
            Iterator iterator = allMediaInFolder.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (((MediaItem2) item).getMediaType() == 0) {
                    list.add(item);
                }
            }
            allMediaInFolder = list;
        } else if (i != 2) {
            if (Analytics.secondaryInstance == null) {
                Analytics.secondaryInstance = new Analytics(2);
            }
            Analytics analytics = Analytics.secondaryInstance;
            analytics.logEvent("LibraryScr_AllTab_Clicked");
        } else {
            if (Analytics.secondaryInstance == null) {
                Analytics.secondaryInstance = new Analytics(2);
            }
            Analytics analytics = Analytics.secondaryInstance;
            analytics.logEvent("LibraryScr_PhotoTab_Clicked");
            list = new ArrayList<>();
            Iterator iterator = allMediaInFolder.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (((MediaItem2) item).getMediaType() == 1) {
                    list.add(item);
                }
            }
            allMediaInFolder = list;
        }
        // A new ArrayList copy is passed to updateData rather than the filtered list itself.
        LibraryAdapter adapter = this.mediaAdapter;
        if (adapter != null) {
            ArrayList filteredList = new ArrayList(allMediaInFolder);
            RecyclerView rclMedia = ((LibraryMediaBinding) getBinding()).mediaList;
            adapter.updateData(filteredList, rclMedia);
        }
        ((LibraryMediaBinding) getBinding()).emptyLayout.setVisibility(allMediaInFolder.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Cleans up the casting state and refreshes the device list.
     */
    @Override
    public final void onCastStopped() {
        stopCastingCleanup();
        BaseCastActivity.refreshDevices(this);
    }

    @Override
    public final void setupViews() {
        // Back presses go through BackPressCallback variant 8, registered with this activity as
        // lifecycle owner.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 8));
        AppCompatTextView icAddSelectFileAllow = ((LibraryMediaBinding) getBinding()).icAddSelectFileAllow;
        attachTouchListenerAlt(icAddSelectFileAllow, new ClickListener(this, 0));
        AppCompatImageView icBack = ((LibraryMediaBinding) getBinding()).backButton;
        attachTouchListenerAlt(icBack, new ClickListener(this, 1));
        AppCompatTextView txtNameFolder = ((LibraryMediaBinding) getBinding()).txtNameFolder;
        ViewUtils.setOnSingleClick(txtNameFolder, new LibraryMediaClickHandler(this, 0));
        AppCompatImageView icMore = ((LibraryMediaBinding) getBinding()).moreButton;
        ViewUtils.setOnSingleClick(icMore, new LibraryMediaClickHandler(this, 1));
        FrameLayout layoutRclFolder = ((LibraryMediaBinding) getBinding()).layoutRclFolder;
        ViewUtils.setOnSingleClick(layoutRclFolder, new LibraryMediaClickHandler(this, 2));
        // Adapters get click targets only if setupData has already created them.
        LibraryAdapter folderAdapterLocal = this.folderAdapter;
        if (folderAdapterLocal != null) {
            folderAdapterLocal.setTarget(new LibraryMediaClickHandler(this, 3));
        }
        AppCompatImageView icCast = ((LibraryMediaBinding) getBinding()).icCast;
        attachTouchListenerAlt(icCast, new ClickListener(this, 2));
        LibraryAdapter mediaAdapterLocal = this.mediaAdapter;
        if (mediaAdapterLocal != null) {
            mediaAdapterLocal.setTarget(new LibraryMediaClickHandler(this, 4));
        }
    }

    /**
     * The lazy holder is stored as Object and cast back to kotlin.Lazy on each call.
     */
    public final MediaViewModel getViewModel() {
        return (MediaViewModel) ((kotlin.Lazy) this.viewModelLazy).getValue();
    }

    /**
     * After a connection the cast icon is set to connected and any connect dialog dismissed before
     * choosing what to do next.
     */
    @Override
    public final void showConnectedState() {
        ((LibraryMediaBinding) getBinding()).icCast.setImageResource(R.drawable.ic_cast_connected);
        BaseDialogFragment baseDialogFragment = connectDialog;
        if (baseDialogFragment != null) {
            baseDialogFragment.dismissWithAnimation();
        }
        // The streaming flag makes the connect continue straight into a cast of currentList, or
        // the load-failed message when that list is empty.
        if (isStreamingFlagSet()) {
            setPlayFlag(false);
            if (!this.currentList.isEmpty()) {
                showAdThenCast(this.selectedIndex, this.currentList, false);
                return;
            }
            runPlayerTask(getString(R.string.load_failed));
            return;
        }
        // A cast left pending with a saved choice resumes for purchasers and goes through the
        // paywall otherwise.
        if (this.pendingCast && this.savedPosition != null && this.mediaList != null) {
            if (BaseCastActivity.isPurchased()) {
                resumeCasting();
                return;
            }
            startPaywallFlow();
            return;
        }
        // A plain connect with nothing pending opens the connect-success paywall.
        openConnectSuccessPaywall();
    }

    @Override
    public final void setupData() {
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
        }
        Analytics analytics = Analytics.secondaryInstance;
        analytics.logEvent("LibraryScr_Show");
        AppCompatImageView loading = ((LibraryMediaBinding) getBinding()).loading;
        ViewUtils.startRotation(loading, 1000L);
        setupFullscreen(this, false);
        View layoutTitle = ((LibraryMediaBinding) getBinding()).toolbarLayout;
        margeTopViewHeightStatusBar(layoutTitle);
        TabLayout tabLayout = ((LibraryMediaBinding) getBinding()).tabs;
        // Tabs are added in the order All, Videos, Photos, so their positions are 0, 1 and 2.
        TabLayout.Tab allTab = ((LibraryMediaBinding) getBinding()).tabs.newTab();
        allTab.setText(R.string.all);
        tabLayout.addTab(allTab);
        TabLayout.Tab videosTab = ((LibraryMediaBinding) getBinding()).tabs.newTab();
        videosTab.setText(R.string.videos);
        tabLayout.addTab(videosTab);
        TabLayout.Tab photosTab = ((LibraryMediaBinding) getBinding()).tabs.newTab();
        photosTab.setText(R.string.photos);
        tabLayout.addTab(photosTab);
        ((LibraryMediaBinding) getBinding()).tabs.addOnTabSelectedListener(new PageSelectedListener(this, 0));
        // Both adapters wrap the lazily created lists, so clearing or filling those lists changes
        // what the adapters hold.
        this.mediaAdapter = new LibraryAdapter(this, getMediaList());
        this.folderAdapter = new LibraryAdapter(this, getFolderList());
        ((LibraryMediaBinding) getBinding()).mediaList.setAdapter(this.mediaAdapter);
        ((LibraryMediaBinding) getBinding()).folderList.setAdapter(this.folderAdapter);
        RecyclerView rclMedia = ((LibraryMediaBinding) getBinding()).mediaList;
        RecyclerView.ItemAnimator mediaAnim = rclMedia.getItemAnimator();
        // Turning off change animations keeps item updates from being animated in either list.
        if (mediaAnim != null && mediaAnim instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mediaAnim).setSupportsChangeAnimations(false);
        }
        RecyclerView rclFolder = ((LibraryMediaBinding) getBinding()).folderList;
        RecyclerView.ItemAnimator folderAnim = rclFolder.getItemAnimator();
        if (folderAnim != null && folderAnim instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) folderAnim).setSupportsChangeAnimations(false);
        }
        // Overscroll is turned off only below API 31.
        if (Build.VERSION.SDK_INT < 31) {
            ((LibraryMediaBinding) getBinding()).mediaList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            ((LibraryMediaBinding) getBinding()).folderList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Banner loading and forcing showAds on both apply only when no IAP plan is enabled.
        if (!isIapPlanEnabled()) {
            loadBannerAds();
        }
        if (!isIapPlanEnabled()) {
            this.showAds = true;
        }
        // Non-purchasers preload an interstitial when a network exists; otherwise pendingAdLoad
        // makes onTimerTick retry.
        if (!BaseCastActivity.isPurchased()) {
            getPermissionHelper().getClass();
            if (NetworkChecker.hasNetwork(this)) {
                pendingAdLoad = false;
                String adId = BaseCastActivity.isContinueWithAds() ? "YOUR_INTERSTITIAL_AD_UNIT_ID_1" : "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
                loadInterstitialAd(adId);
                return;
            }
            pendingAdLoad = true;
        }
    }

    /**
     * The unchecked cast trusts the lazy factory to create a list.
     */
    public final List<FolderItem> getFolderList() {
        return (List) this.folderListLazy.getValue();
    }

    public final ArrayList getMediaList() {
        return (ArrayList) this.mediaListLazy.getValue();
    }

    /**
     * When an ad will show, the arguments are stored in fields and the cast waits for
     * onAdsDismissed; otherwise the cast screen opens at once.
     */
    public final void showAdThenCast(int index, ArrayList list, boolean openChannel) {
        if (this.showAds && !BaseCastActivity.isPurchased()) {
            this.pendingLoad = true;
            this.currentList = list;
            this.selectedIndex = index;
            this.openChannel = openChannel;
            getMediaHelper().showAd(new LibraryMediaClickHandler(this, 5));
            return;
        }
        openCastScreen(index, list, openChannel);
    }

    @Override
    public final void onDeviceUpdated(ConnectableDevice device, ChangeType changeType) {
    }

    public final void updateAddMoreVisibility() {
        // On API 34 and up the add-more layout shows only when neither full media nor storage
        // permission is granted but partial access is; below 34 it stays hidden.
        if (Build.VERSION.SDK_INT >= 34) {
            NetworkChecker checker = getPermissionHelper();
            String[] mediaPermissions = {"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"};
            checker.getClass();
            boolean hasMedia = NetworkChecker.hasPermissions(this, mediaPermissions);
            NetworkChecker storageChecker = getPermissionHelper();
            String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE"};
            storageChecker.getClass();
            boolean hasStorage = NetworkChecker.hasPermissions(this, storagePermissions);
            boolean shouldShow;
            if (!hasMedia && !hasStorage) {
                getPermissionHelper().getClass();
                shouldShow = NetworkChecker.hasPartialAccess(this);
            } else {
                shouldShow = false;
            }
            ((LibraryMediaBinding) getBinding()).layoutAddMore.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
            return;
        }
        ((LibraryMediaBinding) getBinding()).layoutAddMore.setVisibility(View.GONE);
    }

    /**
     * Runs only while pendingCast is set and both savedPosition and mediaList exist; clearing
     * pendingCast first stops a second run for the same choice.
     */
    public final void resumeCasting() {
        if (this.pendingCast) {
            Integer positionLocal = this.savedPosition;
            if (positionLocal != null && this.mediaList != null) {
                int index = 0;
                this.pendingCast = false;
                String nameLocal = this.savedName;
                // With a saved path, the search runs over the library list from getMediaList, not
                // the saved mediaList; example: the path at position 4 there gives selectedIndex
                // 4.
                if (nameLocal != null) {
                    Iterator iterator = getMediaList().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (Objects.equals(((MediaItem2) iterator.next()).getPath(), nameLocal)) {
                            break;
                        }
                        index++;
                    }
                    if (index >= 0) {
                        this.selectedIndex = index;
                        ArrayList list = this.currentList = getMediaList();
                        this.selectedName = nameLocal;
                        castToDevice(this.selectedIndex, list);
                        return;
                    }
                    // A saved path no longer in the library gives the load-failed message and no
                    // cast.
                    runPlayerTask(getString(R.string.load_failed));
                    return;
                }
                // Without a saved path the saved position indexes the saved list, and selectedName
                // becomes that item's path or null when the position is out of range.
                if (positionLocal != null) {
                    index = positionLocal;
                }
                this.selectedIndex = index;
                ArrayList listLocal = this.mediaList;
                if (listLocal == null) {
                    return;
                }
                this.currentList = listLocal;
                MediaItem2 item = (MediaItem2) CollectionsKt.getOrNull(listLocal, index);
                this.selectedName = item != null ? item.getPath() : null;
                castToDevice(this.selectedIndex, this.currentList);
            }
        }
    }

    /**
     * Stops progress and play-state updates and resets the cast fields to their constructor
     * defaults.
     */
    // The item's file exists: it opens in the preview screen (video or photo).
    public final void openMedia(String path, MediaItem2 item) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("PATH_VIDEO_PREVIEW", path);
        // Media type 0 counts as video, matching the Videos tab filter.
        intent.putExtra("IS_VIDEO", item.getMediaType() == 0);
        startActivity(intent, null);
    }

    // The item's file is gone since the scan: nothing opens and the load-failed message shows.
    public final void onMediaMissing(String path, MediaItem2 item) {
        runPlayerTask(getString(R.string.load_failed));
    }

    // The scan has started: the loading view shows until the album list arrives.
    public final void loadMedia() {
        ((LibraryMediaBinding) getBinding()).headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loading view shown by prepareMediaItem and by the webOS path of castToDevice.
     */
    public final void hideLoading() {
        ((LibraryMediaBinding) getBinding()).llLoadingAds.setVisibility(View.GONE);
    }

    /**
     * Called from finish, onDestroy, disconnects and several result codes; running it again only
     * repeats the same cleanup.
     */
    public final void hideMiniPlayer() {
        Handler handler = this.progressHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ServiceSubscription subscription = this.playStateSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        this.playStateSubscription = null;
        ((LibraryMediaBinding) getBinding()).bannerHolder.layoutMiniPlayer.setVisibility(View.GONE);
        this.castingItem = null;
        this.castPosition = 0L;
        this.isPlaying = true;
        this.castStarted = false;
    }

    /**
     * Stops updates like hideMiniPlayer but slides the player down over 300 ms, only when visible,
     * and leaves the cast fields as they are.
     */
    public final void animateHideMiniPlayer() {
        Handler handler = this.progressHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ServiceSubscription subscription = this.playStateSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        this.playStateSubscription = null;
        View mediaPlayer = ((LibraryMediaBinding) getBinding()).bannerHolder.layoutMiniPlayer;
        if (mediaPlayer.getVisibility() == 0) {
            // The translation equals the player's height, so the view moves fully below its own
            // position; SlideAnimationListener receives the animation events.
            Animation slideDown = new TranslateAnimation(0.0F, 0.0F, 0.0F, mediaPlayer.getHeight());
            slideDown.setDuration(300L);
            slideDown.setFillAfter(true);
            slideDown.setAnimationListener(new SlideAnimationListener(mediaPlayer, this, 2));
            mediaPlayer.startAnimation(slideDown);
        }
    }

    /**
     * With a network the BannerAdHolder path loads the banner; without one createBannerAd(true)
     * loads an EcoBannerAdView instead; purchasers get the layout hidden.
     */
    public final void loadBannerAds() {
        if (!BaseCastActivity.isPurchased()) {
            View layoutAds = ((LibraryMediaBinding) getBinding()).layoutAds;
            layoutAds.setVisibility(0);
            getPermissionHelper().getClass();
            if (NetworkChecker.hasNetwork(this)) {
                new BannerAdHolder(this, new DispatchWrapper(18, this)).load("YOUR_BANNER_AD_UNIT_ID", 0);
                return;
            }
            createBannerAd(true);
            return;
        }
        View layoutAds = ((LibraryMediaBinding) getBinding()).layoutAds;
        layoutAds.setVisibility(8);
    }

    /**
     * Builds the banner with a load listener that keeps the adaptive flag and an info callback,
     * stores it for release in onDestroy, and loads it into emptyView.
     */
    public final void createBannerAd(boolean isAdaptive) {
        EcoBannerAdView.Builder builder = new EcoBannerAdView.Builder(this);
        builder.adCode("YOUR_ECO_BANNER_AD_ID");
        builder.listener(new AdLoadCallback2(this, isAdaptive, 2));
        this.bannerAdView = builder.build();
        this.bannerAdView.setInfoAdsCallback(new AdsInfoCallback(this, 5));
        EcoBannerAdView view = this.bannerAdView;
        if (view != null) {
            RelativeLayout viewAds = ((LibraryMediaBinding) getBinding()).emptyView;
            view.load(viewAds);
        }
    }
}
