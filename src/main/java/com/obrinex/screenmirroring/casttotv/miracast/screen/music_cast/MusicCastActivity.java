package com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast;

import app.core.AnimIntroBinding;
import app.core.BaseCastActivity;
import app.core.CastUiHelper;
import app.core.DispatchWrapper;
import app.core.FileUtils;
import app.core.BannerAdHolder;
import app.core.IndexedCallback;
import app.core.LazyValue2;
import app.core.MediaControlImpl;
import app.core.MusicCastClickHandler;
import app.core.MusicCastClickHandler2;
import app.core.MusicCastHelper;
import app.core.MusicCastLayoutBinding;
import app.core.MusicQueueAdapter;
import app.core.NetworkChecker;
import app.core.NetworkHelper;
import app.core.PlaylistItem;
import app.core.SessionManager;
import app.core.TaggedHolder;
import app.core.ViewUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obrinex.ads.banner.EcoBannerAdView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Casts a queue of local music tracks to the connected TV (opened from LibraryMusicActivity with
 * request 1465). The queue comes through the shared cache, the extra CURRENT_POSITION picks the
 * first track. Each track is served from the phone and played through the device's MediaPlayer;
 * play/pause, skip, previous/next, repeat mode, seek, volume and mute act on the TV. The click and
 * callback logic lives in MusicCastClickHandler, MusicCastClickHandler2 and MusicCastHelper; this
 * screen holds the state they read and write. The result codes set in statusCode tell the library
 * screen how casting ended.
 */
public final class MusicCastActivity extends BaseCastActivity {

    public static final int DEFAULT_PLAYBACK_STATE = 0;

    public List<PlaylistItem> playlist;
    public int currentIndex;
    public MusicQueueAdapter adapter;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    // REPEAT_QUEUE, REPEAT_ONE or REPEAT_SHUFFLE, cycled by the repeat button.
    public String playMode;
    // The served URL of the track now playing.
    public String mediaUrl;
    // The last key sent to a Roku TV (Play, Fwd, Rev, VolumeUp, VolumeDown, VolumeMute).
    public String lastCommand;
    // Answers the media and key commands sent to the TV.
    public final IndexedCallback responseListener;
    public KeyControl keyControl;
    public VolumeControl volumeControl;
    public float volumeLevel;
    // The level restored when a level-muted TV is unmuted.
    public float savedVolume;
    public boolean muted;
    public boolean volumeMuted;
    public CountDownTimer volumeTimer;
    // The AirPlay-session volume helper, created on first use.
    public final LazyValue2 volumeHelperLazy;
    public final LazyValue2 connectionActionLazy;
    // Whether the user had purchased when the first launch succeeded.
    public final LazyValue2 purchased;
    public boolean rateShown;
    // -1 sets no result; -132 disconnected, -1211112 cast failed, -1211 cast succeeded.
    public int statusCode;
    // Set once the current track has finished, cleared when the next launch succeeds.
    public boolean playbackEnded;
    // Progress-poll state: poll count and last position (ms) of the current track.
    public int progress;
    public long position;
    // Poll count restarted when the user toggles play/pause.
    public int playbackPosition;
    public boolean isUserSeeking;
    public boolean isBusy;
    public boolean isLoadingShown;
    public boolean disconnectRequested;
    public EcoBannerAdView bannerAdView;

    public final Handler uiHandler;
    // Separate from uiHandler, which loadTrack and resetProgress clear.
    private final Handler loadingHandler;
    private final NetworkHelper networkHelper;
    private final long needHelpDelayMs;
    private ServiceSubscription volumeSubscription;
    private ServiceSubscription muteSubscription;
    private ServiceSubscription playStateSubscription;
    // True once the TV has answered a mute query or subscription.
    private boolean muteReported;
    // True once the TV's volume subscription has reported a level.
    private boolean volumeReported;
    private long activityStartTime;

    public MusicCastActivity() {
        this.playMode = "REPEAT_QUEUE";
        this.mediaUrl = "";
        this.lastCommand = "";
        this.statusCode = -1;
        this.responseListener = new IndexedCallback(1, this);
        this.volumeHelperLazy = new LazyValue2(new MusicCastClickHandler(this, 0));
        this.connectionActionLazy = new LazyValue2(new MusicCastClickHandler(this, 16));
        this.purchased = new LazyValue2(() -> Boolean.valueOf(BaseCastActivity.isPurchased()));
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.loadingHandler = new Handler(Looper.getMainLooper());
        this.networkHelper = new NetworkHelper();
        this.needHelpDelayMs = 15000L;
    }

    public final List<PlaylistItem> getPlaylist() {
        return this.playlist;
    }

    public final Handler getUiHandler() {
        return this.uiHandler;
    }

    public final NetworkHelper getNetworkHelper() {
        return this.networkHelper;
    }

    @Override
    public final MusicCastLayoutBinding createBinding() {
        return MusicCastLayoutBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void setupContent() {
    }

    @Override
    public final void setupData() {
        Bundle extras = this.getIntent().getExtras();
        this.currentIndex = extras != null ? extras.getInt("CURRENT_POSITION", 0) : 0;
        // The library screen hands the track list over through the shared cache; finish() clears
        // it again.
        this.playlist = (List<PlaylistItem>) TaggedHolder.cache.get().takeItems();
        if (this.playlist == null || this.playlist.isEmpty()) {
            this.finish();
            return;
        }
        if (this.currentIndex < 0 || this.currentIndex >= this.playlist.size()) {
            this.currentIndex = 0;
        }

        ConnectableDevice device = this.getConnectedDevice();
        VolumeControl volumeCapability = device != null ? device.getCapability(VolumeControl.class) : null;
        this.volumeControl = volumeCapability != null ? volumeCapability.getVolumeControl() : null;
        KeyControl keyCapability = device != null ? device.getCapability(KeyControl.class) : null;
        this.keyControl = keyCapability != null ? keyCapability.getKeyControl() : null;
        // An AirPlay session plays through the app's own MediaControlImpl.
        if (SessionManager.hasSession()) {
            this.mediaControl = MediaControlImpl.INSTANCE;
        } else {
            MediaControl mediaCapability = device != null ? device.getCapability(MediaControl.class) : null;
            this.mediaControl = mediaCapability != null ? mediaCapability.getMediaControl() : null;
        }
        this.activityStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void setupViews() {
        if (this.playlist == null || this.playlist.isEmpty()) {
            return;
        }
        MusicCastLayoutBinding binding = (MusicCastLayoutBinding) this.getBinding();
        this.setupFullscreen(this, false);
        this.margeTopViewHeightStatusBar(binding.layoutTitle);

        ViewUtils.setOnSingleClick(binding.icBack, new MusicCastClickHandler(this, 6));
        ViewUtils.setOnSingleClick(binding.btnIap, new MusicCastClickHandler(this, 3));
        ViewUtils.setOnSingleClick(binding.icStop, new MusicCastClickHandler(this, 4));
        ViewUtils.setOnSingleClick(binding.icPlay, new MusicCastClickHandler(this, 5));
        ViewUtils.setOnSingleClick(binding.icCasting, new MusicCastClickHandler(this, 7));
        ViewUtils.setOnSingleClick(binding.icVolume, new MusicCastClickHandler(this, 8));
        ViewUtils.setOnSingleClick(binding.icRepeatMode, new MusicCastClickHandler(this, 9));
        ViewUtils.setOnSingleClick(binding.icNextMedia, new MusicCastClickHandler(this, 20));
        ViewUtils.setOnSingleClick(binding.icBackMedia, new MusicCastClickHandler(this, 21));
        ViewUtils.setOnSingleClick(binding.icFwd, new MusicCastClickHandler(this, 1));
        ViewUtils.setOnSingleClick(binding.icRev, new MusicCastClickHandler(this, 2));
        ViewUtils.setOnSingleClick(binding.icPlaylist, new MusicCastClickHandler2(4, this));
        ViewUtils.setOnSingleClick(binding.bgButtonSheet, new MusicCastClickHandler2(3, this));
        ViewUtils.setOnSingleClick(binding.layoutNeedHelp, new MusicCastClickHandler2(6, this));
        binding.icVolumeUp.setOnTouchListener(new VolumeKeyTouch(0));
        binding.icVolumeDown.setOnTouchListener(new VolumeKeyTouch(1));

        // The queue sheet: the rows play the tapped track, the close icon collapses the sheet.
        AnimIntroBinding sheet = binding.bottomSheet;
        ViewUtils.setOnSingleClick((View) sheet.second, new MusicCastClickHandler2(2, this));
        this.bottomSheetBehavior = BottomSheetBehavior.from((View) sheet.first);
        this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        binding.bgButtonSheet.setAlpha(0f);
        binding.bgButtonSheet.setVisibility(View.GONE);
        this.adapter = new MusicQueueAdapter(this, this.playlist);
        this.adapter.setListener(new MusicCastClickHandler2(0, this));
        RecyclerView queueList = (RecyclerView) sheet.fourth;
        queueList.setAdapter(this.adapter);
        queueList.scrollToPosition(this.currentIndex);

        // Roku and Netcast TVs cannot seek to a position: the overlay takes the touches and says so.
        if (this.isRokuDevice() || this.isNetcastDevice()) {
            binding.viewDisableSeekBar.setVisibility(View.VISIBLE);
            ViewUtils.setOnSingleClick(binding.viewDisableSeekBar, new MusicCastClickHandler2(1, this));
        } else {
            binding.viewDisableSeekBar.setVisibility(View.GONE);
            binding.seekbarController.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                    if (fromUser) {
                        ((MusicCastLayoutBinding) MusicCastActivity.this.getBinding()).txtRealtime.setText(FileUtils.INSTANCE.formatDuration(value));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    MusicCastActivity.this.isUserSeeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    MusicCastActivity.this.isUserSeeking = false;
                    MediaControl control = MusicCastActivity.this.mediaControl;
                    // The bar counts milliseconds; the TV seeks in seconds.
                    if (control != null) {
                        control.seek(seekBar.getProgress() / 1000L, false, MusicCastActivity.this.responseListener);
                    }
                }
            });
        }

        if (this.volumeControl != null) {
            this.muteSubscription = this.volumeControl.subscribeMute(new MuteState());
            this.volumeSubscription = this.volumeControl.subscribeVolume(new VolumeLevel(true));
        }
        // With a session the state comes from MediaControlImpl's own callbacks.
        MediaControl control = this.mediaControl;
        if (!SessionManager.hasSession() && control != null) {
            this.playStateSubscription = control.subscribePlayState(new MediaControl.PlayStateListener() {
                @Override
                public void onSuccess(MediaControl.PlayStateStatus state) {
                    // A stop seen while a track launches (busy) or before its first position is the
                    // previous track's (sent before the next one), not the end of this track.
                    boolean stale = MusicCastActivity.this.isBusy || MusicCastActivity.this.position == 0;
                    if (MusicCastActivity.this.isActivityAlive() && !(state == MediaControl.PlayStateStatus.Finished && stale)) {
                        MusicCastHelper.onPlayStateChanged(MusicCastActivity.this, state);
                    }
                }

                @Override
                public void onError(ServiceCommandError error) {
                }
            });
        }

        binding.icRepeatMode.setImageResource(R.drawable.ic_repeat_mode);
        this.stopRunningStream();
        if (this.volumeControl != null) {
            this.volumeControl.getVolume(new VolumeLevel(false));
            this.volumeControl.getMute(new MuteState());
        }
        this.loadBannerAds();
        MusicCastHelper.playTouchAnimation(this);
    }

    /**
     * A running screen stream or direct-audio session is stopped first, and the queue starts 1000
     * ms later (MusicCastClickHandler 17 and 18); otherwise the queue starts at once.
     */
    private void stopRunningStream() {
        ScreenCastApplication application = this.castApplication;
        if (application != null && application.isCasting) {
            this.stopMjpegStream();
            ConnectableDevice device = this.getConnectedDevice();
            KeyControl keys = device != null ? device.getCapability(KeyControl.class) : null;
            if (keys != null) {
                keys.home(null);
            }
            application.isCasting = false;
            this.runDelayed(1000L, new MusicCastClickHandler(this, 17));
            return;
        }
        if (application != null && application.isDirectAudioRunning()) {
            this.sendBroadcast(new Intent("STOP_DIRECT_AUDIO").setPackage(this.getPackageName()));
            application.consentGiven = false;
            CastUiHelper.checkMediaPlayer(application);
            this.runDelayed(1000L, new MusicCastClickHandler(this, 18));
            return;
        }
        this.startPlayback();
    }

    /** Selects the current track in the queue and casts it. */
    public final void startPlayback() {
        if (!this.isActivityAlive() || this.playlist == null || this.currentIndex >= this.playlist.size()) {
            return;
        }
        MusicCastHelper.updateSelection(this);
        MusicCastHelper.loadTrack(this, this.playlist.get(this.currentIndex));
    }

    /** Stops the track on the TV and the progress updates, e.g. before the help chat opens. */
    public final void stopPlayback() {
        this.uiHandler.removeCallbacksAndMessages(null);
        this.setBusy(false);
        MediaControl control = this.mediaControl;
        if (control != null) {
            control.stop(null);
        }
        ((MusicCastLayoutBinding) this.getBinding()).icPlay.setImageResource(R.drawable.ic_play);
    }

    /**
     * Called once per track when it finishes: the bar is drawn at its end, then the queue goes on
     * by play mode: REPEAT_ONE plays the same track again, REPEAT_SHUFFLE a random one, and
     * REPEAT_QUEUE the next one, wrapping after the last.
     */
    public final void handleCompletion() {
        if (!this.isActivityAlive() || this.playlist == null || this.playlist.isEmpty()) {
            return;
        }
        this.uiHandler.removeCallbacksAndMessages(null);
        MusicCastLayoutBinding binding = (MusicCastLayoutBinding) this.getBinding();
        binding.seekbarController.setProgress(binding.seekbarController.getMax());
        binding.txtRealtime.setText(binding.txtDuration.getText());
        binding.icPlay.setImageResource(R.drawable.ic_play);
        if ("REPEAT_ONE".equals(this.playMode)) {
            if (this.currentIndex >= this.playlist.size()) {
                this.currentIndex = 0;
            }
            MusicCastHelper.loadTrack(this, this.playlist.get(this.currentIndex));
        } else if ("REPEAT_SHUFFLE".equals(this.playMode)) {
            this.currentIndex = ThreadLocalRandom.current().nextInt(this.playlist.size());
            MusicCastHelper.updateSelection(this);
            MusicCastHelper.loadTrack(this, this.playlist.get(this.currentIndex));
        } else {
            MusicCastHelper.playNext(this);
        }
    }

    /** The progress poll saw the position reach the end of the track. */
    public final void onPlaybackEnded() {
        if (!this.playbackEnded) {
            this.playbackEnded = true;
            this.handleCompletion();
        }
    }

    /** Redraws the queue sheet and scrolls it to the current track. */
    public final void reloadPlaylist() {
        if (this.adapter == null || this.playlist == null || this.playlist.isEmpty()) {
            return;
        }
        MusicCastHelper.updateSelection(this);
        this.adapter.notifyDataSetChanged();
        ((RecyclerView) ((MusicCastLayoutBinding) this.getBinding()).bottomSheet.fourth).scrollToPosition(this.currentIndex);
    }

    /**
     * The banner is hidden while the queue sheet or the connect dialog covers the screen. Purchased
     * users never see it.
     */
    public final void setBannerVisibility(boolean visible) {
        MusicCastLayoutBinding binding = (MusicCastLayoutBinding) this.getBinding();
        if (BaseCastActivity.isPurchased()) {
            binding.layoutAds.setVisibility(View.GONE);
            return;
        }
        binding.layoutAds.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setBusy(boolean busy) {
        this.isBusy = busy;
        this.setLoading(busy);
    }

    /**
     * Shows the loading overlay while the TV opens the track; when it stays up for 15 s the
     * need-help entry appears. Hiding it removes both.
     */
    public final void setLoading(boolean show) {
        this.isLoadingShown = show;
        MusicCastLayoutBinding binding = (MusicCastLayoutBinding) this.getBinding();
        View overlay = binding.getRoot().findViewById(R.id.ll_loading_ads);
        this.loadingHandler.removeCallbacksAndMessages(null);
        if (show) {
            TextView label = binding.getRoot().findViewById(R.id.txt_action_ads);
            label.setText(R.string.please_wait);
            overlay.setVisibility(View.VISIBLE);
            this.loadingHandler.postDelayed(() -> {
                if (MusicCastActivity.this.isLoadingShown && MusicCastActivity.this.isActivityAlive()) {
                    ViewUtils.show(((MusicCastLayoutBinding) MusicCastActivity.this.getBinding()).layoutNeedHelp);
                }
            }, this.needHelpDelayMs);
            return;
        }
        overlay.setVisibility(View.GONE);
        ViewUtils.gone(binding.layoutNeedHelp);
    }

    /** Roku TVs take no volume level, only VolumeUp/VolumeDown key presses. */
    public final boolean usesKeyControl() {
        return this.isRokuDevice() || (this.volumeControl == null && this.keyControl != null);
    }

    /** A TV that takes a volume level but never answered about mute is muted by level 0. */
    public final boolean hasVolumeLevelControl() {
        return this.volumeControl != null && !this.muteReported && !this.isRokuDevice();
    }

    /**
     * While the TV reports its volume through the subscription, that report draws the level; the
     * volume keys do not draw their own step.
     */
    public final boolean isVolumeUpdateSuppressed() {
        return this.volumeReported && !SessionManager.hasSession() && !this.usesKeyControl();
    }

    private void updateCastIcon() {
        ((MusicCastLayoutBinding) this.getBinding()).icCasting.setImageResource(this.isDeviceConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_disconnected);
    }

    /** Online the AdMob banner is loaded; offline the in-house banner. Purchased users get none. */
    private void loadBannerAds() {
        MusicCastLayoutBinding binding = (MusicCastLayoutBinding) this.getBinding();
        if (BaseCastActivity.isPurchased()) {
            binding.layoutAds.setVisibility(View.GONE);
            binding.btnIap.setVisibility(View.GONE);
            return;
        }
        binding.layoutAds.setVisibility(View.VISIBLE);
        if (NetworkChecker.hasNetwork(this)) {
            new BannerAdHolder(this, new DispatchWrapper(19, this)).load("YOUR_BANNER_AD_UNIT_ID", 0);
            return;
        }
        this.createBannerAd(true);
    }

    /** The in-house banner, used offline and when the AdMob banner fails. */
    public final void createBannerAd(boolean isAdaptive) {
        EcoBannerAdView.Builder builder = new EcoBannerAdView.Builder(this);
        builder.adCode("YOUR_ECO_BANNER_AD_ID");
        this.bannerAdView = builder.build();
        if (this.bannerAdView != null) {
            this.bannerAdView.load(((MusicCastLayoutBinding) this.getBinding()).viewAds);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.playlist == null || this.playlist.isEmpty()) {
            return;
        }
        this.updateCastIcon();
        // A connection lost while away closes the screen with -132.
        if (!this.isDeviceConnected()) {
            this.onDeviceDisconnected();
        }
    }

    @Override
    public final void onDeviceConnected() {
        this.updateCastIcon();
    }

    @Override
    public final void onDeviceDisconnected() {
        this.statusCode = -132;
        this.finish();
    }

    @Override
    public final void onStopRequested() {
        this.disconnectAll();
        this.finish();
    }

    @Override
    public final void finish() {
        this.uiHandler.removeCallbacksAndMessages(null);
        this.loadingHandler.removeCallbacksAndMessages(null);
        TaggedHolder.cache.get().clearFields();
        // Only -132, -1211112 and -1211 set a result; -1211 becomes -104 once the screen has been
        // open for 30 s.
        int result = this.statusCode;
        if (result == -132 || result == -1211112) {
            this.setResult(result);
        } else if (result == -1211) {
            this.setResult(SystemClock.elapsedRealtime() - this.activityStartTime >= 30000L ? -104 : result);
        }
        super.finish();
    }

    @Override
    public final void onDestroy() {
        CountDownTimer timer = this.volumeTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.volumeTimer = null;
        this.uiHandler.removeCallbacksAndMessages(null);
        this.loadingHandler.removeCallbacksAndMessages(null);
        if (this.volumeSubscription != null) {
            this.volumeSubscription.unsubscribe();
        }
        if (this.muteSubscription != null) {
            this.muteSubscription.unsubscribe();
        }
        if (this.playStateSubscription != null) {
            this.playStateSubscription.unsubscribe();
        }
        this.volumeSubscription = null;
        this.muteSubscription = null;
        this.playStateSubscription = null;
        if (this.bannerAdView != null) {
            this.bannerAdView.release();
        }
        super.onDestroy();
    }

    /** Holding a volume key repeats it through VolumeRepeatTimer (0 up, 1 down) until release. */
    private final class VolumeKeyTouch implements View.OnTouchListener {
        private final int mode;

        VolumeKeyTouch(int mode) {
            this.mode = mode;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (MusicCastActivity.this.volumeTimer != null) {
                        MusicCastActivity.this.volumeTimer.cancel();
                    }
                    MusicCastActivity.this.volumeTimer = new app.core.VolumeRepeatTimer(MusicCastActivity.this, this.mode).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (MusicCastActivity.this.volumeTimer != null) {
                        MusicCastActivity.this.volumeTimer.cancel();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /** The TV's volume: kept as the level the keys step from, and shown as a percentage. */
    private final class VolumeLevel implements VolumeControl.VolumeListener {
        private final boolean fromSubscription;

        VolumeLevel(boolean fromSubscription) {
            this.fromSubscription = fromSubscription;
        }

        @Override
        public void onSuccess(Float volume) {
            if (volume == null || !MusicCastActivity.this.isActivityAlive()) {
                return;
            }
            if (this.fromSubscription) {
                MusicCastActivity.this.volumeReported = true;
            }
            MusicCastActivity.this.volumeLevel = volume;
            // A muted-by-level TV reports 0; the level to restore stays the last one above 0.
            if (volume > 0f) {
                MusicCastActivity.this.savedVolume = volume;
            }
            MusicCastHelper.updateVolumeText(MusicCastActivity.this, volume);
        }

        @Override
        public void onError(ServiceCommandError error) {
        }
    }

    /** The TV's mute state, shown on the volume icon. */
    private final class MuteState implements VolumeControl.MuteListener {
        @Override
        public void onSuccess(Boolean isMute) {
            if (isMute == null || !MusicCastActivity.this.isActivityAlive()) {
                return;
            }
            MusicCastActivity.this.muteReported = true;
            MusicCastActivity.this.muted = isMute;
            MusicCastActivity.this.volumeMuted = isMute;
            MusicCastHelper.updateMuteIcon(MusicCastActivity.this, isMute);
        }

        @Override
        public void onError(ServiceCommandError error) {
        }
    }
}
