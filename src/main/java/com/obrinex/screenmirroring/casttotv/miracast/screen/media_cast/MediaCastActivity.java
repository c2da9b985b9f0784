/*
 * Runs a playback screen that casts a queue of media items to a connected TV and lets the user
 * control playback from the phone. The queue arrives through a shared cache, and the device's
 * volume, key and media controls are looked up once. getQueue only works after setupListeners has
 * filled the list. setupData builds the queue list and calls stopCurrentCasting; that method
 * either stops an active screen or audio stream and schedules a delayed action, or plays the
 * current item through startPlayback. The outcome goes back to the caller as a result code, from
 * finish or finishWithCastResult, and onDestroy releases the jobs, timer, handler work and
 * subscriptions.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.AirPlayVideoStreamer;
import app.core.ActivityHelper;
import app.core.IndexedCallback;
import app.core.VolumeListener;
import app.core.CastUiHelper;
import androidx.lifecycle.LifecycleOwnerKt;
import app.core.MuteStateListener;
import app.core.BackPressCallback;
import kotlin.LazyThreadSafetyMode;
import app.core.SeekBarListener;
import app.core.MediaCastUtils;
import app.core.HolderFactory;
import app.core.MuteSubscriptionListener;
import app.core.ActivityResultInfo;
import app.core.VolumeSubscriptionListener;
import app.core.MediaPlayStateListener;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;
import app.core.CastActivityDelayJob;
import androidx.recyclerview.widget.SimpleItemAnimator;
import app.core.ChangeType;
import app.core.MediaCastBinding;
import app.core.Analytics;
import app.core.LazyFactory2;
import androidx.core.graphics.drawable.DrawableKt;
import app.core.NavigationAction;
import app.core.MirrorGuideDialog;
import app.core.TaggedHolder;
import app.core.MediaQueueAdapter;
import app.core.CastDialogFragment;
import app.core.NetworkChecker;
import app.core.ViewUtils;
import app.core.AdLoadCallback2;
import app.core.DiscoveryRestarter;
import kotlin.jvm.internal.Intrinsics;
import app.core.AdsInfoCallback;
import kotlinx.coroutines.BuildersKt;
import app.core.AppHelpers;
import app.core.SessionManager;
import app.core.TypedHolder;
import app.core.MediaItem2;
import app.core.MediaCastActionHandler;
import app.core.CastUtilsKt;
import androidx.recyclerview.widget.RecyclerView;
import app.core.ClickAction;
import app.core.VolumeButtonTouchListener;
import app.core.UiRunnable;
import app.core.BannerAdHolder;
import app.core.BaseCastActivity;
import app.core.LazyValue2;
import app.core.MediaControlImpl;
import app.core.BaseDialogFragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceSubscription;
import com.obrinex.ads.banner.EcoBannerAdView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

import java.util.List;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Activity bound to MediaCastBinding whose lifecycle hooks override BaseCastActivity. Most taps
 * and callbacks go to small handler objects that take this activity plus an integer that selects
 * the action to run.
 */
public final class MediaCastActivity extends BaseCastActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Filled in setupListeners with the items taken from the shared cache; read through getQueue,
     * which throws while this is still null.
     */
    public List listQueue;
    public KeyControl keyControl;
    public VolumeControl volumeControl;
    public boolean isCastOpened;
    public boolean isCasting;
    public boolean isBusy;
    public boolean isCastingStopped;
    public String castTitle;
    public String currentDeviceName;
    public ServiceSubscription mediaSubscription;
    private ServiceSubscription muteSubscription;
    private ServiceSubscription volumeSubscription;
    private ServiceSubscription playStateSubscription;
    public int currentPosition;
    /**
     * Sent back as the CASTING_ITEM extra by finishWithCastResult.
     */
    public MediaItem2 currentItem;
    /**
     * Outcome code read by finish(). It starts at -1, and onDestroy leaves it alone. finish passes
     * -132 and -1211112 straight to setResult, maps -1211 by elapsed time, and sets no result for
     * any other value, including -1.
     */
    public int activityResult;
    public boolean openChannel;
    public boolean resumeCasting;
    public int pendingCount;
    public CountDownTimer countDownTimer;
    public final LazyValue2 commandSender;
    /**
     * Type of the last item started while a session exists. It stays null until the first such
     * start, which is why that first start skips the wait overlay.
     */
    public Integer lastItemType;

    public boolean isInitialized;

    public volatile boolean isActive;
    public boolean isPending;

    public FFmpegSession ffmpegSession;

    public final LazyValue2 handlerLazy;
    public final LazyValue2 progressLazy;
    public final LazyValue2 stopwatchLazy;
    public final LazyValue2 connectionLazy;
    public final long bannerTimeoutMs;
    public final long fadeDelayMs;
    /**
     * Elapsed-realtime stamp taken when startPlayback shows the wait overlay; clearLoadingState
     * sets it back to 0.
     */
    public long loadingStartTime;
    public boolean isLoadingShown;
    /**
     * Delay job tied to the wait overlay. startPlayback cancels any previous one before launching,
     * and clearLoadingState cancels and clears it.
     */
    public Job startJob;
    /**
     * Job launched by setLoading(true); cancelPendingJob cancels it and sets it to null.
     */
    public Job loadingJob;
    public MirrorGuideDialog mirrorLauncher;
    public MirrorGuideDialog connectLauncher;
    public MirrorGuideDialog castLauncher;
    /**
     * The receiver is built lazily on first use in onStart; finish, finishWithCastResult and
     * onDestroy unregister that same instance.
     */
    public final LazyValue2 stopReceiver;
    public Job autoStopJob;
    public EcoBannerAdView bannerAdView;

    public boolean isAdShown;
    /**
     * Set by markPlaybackEnded; once true, finishWithCastResult returns no casting state.
     */
    public boolean playbackEnded;
    public ActivityResultInfo eventLogger;
    public MediaQueueAdapter queueAdapter;
    public long activityStartTime;
    public float progressFraction;
    public String defaultLabel;
    /**
     * Position reported as CASTING_POSITION when no session exists.
     */
    public long lastPosition;
    public final Object lock;
    public final Object queueLazy;
    public final IndexedCallback backPressCallback;

    /**
     * Starts one queue item. It first sets the controls for the item's type. With a session and a
     * previous start, it shows the please-wait overlay and restarts the delay job. Type-1 items
     * then go to handleMediaData; all others cancel the auto-stop job and go to playSelectedItem.
     * Example: in a session, a first type-0 item only records lastItemType = 0, and a second
     * type-0 item shows the overlay.
     */
    public final void startPlayback(MediaItem2 item) {
        updateControlsVisibility(item);
        if (SessionManager.INSTANCE.hasSession()) {
            Integer previousType = this.lastItemType;
            this.lastItemType = item.getType();
            // The overlay is skipped for the first item in a session (previousType is null) and
            // for any type-1 item.
            if (previousType != null && item.getType() != 1) {
                getDialogHelper().setShowing(this, false);
                ((MediaCastBinding) getBinding()).txtActionAds.setText(R.string.please_wait);
                ((MediaCastBinding) getBinding()).llLoadingAds.setVisibility(View.VISIBLE);
                this.loadingStartTime = SystemClock.elapsedRealtime();
                Job job = this.startJob;
                if (job != null) {
                    // Cancelling first keeps at most one overlay delay job alive at a time.
                    job.cancel((CancellationException) null);
                }
                // Launched on the lifecycle scope, so the job is also cancelled when the
                // activity's lifecycle is destroyed.
                this.startJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CastActivityDelayJob(this, null, 0));
            }
        }
        if (item.getType() == 1) {
            MediaCastUtils.handleMediaData(item, this);
            return;
        }
        // Only non-type-1 items reach here, since the type-1 branch returned above.
        cancelDelayedTask();
        CastUtilsKt.playSelectedItem(item, this);
    }

    // Timeline controls are shown only for items of type 0; the stop button only for the others.
    public final void updateControlsVisibility(MediaItem2 item) {
        int itemType = item.getType();
        boolean hasTimeline;
        if (itemType == 0) {
            hasTimeline = true;
        } else {
            hasTimeline = false;
        }

        View view = ((MediaCastBinding)this.getBinding()).seekbarController;
        int visibility;
        if (hasTimeline) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        view.setVisibility(visibility);
        view = ((MediaCastBinding)this.getBinding()).txtRealtime;
        if (hasTimeline) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        view.setVisibility(visibility);
        view = ((MediaCastBinding)this.getBinding()).txtDuration;
        if (hasTimeline) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        view.setVisibility(visibility);
        view = ((MediaCastBinding)this.getBinding()).txtDuration;
        if (hasTimeline) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        view.setVisibility(visibility);
        // The stop button is the inverse of the timeline controls: hidden for type 0 and shown for
        // every other type, while the play button is hidden for those.
        view = ((MediaCastBinding)this.getBinding()).stop;
        if (hasTimeline) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        view.setVisibility(visibility);
        view = ((MediaCastBinding)this.getBinding()).icPlay;
        if (hasTimeline) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        view.setVisibility(visibility);
    }

    /**
     * Lazily created handler. finish, finishWithCastResult, markPlaybackEnded and onDestroy remove
     * all of its pending callbacks and messages.
     */
    public final Handler getHandler() {
        return (Handler)this.handlerLazy.getValue();
    }

    /**
     * Throws when listQueue was never assigned, so setupListeners() must have run before any caller.
     */
    public final List getQueue() {
        List queue = this.listQueue;
        if (queue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listQueue");
            throw null;
        } else {
            return queue;
        }
    }

    /**
     * Reads the launch extras. IS_OPEN_CHANNEL and IS_RESUME_CASTING default to false, and
     * CURRENT_POSITION to 0, when the extras or the keys are absent. It then takes the queue from
     * the shared cache and looks up the device controls that later methods check for null.
     */
    @Override
    public final void setupListeners() {
        ScreenCastApplication application = this.castApplication;
        if (application != null) {
            // Set on the application object before the queue is checked, so it is set even when
            // the screen then closes on an empty queue.
            application.adsEnabled = true;
        }

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            MediaItem2 onlineVideo = (MediaItem2)extras.getParcelable("VIDEO_ONLINE");
        }

        boolean flag = false;
        if (extras != null) {
            flag = extras.getBoolean("IS_OPEN_CHANNEL", false);
        }

        this.openChannel = flag;
        flag = false;
        if (extras != null) {
            flag = extras.getBoolean("IS_RESUME_CASTING", false);
        }

        this.resumeCasting = flag;
        int position;
        if (extras != null) {
            position = extras.getInt("CURRENT_POSITION", 0);
        } else {
            position = 0;
        }

        this.currentPosition = position;
        // The items are taken from the cache here; finish later calls clearFields on the same
        // cache.
        this.listQueue = TaggedHolder.cache.get().takeItems();
        // For an empty queue nothing below runs, so the controls and activityStartTime are left
        // unset.
        if (this.getQueue().isEmpty()) {
            this.finish();
            return;
        }

        ((MediaItem2)this.getQueue().get(this.currentPosition)).getPath();
        boolean hasTimeline;
        // CURRENT_POSITION is used directly as an index, so it must lie within the handed-over
        // queue or get() throws.
        if (((MediaItem2)this.getQueue().get(this.currentPosition)).getType() == 0) {
            hasTimeline = true;
        } else {
            hasTimeline = false;
        }

        ((MediaCastBinding)this.getBinding()).icPlay.setVisibility(hasTimeline ? View.VISIBLE : View.GONE);
        ((MediaCastBinding)this.getBinding()).stop.setVisibility(hasTimeline ? View.GONE : View.VISIBLE);

        MediaControl control = null;
        ConnectableDevice device = this.getConnectedDevice();
        VolumeControl volumeCapability;
        // Each lookup falls back to null when there is no connected device or the capability is
        // missing.
        if (device != null && (volumeCapability = device.getCapability(VolumeControl.class)) != null) {
            this.volumeControl = volumeCapability.getVolumeControl();
        } else {
            this.volumeControl = null;
        }

        ConnectableDevice keyDevice = this.getConnectedDevice();
        KeyControl keyCapability;
        if (keyDevice != null && (keyCapability = keyDevice.getCapability(KeyControl.class)) != null) {
            this.keyControl = keyCapability.getKeyControl();
        } else {
            this.keyControl = null;
        }

        // With a session, MediaControlImpl is used instead of the device's control, and setupViews
        // subscribes to play state only when there is no session.
        if (SessionManager.INSTANCE.hasSession()) {
            control = MediaControlImpl.INSTANCE;
        } else {
            ConnectableDevice mediaDevice = this.getConnectedDevice();
            if (mediaDevice != null) {
                MediaControl mediaCapability = mediaDevice.getCapability(MediaControl.class);
                if (mediaCapability != null) {
                    control = mediaCapability.getMediaControl();
                }
            }
        }

        this.mediaControl = control;
        // Start time that finish() compares against the 30-second threshold for result -1211.
        this.activityStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * For non-purchasers, true shows the ad layout and false makes it INVISIBLE (4), which keeps
     * its space. Purchasers get GONE (8) whatever is passed.
     */
    public final void setBannerVisibility(boolean visible) {
        if (!BaseCastActivity.isPurchased()) {
            ((MediaCastBinding)this.getBinding()).layoutAds.setVisibility(visible ? 0 : 4);
            return;
        }
        ((MediaCastBinding)this.getBinding()).layoutAds.setVisibility(8);
    }

    /**
     * Wires the buttons to action handlers selected by their integer argument, adds the back-press
     * callback, and opens the mute, volume and play-state subscriptions that onDestroy cancels.
     */
    @Override
    public final void setupViews() {
        ClickAction clickAction = new ClickAction(this, 5);
        ViewUtils.setOnSingleClick(((MediaCastBinding)this.getBinding()).layoutWarningRokuChannel, clickAction);
        this.attachTouchListenerAlt(((MediaCastBinding)this.getBinding()).btnIap, new MediaCastActionHandler(this, 2));
        ViewUtils.setOnSingleClick(((MediaCastBinding)this.getBinding()).layoutNeedHelp, new ClickAction(this, 2));
        VolumeControl muteControl = this.volumeControl;
        // Mute and volume subscriptions exist only when the device reported a VolumeControl
        // capability in setupListeners().
        if (muteControl != null) {
            this.muteSubscription = muteControl.subscribeMute(new MuteSubscriptionListener(this));
        }

        VolumeControl volume = this.volumeControl;
        if (volume != null) {
            this.volumeSubscription = volume.subscribeVolume(new VolumeSubscriptionListener(this));
        }

        if (!SessionManager.INSTANCE.hasSession()) {
            MediaControl control = this.mediaControl;
            if (control != null) {
                this.playStateSubscription = control.subscribePlayState(new MediaPlayStateListener(this));
            }
        }

        this.attachTouchListenerAlt(((MediaCastBinding)this.getBinding()).icFwd, new MediaCastActionHandler(this, 3));
        this.attachTouchListenerAlt(((MediaCastBinding)this.getBinding()).icRev, new MediaCastActionHandler(this, 4));
        ((MediaCastBinding)this.getBinding()).icVolumeUp.setOnTouchListener(new VolumeButtonTouchListener(this, 0));
        ((MediaCastBinding)this.getBinding()).icVolumeDown.setOnTouchListener(new VolumeButtonTouchListener(this, 1));
        this.attachTouchListenerAlt(((MediaCastBinding)this.getBinding()).icVolume, new MediaCastActionHandler(this, 5));
        this.attachTouchListenerAlt(((MediaCastBinding)this.getBinding()).icPlay, new MediaCastActionHandler(this, 6));
        this.attachTouchListenerAlt(((MediaCastBinding)this.getBinding()).stop, new MediaCastActionHandler(this, 7));

        this.attachTouchListenerAlt(((MediaCastBinding)this.getBinding()).icBack, new MediaCastActionHandler(this, 21));

        this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 10));

        this.attachTouchListenerAlt(((MediaCastBinding)this.getBinding()).icCasting, new MediaCastActionHandler(this, 22));
        this.attachTouchListenerAlt(((MediaCastBinding)this.getBinding()).icNextMedia, new MediaCastActionHandler(this, 23));
        this.attachTouchListenerAlt(((MediaCastBinding)this.getBinding()).icBackMedia, new MediaCastActionHandler(this, 1));
        // The item click listener is set only if the adapter already exists when this runs.
        // setupData() is where the adapter is created.
        MediaQueueAdapter adapter = this.queueAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new ClickAction(this, 0));
        }

        clickAction = new ClickAction(this, 1);
        ViewUtils.setOnSingleClick(((MediaCastBinding)this.getBinding()).viewDisableSeekBar, clickAction);
        // The seek listener is attached only in this branch, so on Roku or Netcast devices this
        // method gives the seek bar no change listener.
        if (!this.isRokuDevice() && !this.isNetcastConnected()) {
            ((MediaCastBinding)this.getBinding()).viewDisableSeekBar.setVisibility(View.GONE);
            ((MediaCastBinding)this.getBinding()).seekbarController.setOnSeekBarChangeListener(new SeekBarListener(0, this));
        } else {
            // seeking is blocked on these devices
            ((MediaCastBinding)this.getBinding()).viewDisableSeekBar.setVisibility(View.VISIBLE);
        }

        // A single-click action is set on the seek bar in both branches.
        ViewUtils.setOnSingleClick(((MediaCastBinding)this.getBinding()).seekbarController, new NavigationAction(4));
    }

    // Stops any running screen or audio stream before the queue is cast.
    public final void stopCurrentCasting() {
        ScreenCastApplication application = this.castApplication;
        // When screen mirroring is active, a broadcast stops the stream, the TV receives a home
        // key, the casting flag is cleared, and action 8 is scheduled after 1000 ms. Nothing is
        // played directly in this branch.
        if (application != null && application.isCasting) {
            Intent intent = (new Intent("STREAM_MJPEG")).setPackage(this.getPackageName());
            intent.putExtra("IS_STOP_STREAMING", true);
            this.sendBroadcast(intent);

            ConnectableDevice device = this.getConnectedDevice();
            if (device != null) {
                KeyControl keyCapability = device.getCapability(KeyControl.class);
                if (keyCapability != null) {
                    keyCapability.home(null);
                }
            }
            ScreenCastApplication castApp = this.castApplication;
            if (castApp != null) {
                castApp.isCasting = false;
            }

            this.runDelayed(1000L, new MediaCastActionHandler(this, 8));
            return;
        }

        // When isAdAllowed() is true, direct audio is stopped by broadcast, the consent flag is
        // cleared, the media player is checked, and action 9 runs after 1000 ms.
        if (application != null && application.isAdAllowed()) {
            Intent intent = (new Intent("STOP_DIRECT_AUDIO")).setPackage(this.getPackageName());
            this.sendBroadcast(intent);
            ScreenCastApplication castApp = this.castApplication;
            if (castApp != null) {
                castApp.consentGiven = false;
            }

            ActivityHelper helper = this.getPlaybackHelper();
            ScreenCastApplication currentApp = this.castApplication;
            helper.getClass();
            CastUiHelper.checkMediaPlayer(currentApp);
            this.runDelayed(1000L, new MediaCastActionHandler(this, 9));
            return;
        }

        if (!this.getQueue().isEmpty()) {
            CastUtilsKt.clearSelection(this);
            // A resume request is consumed once: the flag is cleared before loadCurrentItem, so a
            // later call starts the item through startPlayback.
            if (this.resumeCasting) {
                this.resumeCasting = false;
                CastUtilsKt.loadCurrentItem(this);
                return;
            }
            this.startPlayback((MediaItem2)this.getQueue().get(this.currentPosition));
            return;
        }

        // Reached with an empty queue; the error text is shown and the screen closes.
        this.runPlayerTask(this.getString(R.string.cast_file_to_tv_error));
        this.finish();
    }

    @Override
    public final void setupContent() {
    }

    /**
     * Shows or hides the loading dialog. When showing while the please-wait overlay is already
     * visible (visibility 0), the dialog is not touched. Showing restarts the loading job; hiding
     * cancels it and also clears the overlay and its start job.
     */
    public final void setLoading(boolean show) {
        if (!show || ((MediaCastBinding)this.getBinding()).llLoadingAds.getVisibility() != 0) {
            this.getDialogHelper().setShowing(this, show);
        }

        if (show) {
            this.cancelPendingJob();
            // Delay job variant 2; cancelPendingJob ran just before, so it replaces any earlier
            // one rather than adding a second.
            this.loadingJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CastActivityDelayJob(this, null, 2));
            return;
        }
        this.cancelPendingJob();
        this.clearLoadingState();
    }

    /**
     * Besides stopping the loading job, this hides the need-help layout.
     */
    public final void cancelPendingJob() {
        Job job = this.loadingJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }

        this.loadingJob = null;
        ViewUtils.gone(((MediaCastBinding)this.getBinding()).layoutNeedHelp);
    }

    /**
     * canShowAds() picks the connected or disconnected icon; onResume finishes the screen through
     * onDeviceDisconnected when the same check is false.
     */
    public final void updateCastIcon() {
        if (this.canShowAds()) {
            ((MediaCastBinding)this.getBinding()).icCasting.setImageResource(R.drawable.ic_cast_connected);
            return;
        }
        ((MediaCastBinding)this.getBinding()).icCasting.setImageResource(R.drawable.ic_cast_disconnected);
    }

    /**
     * Each tick checks the service status, reloads the banner only while isStopping is set, and
     * schedules action 16 after 2500 ms.
     */
    @Override
    public final void onTimerTick() {
        this.checkServiceStatus();
        if (this.isStopping) {
            this.loadBannerAd();
        }

        this.runDelayed(2500L, new MediaCastActionHandler(this, 16));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result pair leads to the audio-recording permission request;
        // every other result is ignored here.
        if (requestCode == 1143342234 && resultCode == 8998) {
            CastUtilsKt.requestRecordAudioPermission(this);
        }
    }

    @Override
    public final void showAdsLayout() {
        if (!BaseCastActivity.isPurchased()) {
            ViewUtils.showAnimated(((MediaCastBinding)this.getBinding()).layoutAds);
        }
    }

    @Override
    public final void hideAdsLayout() {
        if (!BaseCastActivity.isPurchased()) {
            ViewUtils.hideAnimated(((MediaCastBinding)this.getBinding()).layoutAds);
        }
    }

    /**
     * Flushes analytics, restarts discovery and disconnects before closing. Result -1 is one that
     * finish() does not pass to setResult.
     */
    @Override
    public final void onStopRequested() {
        Analytics.flushEvents();
        this.getAdHelper().getClass();
        DiscoveryRestarter.launchRestartTask();
        this.disconnectAll();
        this.activityResult = -1;
        this.finish();
    }

    /**
     * Resets the cast helper and closes with -132, which finish() passes unchanged to setResult.
     */
    @Override
    public final void onDeviceDisconnected() {
        this.getCastHelper().reset();
        this.activityResult = -132;
        this.finish();
    }

    /**
     * Clears pending handler work, the cast helper and the shared cache before choosing a result.
     * Example: activityResult -1211 after 45 s gives -104, and after 10 s stays -1211.
     */
    @Override
    public final void finish() {
        this.getHandler().removeCallbacksAndMessages(null);
        this.getCastHelper().reset();
        TaggedHolder.cache.get().clearFields();
        int result = this.activityResult;
        if (result == -132) {
            this.setResult(result);
        } else if (result != -1211112) {
            if (result == -1211) {
                // reported as -104 once the screen has been open for at least 30 seconds
                if (SystemClock.elapsedRealtime() - this.activityStartTime >= 30000L) {
                    this.setResult(-104);
                } else {
                    this.setResult(this.activityResult);
                }
            }
        } else {
            this.setResult(result);
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver((BroadcastReceiver)this.stopReceiver.getValue());
        super.finish();
    }

    // Returns the current casting state to the caller so it can keep controlling playback.
    public final void finishWithCastResult() {
        Handler handler = this.getHandler();
        handler.removeCallbacksAndMessages(null);
        // Casting state is returned as result -200 only while casting is on, playback has not
        // ended, canShowAds() holds and casting was not stopped. This path calls super.finish
        // directly, so the cache clearing and cast-helper reset in finish() do not run.
        if (this.isCasting && !this.playbackEnded && this.canShowAds() && !this.isCastingStopped) {
            Intent intent = new Intent();
            intent.putExtra("CASTING_ITEM", this.currentItem);
            long position;
            if (SessionManager.INSTANCE.hasSession()) {
                position = AirPlayVideoStreamer.getElapsedSeconds();
            } else {
                position = this.lastPosition;
            }

            intent.putExtra("CASTING_POSITION", position);
            // Duration comes from the seek bar maximum, cast to long like the position extra.
            intent.putExtra("CASTING_DURATION", (long)((MediaCastBinding)this.getBinding()).seekbarController.getMax());
            boolean isPlaying;
            if (SessionManager.INSTANCE.hasSession()) {
                isPlaying = AirPlayVideoStreamer.isPlaying();
            } else {
                // the play button shows the pause icon while media is playing
                Drawable drawable = ((MediaCastBinding)this.getBinding()).icPlay.getDrawable();
                // The playing state is read by comparing the pixels of the current play-button
                // image with the pause drawable drawn at its intrinsic size.
                Bitmap current = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                Drawable pauseDrawable = this.getDrawable(R.drawable.ic_pause2);
                isPlaying = current.sameAs(pauseDrawable != null ? DrawableKt.toBitmap(pauseDrawable, pauseDrawable.getIntrinsicWidth(), pauseDrawable.getIntrinsicHeight(), null) : null);
            }

            intent.putExtra("CASTING_IS_PLAYING", isPlaying);
            this.setResult(-200, intent);
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver((BroadcastReceiver)this.stopReceiver.getValue());
        super.finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Unregistering before registering means repeated onStart calls leave the receiver
        // registered only once for BROADCAST_ACTION.
        BroadcastReceiver receiver = (BroadcastReceiver)this.stopReceiver.getValue();
        IntentFilter filter = new IntentFilter("BROADCAST_ACTION");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Fullscreen is reapplied each time the window regains focus.
            this.setupFullscreen(this, false);
        }
    }

    /**
     * Refreshes the cast icon and the ad area. Purchasers get the ads and the purchase button
     * hidden. For others, a ready connect dialog hides the ad layout with animation. The screen
     * closes with -132 through onDeviceDisconnected when canShowAds() is false.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.updateCastIcon();
        if (BaseCastActivity.isPurchased()) {
            ((MediaCastBinding)this.getBinding()).layoutAds.setVisibility(8);
            ((MediaCastBinding)this.getBinding()).btnIap.setVisibility(8);
        } else {
            ((MediaCastBinding)this.getBinding()).btnIap.setVisibility(0);
            CastDialogFragment dialog = this.connectDialog;
            if (dialog != null && dialog.isDialogReady()) {
                ViewUtils.hideAnimated(((MediaCastBinding)this.getBinding()).layoutAds);
            } else {
                ((MediaCastBinding)this.getBinding()).layoutAds.setVisibility(0);
            }
        }

        if (!this.canShowAds()) {
            this.onDeviceDisconnected();
        }
    }

    /**
     * For non-purchasers, shows the ad layout and requests a banner when the network is connected;
     * offline, showBannerAd(true) loads an EcoBannerAdView instead. Purchasers get the layout set
     * to GONE.
     */
    public final void loadBannerAd() {
        if (!BaseCastActivity.isPurchased()) {
            ((MediaCastBinding)this.getBinding()).layoutAds.setVisibility(0);
            this.getPermissionHelper().getClass();
            if (NetworkChecker.isConnected(this)) {
                String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
                new BannerAdHolder(this, new TypedHolder(17, this)).load(adUnitId, 0);
                return;
            }
            this.showBannerAd(true);
            return;
        }
        ((MediaCastBinding)this.getBinding()).layoutAds.setVisibility(8);
    }

    /**
     * Releases any earlier EcoBannerAdView before building a new one, so only the latest banner is
     * loaded into viewAds. The flag is passed on to the load listener.
     */
    public final void showBannerAd(boolean fromFallback) {
        EcoBannerAdView previous = this.bannerAdView;
        if (previous != null) {
            previous.release();
        }

        EcoBannerAdView.Builder builder = new EcoBannerAdView.Builder(this);
        builder.adCode("129");
        builder.listener(new AdLoadCallback2(this, fromFallback, 5));
        (this.bannerAdView = builder.build()).setInfoAdsCallback(new AdsInfoCallback(this, 8));
        EcoBannerAdView view = this.bannerAdView;
        if (view != null) {
            view.load(((MediaCastBinding)this.getBinding()).viewAds);
        }
    }

    /**
     * Requires listQueue to be set already, since the adapter is built from getQueue. It then
     * calls stopCurrentCasting, which starts the current item when no stream was running, reads
     * volume and mute once, and loads the banner.
     */
    @Override
    public final void setupData() {
        // The Analytics singleton is created here if it does not exist yet.
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(2);
        }

        Analytics analytics = Analytics.instance;
        analytics.logEvent("CastMediaScr_Show");
        this.setupFullscreen(this, false);
        this.margeTopViewHeightStatusBar(((MediaCastBinding)this.getBinding()).layoutTitle);
        // The adapter uses the same list returned by getQueue, and the list scrolls to
        // currentPosition so the chosen item is in view.
        this.queueAdapter = new MediaQueueAdapter(this, this.getQueue());
        ((MediaCastBinding)this.getBinding()).rclQueueMedia.setAdapter(this.queueAdapter);
        ((MediaCastBinding)this.getBinding()).rclQueueMedia.scrollToPosition(this.currentPosition);
        RecyclerView.ItemAnimator itemAnimator = ((MediaCastBinding)this.getBinding()).rclQueueMedia.getItemAnimator();
        // Change animations are switched off only when the animator is a SimpleItemAnimator;
        // other animators are left as they are.
        if (itemAnimator != null && itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }

        this.stopCurrentCasting();
        VolumeControl volume = this.volumeControl;
        if (volume != null) {
            // Read once here; later changes arrive through the subscriptions opened in setupViews.
            volume.getVolume(new VolumeListener(this));
        }

        volume = this.volumeControl;
        if (volume != null) {
            volume.getMute(new MuteStateListener(this));
        }

        this.loadBannerAd();
        CastUtilsKt.playTouchAnimation(this);
    }

    /**
     * Undoes the wait overlay from startPlayback: cancels its delay job, resets the start time and
     * hides llLoadingAds. With nothing showing, it only hides an already hidden view.
     */
    public final void clearLoadingState() {
        Job job = this.startJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }

        this.startJob = null;
        if (this.loadingStartTime > 0L) {
            this.loadingStartTime = 0L;
        }

        ((MediaCastBinding)this.getBinding()).llLoadingAds.setVisibility(View.GONE);
    }

    /**
     * Cancels the auto-stop job, then posts UiRunnable 0 so its view work runs on the UI thread
     * whatever thread calls this.
     */
    public final void cancelDelayedTask() {
        Job job = this.autoStopJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }

        this.autoStopJob = null;
        this.runOnUiThread(new UiRunnable(this, 0));
    }

    /**
     * Freezes the UI at the end of playback: pending handler work is dropped, the seek bar is
     * filled to its maximum, the play icon is restored and the elapsed text copies the duration
     * text.
     */
    public final void markPlaybackEnded() {
        this.playbackEnded = true;
        this.getHandler().removeCallbacksAndMessages(null);
        int max = ((MediaCastBinding)this.getBinding()).seekbarController.getMax();
        ((MediaCastBinding)this.getBinding()).seekbarController.setProgress(max);
        ((MediaCastBinding)this.getBinding()).icPlay.setImageResource(R.drawable.ic_play_media);
        ((MediaCastBinding)this.getBinding()).txtRealtime.setText(((MediaCastBinding)this.getBinding()).txtDuration.getText());
    }

    /**
     * Dismisses the connect dialog, marks the cast icon as connected, and opens the paywall shown
     * after a successful connection.
     */
    @Override
    public final void onDeviceConnected() {
        BaseDialogFragment dialog = this.connectDialog;
        if (dialog != null) {
            dialog.dismissWithAnimation();
        }

        ((MediaCastBinding)this.getBinding()).icCasting.setImageResource(R.drawable.ic_cast_connected);
        this.openConnectSuccessPaywall();
    }

    @Override
    public final void onDeviceUpdated(ConnectableDevice device, ChangeType changeType) {
    }

    @Override
    public final void onDestroy() {
        // Jobs, the timer, handler work, the subscriptions and the stop receiver are all released
        // before super.onDestroy(). Each field is nulled after release, so a second pass does
        // nothing.
        CastUtilsKt.cancelSession(this);
        EcoBannerAdView view = this.bannerAdView;
        if (view != null) {
            view.release();
        }

        this.cancelPendingJob();
        this.clearLoadingState();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.countDownTimer = null;
        this.getHandler().removeCallbacksAndMessages(null);
        ServiceSubscription subscription = this.mediaSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }

        this.mediaSubscription = null;
        if (this.muteSubscription != null) {
            this.muteSubscription.unsubscribe();
        }

        this.muteSubscription = null;
        if (this.volumeSubscription != null) {
            this.volumeSubscription.unsubscribe();
        }

        this.volumeSubscription = null;
        if (this.playStateSubscription != null) {
            this.playStateSubscription.unsubscribe();
        }

        this.playStateSubscription = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver((BroadcastReceiver)this.stopReceiver.getValue());
        super.onDestroy();
    }

    @Override
    public final MediaCastBinding createBinding() {
        // Inflates the screen's layout with this activity's inflater.
        return MediaCastBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * Only sets up lazy holders and default values; no view or intent is touched here. The two
     * AppHelpers strategies use SYNCHRONIZED mode, and each LazyValue2 wraps a factory selected by
     * its integer argument. activityResult starts at -1, which finish() does not forward.
     */
    public MediaCastActivity() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.lock = AppHelpers.createStrategy(mode, new LazyFactory2(this, 0));
        this.commandSender = new LazyValue2(new MediaCastActionHandler(this, 0));
        this.queueLazy = AppHelpers.createStrategy(mode, new LazyFactory2(this, 1));
        this.handlerLazy = new LazyValue2(new HolderFactory(10));
        this.progressLazy = new LazyValue2(new MediaCastActionHandler(this, 14));
        this.stopwatchLazy = new LazyValue2(new HolderFactory(11));
        this.connectionLazy = new LazyValue2(new MediaCastActionHandler(this, 19));
        this.castTitle = "";
        this.bannerTimeoutMs = 8000L;
        this.fadeDelayMs = 15000L;
        this.stopReceiver = new LazyValue2(new MediaCastActionHandler(this, 20));
        this.activityResult = -1;
        this.currentDeviceName = "";
        this.defaultLabel = "Select";
        this.backPressCallback = new IndexedCallback(0, this);
    }
}
