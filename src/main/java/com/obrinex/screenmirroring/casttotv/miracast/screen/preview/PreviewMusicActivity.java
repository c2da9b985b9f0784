/*
 * Plays one local audio file, named by a file path in the intent, in an ExoPlayer inside a
 * PlayerView, and shows the file name without its extension along with the "AUTH_MUSIC_PREVIEW"
 * text. setupListeners reads the extras, setupViews wires the back button, controller listener and
 * watermark touch handler, and setupData builds and prepares the player, then schedules a delayed
 * task on the lazily created Handler. onStart registers a receiver for "BROADCAST_ACTION", which
 * finish and onDestroy remove. finish stops and releases the player and clears pending handler
 * tasks.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.preview;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.ActivityBinding;
import app.core.AdCallbackAdapter;
import app.core.Analytics;
import app.core.BaseCastActivity;
import app.core.ChangeType;
import app.core.FileUtils;
import app.core.HolderFactory;
import app.core.LazyValue2;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import app.core.PreviewControllerListener;
import app.core.PreviewInsetsTask;
import app.core.PreviewMusicListener;
import app.core.PreviewMusicPlayerListener;
import androidx.media3.common.TrackSelectionParameters;
import app.core.TaskDispatcher4;
import androidx.viewbinding.ViewBinding;
import app.core.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.io.File;
import java.util.ArrayList;
import androidx.viewbinding.ViewBindings;

public final class PreviewMusicActivity extends BaseCastActivity {
    /**
     * Lazily holds the Handler for delayed tasks; setupData and finish both remove all its pending
     * callbacks.
     */
    public final LazyValue2 handler = new LazyValue2(new HolderFactory(26));
    /**
     * Lazily holds the BroadcastReceiver that onStart registers.
     */
    public final LazyValue2 stopReceiver;
    public static final int DEFAULT_FLAGS = 0;

    public boolean isPlaybackPaused;
    public boolean isAppFlagSet;
    public String musicPath;
    /**
     * Shown unchanged in authText, and may be null.
     */
    public String authToken;
    public ExoPlayer player;

    public PreviewMusicActivity() {
        stopReceiver = new LazyValue2(new PreviewMusicListener(this, 0));
    }

    @Override public final void setupListeners() {
        isAppFlagSet = castApplication != null && castApplication.isAdAllowed();
        musicPath = getIntent().getStringExtra("PATH_MUSIC_PREVIEW");
        authToken = getIntent().getStringExtra("AUTH_MUSIC_PREVIEW");
    }

    @Override public final void setupViews() {
        setOnTouchClick(
                ((ActivityBinding) getBinding()).backButton,
                new PreviewMusicListener(this, 1));
        ((ActivityBinding) getBinding()).playerView.setControllerVisibilityListener(new PreviewControllerListener(1, this));
        ViewUtils.setTouchListener(
                ((ActivityBinding) getBinding()).waterMarkView,
                new AdCallbackAdapter(15, this));
    }

    @Override public final void setupData() {
        ((ActivityBinding) getBinding()).rootLayout.post(new PreviewInsetsTask(this, 0));
        // The insets task is posted on the root before this check, so it is queued even when the
        // path is missing. A null path reports the load failure and finishes before any player or
        // delayed task is created.
        if (musicPath != null) {
            TextView nameView = ((ActivityBinding) getBinding()).nameText;
            FileUtils fileUtils = FileUtils.INSTANCE;
            String namePath = musicPath;
            Intrinsics.checkNotNull(namePath);
            fileUtils.getClass();
            nameView.setText(fileUtils.getFileNameWithoutExtension(namePath));
            ((ActivityBinding) getBinding()).authText.setText(authToken);
            // The player uses default buffering and default track selection; handling audio
            // becoming noisy makes it pause when output would fall back to the speaker.
            DefaultLoadControl loadControlConfig = new DefaultLoadControl();
            TrackSelectionParameters selectorOptions = new TrackSelectionParameters.Builder(this).build();
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            playerBuilder.setLoadControl(loadControlConfig);
            playerBuilder.setHandleAudioBecomingNoisy(true);
            ExoPlayer mediaPlayer = playerBuilder.build();
            String path = musicPath;
            Intrinsics.checkNotNull(path);
            // Uri.fromFile treats the extra as a file system path, so the extra must be a path,
            // not a URI string.
            MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(new File(path)));
            mediaPlayer.setTrackSelectionParameters(selectorOptions);
            mediaPlayer.setMediaItem(mediaItem);
            // playWhenReady is not set here, so ExoPlayer's default of false applies unless
            // something else changes it.
            mediaPlayer.prepare();
            ((ActivityBinding) getBinding()).playerView.post(new TaskDispatcher4(24, this, mediaPlayer));
            ((ActivityBinding) getBinding()).playerView.setKeepScreenOn(true);
            PreviewMusicPlayerListener listener = new PreviewMusicPlayerListener(this);
            mediaPlayer.addListener(listener);
            // Stored so that onPause and finish reach the same instance.
            this.player = mediaPlayer;
        } else {
            runPlayerTask(getString(R.string.load_failed));
            finish();
            return;
        }
        ((Handler) handler.getValue()).removeCallbacksAndMessages(null);
        ((Handler) handler.getValue()).postDelayed(new PreviewInsetsTask(this, 1), 2000L);
    }

    @Override public final void showConnectedState() {
    }

    public final void onCastStateChanged() {
    }

    @Override public final void onDeviceUpdated(ConnectableDevice device, ChangeType changeType) {
    }

    public final void onControllerHidden() {
    }

    /**
     * Empties the shared Analytics.cachedPaths list and then drops the reference before closing.
     */
    @Override public final void onStopRequested() {
        ArrayList cachedPaths = Analytics.cachedPaths;
        if (cachedPaths != null) {
            cachedPaths.clear();
        }
        Analytics.cachedPaths = null;
        finish();
    }

    @Override public final void onTimerTick() {
    }

    @Override public final void setupContent() {
    }

    @Override public final void onPause() {
        Player currentPlayer = this.player;
        // Only a playing player is paused and stopped. After stop the player is idle and must be
        // prepared again before it can play.
        if (currentPlayer != null && currentPlayer.isPlaying()) {
            ExoPlayer playerToPause = this.player;
            if (playerToPause != null) {
                playerToPause.setPlayWhenReady(false);
            }
            Player playerToStop = this.player;
            if (playerToStop != null) {
                playerToStop.stop();
            }
        }
        super.onPause();
    }

    /**
     * The watermark's visibility is set from isPurchased on every resume.
     */
    @Override public final void onResume() {
        super.onResume();
        ((ActivityBinding) getBinding()).waterMarkView.setVisibility(BaseCastActivity.isPurchased() ? View.GONE : View.VISIBLE);
    }

    public final void onRestartRequested() {
    }

    @Override public final void onStart() {
        super.onStart();
        // Unregistering first keeps one registration across repeated onStart calls.
        LocalBroadcastManager.getInstance(this).unregisterReceiver((BroadcastReceiver) stopReceiver.getValue());
        LocalBroadcastManager.getInstance(this).registerReceiver((BroadcastReceiver) stopReceiver.getValue(),
                new android.content.IntentFilter("BROADCAST_ACTION"));
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver((BroadcastReceiver) stopReceiver.getValue());
    }

    /**
     * Pending handler tasks are cleared first, then both the view's player and the field's player
     * are stopped and released. The view's player is cast to ExoPlayer, so it must be one.
     */
    @Override public final void finish() {
        ((Handler) handler.getValue()).removeCallbacksAndMessages(null);
        Player attachedPlayer = ((ActivityBinding) getBinding()).playerView.getPlayer();
        if (attachedPlayer != null) {
            ((Player) attachedPlayer).stop();
        }
        Player attachedPlayerToRelease = ((ActivityBinding) getBinding()).playerView.getPlayer();
        if (attachedPlayerToRelease != null) {
            ((ExoPlayer) attachedPlayerToRelease).release();
        }
        Player ownPlayer = this.player;
        if (ownPlayer != null) {
            ownPlayer.stop();
        }
        ExoPlayer ownPlayerToRelease = this.player;
        if (ownPlayerToRelease != null) {
            ownPlayerToRelease.release();
        }
        this.player = null;
        super.finish();
        // The receiver registered in onStart is unregistered here, after super.finish(), and again
        // in onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver((BroadcastReceiver) stopReceiver.getValue());
    }

    /**
     * Inflates activity_music_preview without a parent and checks each required child in a fixed
     * order. The id variable tracks the view being looked up, so the NullPointerException names
     * the first missing one. layout_thumbnail, ll_loading_ads, txt_action_ads and wifi must all
     * exist even though they are not passed to ActivityBinding.
     */
    @Override public final ViewBinding createBinding() {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_music_preview, null, false);
        int id = R.id.auth;
        AppCompatTextView authText = ViewBindings.findChildViewById(root, id);
        if (authText != null) {
            id = R.id.ic_back;
            AppCompatImageView backButton = ViewBindings.findChildViewById(root, id);
            if (backButton != null) {
                id = R.id.layout_thumbnail;
                AppCompatImageView layoutThumbnail = ViewBindings.findChildViewById(root, id);
                if (layoutThumbnail != null) {
                    id = R.id.ll_loading_ads;
                    LinearLayout llLoadingAds = ViewBindings.findChildViewById(root, id);
                    if (llLoadingAds != null) {
                        id = R.id.name;
                        AppCompatTextView nameText = ViewBindings.findChildViewById(root, id);
                        if (nameText != null) {
                            id = R.id.player_view;
                            PlayerView playerView = ViewBindings.findChildViewById(root, id);
                            if (playerView != null) {
                                id = R.id.txt_action_ads;
                                AppCompatTextView txtActionAds = ViewBindings.findChildViewById(root, id);
                                if (txtActionAds != null) {
                                    id = R.id.waterMark;
                                    AppCompatImageView waterMarkView = ViewBindings.findChildViewById(root, id);
                                    if (waterMarkView != null) {
                                        id = R.id.wifi;
                                        LottieAnimationView wifiView = ViewBindings.findChildViewById(root, id);
                                        if (wifiView != null) {
                                            // The root of the layout must be a ConstraintLayout,
                                            // or this cast fails.
                                            return new ActivityBinding(
                                                    (ConstraintLayout) root,
                                                    authText, backButton, nameText, playerView, waterMarkView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(id)));
    }

    /**
     * Fullscreen flags are applied again each time the window regains focus.
     */
    @Override public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            applyFullscreenFlags();
        }
    }
}
