/*
 * Drives the screen that casts one video to a connected TV and controls it from the phone.
 * setupListeners reads the launch extras and takes the volume, key and media controls from the
 * connected device. setupViews subscribes to mute, volume and play-state changes and wires the
 * buttons, seek bar and bottom sheet. setupData stops any screen or audio cast still running,
 * posting a follow-up step, or else starts the video cast. finish turns resultCode into the result
 * the caller sees, and onDestroy removes the TV subscriptions, timer, banner and broadcast
 * receiver.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.ActivityCallback;
import app.core.ActivityHelper;
import app.core.ActivityResultInfo;
import app.core.Analytics;
import app.core.AppHelpers;
import app.core.AdLoadCallback2;
import app.core.AdsInfoCallback;
import app.core.BaseCastActivity;
import app.core.BaseDialogFragment;
import app.core.BroadcastHelper;
import app.core.CastUiHelper;
import app.core.ChannelSuspendLambda;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.BuildersKt;
import app.core.CastDialogFragment;
import app.core.DiscoveryRestarter;
import app.core.DismissCallback;
import app.core.IndexedCallback;
import app.core.InterstitialAdLoader;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.SimpleItemAnimator;
import app.core.LazyFactory2;
import kotlin.LazyThreadSafetyMode;
import app.core.LazyValue2;
import app.core.HolderFactory;
import app.core.ListenerHandle;
import app.core.MirrorGuideDialog;
import app.core.MuteStateListener;
import app.core.MuteSubscriptionListener;
import app.core.NavigationAction;
import app.core.NetworkChecker;
import app.core.VideoPlayStateListener;
import androidx.lifecycle.LifecycleOwnerKt;
import app.core.SeekBarListener;
import app.core.SessionManager;
import app.core.SheetCallback;
import app.core.SubscriptionEntry;
import app.core.SmartViewManager;
import app.core.SmartViewPlayer;
import app.core.VideoCastAction;
import app.core.VideoCastBinding;
import app.core.VideoCastCallbacks;
import app.core.CastHelper;
import app.core.VideoItem;
import androidx.viewbinding.ViewBinding;
import app.core.ViewUtils;
import app.core.VolumeListener;
import app.core.VolumeTouchListener;
import app.core.InterstitialCallback;
import app.core.ChangeType;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;
import com.obrinex.ads.banner.EcoBannerAdView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class VideoCastActivity extends BaseCastActivity {
    public ActivityResultInfo playbackHolder;
    /**
     * Cancelled and set back to null in onDestroy.
     */
    public CountDownTimer hideTimer;

    /**
     * Holds one SubscriptionEntry per TV subscription that addSubscription accepted; onDestroy
     * removes each one and then clears the list.
     */
    public final ArrayList subscriptions;

    public long lastSeekTime;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Read by finish(): -132 after a disconnect and -1211112 when no video was passed are
     * forwarded, -1211 is checked against elapsed time, and any other value sets no result.
     */
    public int resultCode;
    public boolean isMuted;
    public boolean isLoading;

    /**
     * Set once the video reaches its end in onPlaybackFinished.
     */
    public boolean isFinished;
    /**
     * Elapsed-realtime timestamp taken at the end of setupListeners; finish() measures its 30 s
     * window from it.
     */
    public long startTime;
    public MirrorGuideDialog pickFileLauncher;

    public String selectLabel;
    public MirrorGuideDialog deviceLauncher;
    public MirrorGuideDialog settingsLauncher;
    public float progressFraction;
    public boolean isMirroring;
    public int retryCount;
    public boolean isPaused2;
    public FFmpegSession ffmpegSession;
    public boolean isSeeking;
    /**
     * REPEAT_QUEUE by default; setupListeners switches it to REPEAT_ONE for a single online video.
     */
    public String repeatMode;
    public static final int RESULT_NONE = -1;
    public final IndexedCallback optionsCallback;
    /**
     * The video from the VIDEO_ONLINE extra; when it is null, stopActiveCast shows an error and
     * finishes instead of casting.
     */
    public VideoItem videoItem;
    public VideoItem pendingVideo;
    /**
     * Stays true when the intent has no extras at all; with extras but no IS_FROM_WEB_ONLINE key,
     * setupListeners sets it to false.
     */
    public boolean isWebOnline;
    public boolean isOpenChannel;
    public boolean isFromIpTv;
    public boolean isReady;
    // The rate prompt shows at most once per screen (CastHelper).
    public boolean rateShown;
    // Whether the rate prompt waits before it shows: read once, purchased users wait.
    public final LazyValue2 showRateDelayed = new LazyValue2(new HolderFactory(11));
    public final ActivityCallback activityCallback;
    public EcoBannerAdView bannerAdView;
    /**
     * The coroutine launched by updateScreenLock(true); resetPendingJob cancels it and sets it
     * back to null.
     */
    public Job scheduledJob;

    /**
     * Supplies the Handler returned by getMainHandler; finish, onDestroy and onPlaybackFinished
     * drop every callback and message posted to it.
     */
    public final LazyValue2 handlerHolder;

    public final Object lazyHelper;

    public final LazyValue2 lazyCastRecorder;

    public final Object lazyDispatcher;

    public final LazyValue2 lazyScope;

    public final LazyValue2 lazyDeviceList;

    public final LazyValue2 lazyAdListener;

    /**
     * Receiver registered for the local BROADCAST_ACTION in onStart and unregistered in both
     * finish and onDestroy.
     */
    public final LazyValue2 castReceiver;

    public String statusText;

    /**
     * Set in setupListeners; null when no device is connected or it lacks the capability, and
     * every use here checks for that.
     */
    public VolumeControl volumeControl;
    public KeyControl keyControl;

    /**
     * Only wraps factories for the helpers and sets defaults; the device controls and launch
     * extras are read later, in setupListeners.
     */
    public VideoCastActivity() {
        LazyFactory2 helperFactory = new LazyFactory2(this, 0);
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.lazyHelper = AppHelpers.createStrategy(lazyMode, helperFactory);
        VideoCastAction recorderAction = new VideoCastAction(this, 0);
        this.lazyCastRecorder = new LazyValue2(recorderAction);
        this.lazyDispatcher = AppHelpers.createStrategy(lazyMode, new LazyFactory2(this, 1));
        this.handlerHolder = new LazyValue2(new DismissCallback(5));
        this.lazyScope = new LazyValue2(new VideoCastAction(this, 13));
        this.repeatMode = "REPEAT_QUEUE";
        this.lazyDeviceList = new LazyValue2(new DismissCallback(6));
        this.lazyAdListener = new LazyValue2(new VideoCastAction(this, 20));
        // Matches the value setupListeners uses when the intent carries no extras.
        this.isWebOnline = true;
        this.castReceiver = new LazyValue2(new VideoCastAction(this, 21));
        // No result until a path sets one of the codes finish() handles.
        this.resultCode = RESULT_NONE;
        this.statusText = "";
        this.subscriptions = new ArrayList();
        this.selectLabel = "Select";
        IndexedCallback indexedCallback = new IndexedCallback(4, this);
        this.optionsCallback = indexedCallback;
        ActivityCallback callback = new ActivityCallback(2, this);
        this.activityCallback = callback;
    }

    @Override
    public final void setupContent() {
    }

    /**
     * Runs the service status check first; showAdOrBanner runs only while isStopping is set, and
     * VideoCastAction 17 is posted 2500 ms later on every tick, whichever branch was taken.
     */
    @Override
    public final void onTimerTick() {
        this.checkServiceStatus();
        if (this.isStopping) {
            this.showAdOrBanner();
        }

        this.runDelayed(2500L, new VideoCastAction(this, 17));
    }

    @Override
    public final void finish() {
        // Pending posted work is dropped first, so no delayed step posted there runs after the
        // screen starts closing.
        this.getMainHandler().removeCallbacksAndMessages(null);
        this.getCastHelper().reset();
        // The Smart View player of the TV, if one is bound, stops with the screen.
        SmartViewPlayer player = SmartViewManager.getInstance() != null ? SmartViewManager.getInstance().getPlayer() : null;
        if (player != null) {
            player.stop();
        }
        // Only three codes set a result. -132 and -1211112 pass through unchanged; -1211 becomes
        // -104 once 30000 ms have passed since startTime. Example: startTime 1000 and now 32000
        // give 31000 ≥ 30000, so -104; now 20000 gives 19000, so -1211 stays. RESULT_NONE and any
        // other value lead to no setResult call.
        int code = this.resultCode;
        if (code != -132) {
            if (code != -1211112) {
                if (code == -1211) {
                    long now = SystemClock.elapsedRealtime();
                    long started = this.startTime;
                    if (now - started >= 30000L) {
                        this.setResult(-104);
                    } else {
                        this.setResult(this.resultCode);
                    }
                }
            } else {
                this.setResult(code);
            }
        } else {
            this.setResult(code);
        }

        // Unregistered here as well as in onDestroy, so broadcasts stop as soon as the screen
        // begins to finish.
        BroadcastReceiver receiver = (BroadcastReceiver) this.castReceiver.getValue();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.finish();
    }

    @Override
    public final void showAdsLayout() {
        // Purchased users never get the ad area shown; hideAdsLayout applies the same check before
        // hiding it.
        if (!BaseCastActivity.isPurchased()) {
            ViewUtils.show(((VideoCastBinding) this.getBinding()).layoutAds);
        }

    }

    /**
     * Resets the cast helper, then finishes with -132, which finish() forwards unchanged as the
     * result.
     */
    @Override
    public final void onDeviceDisconnected() {
        this.getCastHelper().reset();
        this.resultCode = -132;
        this.finish();
    }

    /**
     * Only inflates the layout; the views are wired later, in setupViews.
     */
    @Override
    public final ViewBinding createBinding() {
        VideoCastBinding binding = VideoCastBinding.inflate(LayoutInflater.from(this));
        return binding;
    }

    @Override
    public final void hideAdsLayout() {
        if (!BaseCastActivity.isPurchased()) {
            ViewUtils.hide(((VideoCastBinding) this.getBinding()).layoutAds);
        }

    }

    /**
     * Cancels the screen-lock coroutine if there is one, forgets it, and makes the need-help
     * layout invisible, which keeps its space in the layout.
     */
    public final void resetPendingJob() {
        Job job = this.scheduledJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }

        this.scheduledJob = null;
        ViewUtils.invisible(((VideoCastBinding) this.getBinding()).layoutNeedHelp);
    }

    /**
     * Picks the connected or disconnected cast icon from canShowAds(), the same check onResume
     * uses to close the screen.
     */
    public final void updateCastIcon() {
        if (this.canShowAds()) {
            ((VideoCastBinding) this.getBinding()).icCasting.setImageResource(R.drawable.ic_cast_connected);
        } else {
            ((VideoCastBinding) this.getBinding()).icCasting.setImageResource(R.drawable.ic_cast_disconnected);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Only request code 1143342234 answered with 8998 triggers the audio permission request;
        // every other result goes only to the base class call above.
        if (requestCode == 1143342234 && responseCode == 8998) {
            CastHelper.requestAudioPermission(this);
        }

    }

    @Override
    public final void onDestroy() {
        // Teardown order: cast session, banner, hide timer, posted handler work, TV subscriptions,
        // then the receiver, before the base class runs.
        CastHelper.cancelSession(this);
        EcoBannerAdView adView = this.bannerAdView;
        if (adView != null) {
            adView.release();
        }

        CountDownTimer timer = this.hideTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.hideTimer = null;
        this.getMainHandler().removeCallbacksAndMessages(null);
        // Each stored entry is removed on its own: a throw from one is logged and the loop goes on
        // with the rest, then the list is emptied.
        ArrayList handles = this.subscriptions;
        for (ListenerHandle handle : (ArrayList<ListenerHandle>) handles) {
            try {
                handle.remove();
            } catch (Throwable error) {
                Log.w("VideoCastActivity", "g\u1ee1 listener TV l\u1ed7i", error);
            }
        }

        handles.clear();
        LocalBroadcastManager.getInstance(this).unregisterReceiver((BroadcastReceiver) this.castReceiver.getValue());
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.updateCastIcon();
        // Visibility 8 is GONE and 0 is VISIBLE; purchased users lose both the ad area and the
        // purchase button.
        if (BaseCastActivity.isPurchased()) {
            ((VideoCastBinding) this.getBinding()).layoutAds.setVisibility(8);
            ((VideoCastBinding) this.getBinding()).btnIap.setVisibility(8);
        } else {
            ((VideoCastBinding) this.getBinding()).btnIap.setVisibility(0);
            CastDialogFragment dialog = this.connectDialog;
            // While the connect dialog reports that it is ready, the ad area stays hidden;
            // otherwise it is shown.
            if (dialog != null && dialog.isDialogReady()) {
                ViewUtils.hide(((VideoCastBinding) this.getBinding()).layoutAds);
            } else {
                ((VideoCastBinding) this.getBinding()).layoutAds.setVisibility(0);
            }
        }

        // Runs after the views are updated; when canShowAds() is false, the screen goes through
        // onDeviceDisconnected and finishes with -132.
        if (!this.canShowAds()) {
            this.onDeviceDisconnected();
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Unregistering first keeps a single registration across repeated onStart calls, because
        // LocalBroadcastManager records each registerReceiver call separately.
        LocalBroadcastManager broadcastHelper = LocalBroadcastManager.getInstance(this);
        BroadcastReceiver receiver = (BroadcastReceiver) this.castReceiver.getValue();
        broadcastHelper.unregisterReceiver(receiver);
        broadcastHelper.registerReceiver(receiver, new IntentFilter("BROADCAST_ACTION"));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fullscreen is reapplied each time the window regains focus, not only once in setupData.
        if (hasFocus) {
            setupFullscreen(this, false);
        }

    }

    @Override
    public final void setupListeners() {
        ScreenCastApplication application = this.castApplication;
        if (application != null) {
            application.adsEnabled = true;
        }

        // With no bundle the defaults are no video, web-online true, and channel and IP-TV false.
        // With a bundle, missing keys give false, so IS_FROM_WEB_ONLINE must be present for the
        // online path.
        Bundle extras = this.getIntent().getExtras();
        MediaControl control = null;
        VideoItem item;
        if (extras != null) {
            item = (VideoItem) extras.getParcelable("VIDEO_ONLINE");
        } else {
            item = null;
        }

        this.videoItem = item;
        boolean fromWebOnline;
        if (extras != null) {
            fromWebOnline = extras.getBoolean("IS_FROM_WEB_ONLINE", false);
        } else {
            fromWebOnline = true;
        }

        this.isWebOnline = fromWebOnline;
        boolean openChannel;
        if (extras != null) {
            openChannel = extras.getBoolean("IS_OPEN_CHANNEL", false);
        } else {
            openChannel = false;
        }

        this.isOpenChannel = openChannel;
        if (extras != null) {
            extras.getInt("CURRENT_POSITION", 0);
        }

        boolean fromIpTv;
        if (extras != null) {
            fromIpTv = extras.getBoolean("IS_FROM_IP_TV", false);
        } else {
            fromIpTv = false;
        }

        this.isFromIpTv = fromIpTv;
        if (!this.isWebOnline) {
            // the queue list is never initialized, so this path always fails
            Intrinsics.throwUninitializedPropertyAccessException("listQueue");
            throw null;
        }

        // The connected device is looked up once per capability; getCapability returns null when
        // the device does not support it, which leaves the matching control null.
        ConnectableDevice connectableDevice = this.getConnectedDevice();
        VolumeControl volume = null;
        if (connectableDevice != null) {
            VolumeControl volumeCapability = connectableDevice.getCapability(VolumeControl.class);
            if (volumeCapability != null) {
                volume = volumeCapability.getVolumeControl();
            }
        }

        this.volumeControl = volume;
        ConnectableDevice keyDevice = this.getConnectedDevice();
        KeyControl keys = null;
        if (keyDevice != null) {
            KeyControl keyCapability = keyDevice.getCapability(KeyControl.class);
            if (keyCapability != null) {
                keys = keyCapability.getKeyControl();
            }
        }

        this.keyControl = keys;
        ConnectableDevice device = this.getConnectedDevice();
        if (device != null) {
            MediaControl deviceCapability = device.getCapability(MediaControl.class);
            if (deviceCapability != null) {
                control = deviceCapability.getMediaControl();
            }
        }

        this.mediaControl = control;
        // A single online video repeats itself rather than moving through a queue.
        if (this.isWebOnline) {
            this.repeatMode = "REPEAT_ONE";
        }

        // Start of the 30 s window that finish() measures for code -1211.
        this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Unpurchased users get VISIBLE, or INVISIBLE (4, space kept), from the flag; purchased users
     * always get GONE, whatever the flag says.
     */
    public final void setPlayerVisible(boolean visible) {
        if (!BaseCastActivity.isPurchased()) {
            ((VideoCastBinding) this.getBinding()).layoutAds.setVisibility(visible ? 0 : 4);
        } else {
            ((VideoCastBinding) this.getBinding()).layoutAds.setVisibility(8);
        }

    }

    @Override
    public final void onStopRequested() {
        // Flushes analytics, relaunches discovery and disconnects before finishing; RESULT_NONE
        // means the caller gets no result from finish().
        Analytics.flushEvents();
        this.getAdHelper().getClass();
        DiscoveryRestarter.launchRestartTask();
        this.disconnectAll();
        this.resultCode = RESULT_NONE;
        this.finish();
    }

    @Override
    public final void setupViews() {
        VideoCastBinding binding = (VideoCastBinding) this.getBinding();
        ViewUtils.setOnClick(binding.layoutWarningRokuChannel, new VideoCastCallbacks(this, 6));
        this.attachTouchListenerAlt(binding.btnIap, new VideoCastAction(this, 5));
        ViewUtils.setOnClick(binding.layoutNeedHelp, new VideoCastCallbacks(this, 3));
        // Each subscription is made only when its control exists; addSubscription drops a null
        // result, so a missing control adds no entry to the list.
        MuteSubscriptionListener muteListener = new MuteSubscriptionListener(this);
        VolumeControl control = this.volumeControl;
        ServiceSubscription muteSubscription;
        if (control != null) {
            muteSubscription = control.subscribeMute(muteListener);
        } else {
            muteSubscription = null;
        }

        this.addSubscription(muteSubscription, muteListener);
        VolumeListener volumeListener = new VolumeListener(this);
        VolumeControl volumeControl = this.volumeControl;
        ServiceSubscription volumeSubscription;
        if (volumeControl != null) {
            volumeSubscription = volumeControl.subscribeVolume(volumeListener);
        } else {
            volumeSubscription = null;
        }

        this.addSubscription(volumeSubscription, volumeListener);
        VideoPlayStateListener playStateListener = new VideoPlayStateListener(this);
        MediaControl mediaControl = this.mediaControl;
        ServiceSubscription playStateSubscription;
        if (mediaControl != null) {
            playStateSubscription = mediaControl.subscribePlayState(playStateListener);
        } else {
            playStateSubscription = null;
        }

        this.addSubscription(playStateSubscription, playStateListener);
        // bottomSheet.first is the view the sheet behaviour is taken from; the behaviour is kept
        // in bottomSheetBehavior.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((ConstraintLayout) ((VideoCastBinding) this.getBinding()).bottomSheet.first);
        SheetCallback callback = new SheetCallback(this, 2);
        // replaces every existing sheet callback with this one
        behavior.setBottomSheetCallback(callback);
        this.bottomSheetBehavior = behavior;
        this.attachTouchListenerAlt(binding.icFwd, new VideoCastAction(this, 6));
        this.attachTouchListenerAlt(binding.icRev, new VideoCastAction(this, 7));
        binding.icVolumeUp.setOnTouchListener(new VolumeTouchListener(this, 0));
        binding.icVolumeDown.setOnTouchListener(new VolumeTouchListener(this, 1));
        this.attachTouchListenerAlt(binding.icVolume, new VideoCastAction(this, 8));
        this.attachTouchListenerAlt(binding.icStop, new VideoCastAction(this, 9));
        this.attachTouchListenerAlt(binding.icPlay, new VideoCastAction(this, 10));
        this.attachTouchListenerAlt(binding.icBack, new VideoCastAction(this, 24));
        this.attachTouchListenerAlt(binding.icCasting, new VideoCastAction(this, 1));
        this.attachTouchListenerAlt(binding.icRepeatMode, new VideoCastAction(this, 2));
        this.attachTouchListenerAlt(binding.icNextMedia, new VideoCastAction(this, 3));
        this.attachTouchListenerAlt(binding.icBackMedia, new VideoCastAction(this, 4));
        VideoCastBinding seekBinding = (VideoCastBinding) this.getBinding();
        ViewUtils.setOnClick(seekBinding.viewDisableSeekBar, new VideoCastCallbacks(this, 0));
        // For isRokuDevice() or isNetcastConnected(), an overlay covers the seek bar and takes its
        // taps, and no seek listener is attached; other devices get the overlay removed and a
        // SeekBarListener instead.
        if (this.isRokuDevice() || this.isNetcastConnected()) {
            seekBinding.viewDisableSeekBar.setVisibility(View.VISIBLE);
        } else {
            seekBinding.viewDisableSeekBar.setVisibility(View.GONE);
            SeekBarListener seekBarListener = new SeekBarListener(3, this);
            seekBinding.seekbarController.setOnSeekBarChangeListener(seekBarListener);
        }

        // The seek bar's own click handler is set in both cases.
        NavigationAction seekAction = new NavigationAction(23);
        ViewUtils.setOnClick(seekBinding.seekbarController, seekAction);
        AppCompatImageView closeIcon = (AppCompatImageView) ((VideoCastBinding) this.getBinding()).bottomSheet.second;
        VideoCastCallbacks closeCallbacks = new VideoCastCallbacks(this, 1);
        ViewUtils.setOnClick(closeIcon, closeCallbacks);
        ViewUtils.setOnClick(((VideoCastBinding) this.getBinding()).bgBtnSheet, new VideoCastCallbacks(this, 2));
    }

    public final Handler getMainHandler() {
        return (Handler) this.handlerHolder.getValue();
    }

    /**
     * Dismisses the connect dialog with its animation, switches to the connected icon and then
     * opens the connect-success paywall.
     */
    @Override
    public final void showConnectedState() {
        BaseDialogFragment dialog = this.connectDialog;
        if (dialog != null) {
            dialog.dismissWithAnimation();
        }

        ((VideoCastBinding) this.getBinding()).icCasting.setImageResource(R.drawable.ic_cast_connected);
        this.openConnectSuccessPaywall();
    }

    @Override
    public final void setupData() {
        // The shared Analytics instance is created on first need and reused on later calls.
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
        }

        Analytics appHelper = Analytics.secondaryInstance;
        String eventName = "VideoCastScr_Show";
        appHelper.logEvent(eventName);
        setupFullscreen(this, false);
        this.margeTopViewHeightStatusBar(((VideoCastBinding) this.getBinding()).layoutTitle);
        // Turning off change animations stops RecyclerView from cross-fading a row each time that
        // item is updated.
        RecyclerView.ItemAnimator itemAnimator = ((RecyclerView) ((VideoCastBinding) this.getBinding()).bottomSheet.fourth).getItemAnimator();
        if (itemAnimator != null && itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Any screen or audio cast still running is stopped before the video cast can begin.
        this.stopActiveCast();
        // Queue navigation, repeat and playlist controls are hidden for a single online video.
        if (this.isWebOnline) {
            ViewUtils.hide(((VideoCastBinding) this.getBinding()).icNextMedia);
            ViewUtils.hide(((VideoCastBinding) this.getBinding()).icBackMedia);
            ViewUtils.hide(((VideoCastBinding) this.getBinding()).icRepeatMode);
            ViewUtils.hide(((VideoCastBinding) this.getBinding()).icPlaylist);
        }

        // One-shot reads seed the volume and mute state; later changes arrive through the
        // subscriptions made in setupViews.
        VolumeControl control = this.volumeControl;
        if (control != null) {
            control.getVolume(new VolumeListener(this));
        }

        control = this.volumeControl;
        if (control != null) {
            control.getMute(new MuteStateListener(this));
        }

        this.showAdOrBanner();
        CastHelper.animateIapButton(this);
    }

    /**
     * Handles one of three cases per call and stops after the first one that applies.
     */
    public final void stopActiveCast() {
        ScreenCastApplication app = this.castApplication;
        if (app != null) {
            // Screen casting: ask this app's own MJPEG stream to stop, send the TV home, clear the
            // flag, and post VideoCastAction 22 after 1000 ms instead of casting now.
            if (app.isCasting) {
                Intent intent = new Intent("STREAM_MJPEG");
                Intent broadcastIntent = intent.setPackage(this.getPackageName());
                broadcastIntent.putExtra("IS_STOP_STREAMING", true);
                this.sendBroadcast(broadcastIntent);
                ConnectableDevice device = this.getConnectedDevice();
                if (device != null) {
                    KeyControl keyCapability = device.getCapability(KeyControl.class);
                    if (keyCapability != null) {
                        // Sent with no response listener, so its outcome is not checked.
                        keyCapability.home(null);
                    }
                }

                ScreenCastApplication castApp = this.castApplication;
                if (castApp != null) {
                    castApp.isCasting = false;
                }

                this.runDelayed(1000L, new VideoCastAction(this, 22));
                return;
            }

            // Audio casting: broadcast the stop, clear consentGiven, check the media player, and
            // post VideoCastAction 23 after 1000 ms.
            if (app.isAdAllowed()) {
                Intent intentx = new Intent("STOP_DIRECT_AUDIO");
                Intent broadcastIntentx = intentx.setPackage(this.getPackageName());
                this.sendBroadcast(broadcastIntentx);

                ScreenCastApplication castApp = this.castApplication;
                if (castApp != null) {
                    castApp.consentGiven = false;
                }

                ActivityHelper helper = this.getPlaybackHelper();
                ScreenCastApplication audioApp = this.castApplication;
                helper.getClass();
                CastUiHelper.checkMediaPlayer(audioApp);

                this.runDelayed(1000L, new VideoCastAction(this, 23));
                return;
            }
        }

        // An online video starts right away only when neither cast was running; without a video
        // the screen sets -1211112, shows the error and finishes.
        if (this.isWebOnline) {
            VideoItem video = this.videoItem;
            if (video != null) {
                CastHelper.startCast(this, video);
            } else {
                this.resultCode = -1211112;
                String errorText = this.getString(R.string.cast_file_to_tv_error);
                this.runPlayerTask(errorText);
                this.finish();
            }
        }
    }

    public final void showAdOrBanner() {
        // With a network, an interstitial is requested; offline, the banner is built directly with
        // showAds set to true.
        if (!BaseCastActivity.isPurchased()) {
            ((VideoCastBinding) this.getBinding()).layoutAds.setVisibility(0);
            this.getPermissionHelper().getClass();
            if (NetworkChecker.isNetworkAvailable(this)) {
                InterstitialAdLoader adLoader = new InterstitialAdLoader(this, new InterstitialCallback(29, this));
                InterstitialAdLoader.load(adLoader, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            } else {
                this.showBannerAd(true);
            }
        } else {
            ((VideoCastBinding) this.getBinding()).layoutAds.setVisibility(8);
        }
    }

    /**
     * The banner view is rebuilt on every call; the previous one is released first, and onDestroy
     * releases the latest one.
     */
    public final void showBannerAd(boolean showAds) {
        EcoBannerAdView previousAdView = this.bannerAdView;
        if (previousAdView != null) {
            previousAdView.release();
        }

        // The new view is stored before loading, so onDestroy and the next call can release it; it
        // loads into viewAds.
        EcoBannerAdView.Builder builder = new EcoBannerAdView.Builder(this);
        builder.adCode("YOUR_BANNER_AD_ID");
        // showAds is handed on to the load callback, which is the only place it is used.
        AdLoadCallback2 loadCallback = new AdLoadCallback2(this, showAds, 7);
        builder.listener(loadCallback);
        this.bannerAdView = builder.build();
        AdsInfoCallback infoCallback = new AdsInfoCallback(this, 10);
        this.bannerAdView.setInfoAdsCallback(infoCallback);
        EcoBannerAdView adView = this.bannerAdView;
        if (adView != null) {
            adView.load(((VideoCastBinding) this.getBinding()).viewAds);
        }
    }

    @Override
    public final void onDeviceUpdated(ConnectableDevice device, ChangeType changeType) {
    }

    public final void onPlaybackFinished() {
        // Pending posted work is dropped, the bar jumps to its maximum and the elapsed text copies
        // the duration text, so elapsed and total read the same at the end.
        this.isFinished = true;
        this.getMainHandler().removeCallbacksAndMessages(null);
        int totalMax = ((VideoCastBinding) this.getBinding()).seekbarController.getMax();
        ((VideoCastBinding) this.getBinding()).seekbarController.setProgress(totalMax);
        ((VideoCastBinding) this.getBinding()).icPlay.setImageResource(R.drawable.ic_play);
        CharSequence durationText = ((VideoCastBinding) this.getBinding()).txtDuration.getText();
        ((VideoCastBinding) this.getBinding()).txtRealtime.setText(durationText);
    }

    public final void updateScreenLock(boolean enabled) {
        // Both branches cancel the previous job first, so at most one screen-lock coroutine runs;
        // the new one runs in the lifecycle scope and ends with the activity.
        this.getDialogHelper().setShowing(this, enabled);
        if (enabled) {
            this.resetPendingJob();
            this.scheduledJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChannelSuspendLambda(this, null, 15));
        } else {
            this.resetPendingJob();
        }
    }

    public final void addSubscription(ServiceSubscription subscription, ResponseListener listener) {
        // Null subscriptions are ignored. Each one kept is stored with its listener and with
        // whether SessionManager had a session at the moment it was made.
        if (subscription != null) {
            SessionManager sessionManager = SessionManager.INSTANCE;
            boolean hasSession = SessionManager.hasSession();
            SubscriptionEntry entry = new SubscriptionEntry(hasSession, subscription, listener);
            ArrayList entries = this.subscriptions;
            entries.add(entry);
        }

    }
}
