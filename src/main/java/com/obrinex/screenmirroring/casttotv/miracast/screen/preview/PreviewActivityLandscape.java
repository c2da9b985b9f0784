/*
 * Shows one file named by an intent path as a landscape full-screen preview, either as video in an
 * ExoPlayer or as a still image. setupListeners reads the intent extras, setupViews wires the
 * touch handlers, and setupData builds the player or loads the image, then schedules a delayed
 * task on the lazily created Handler. Once the content's displayed size is known,
 * updateVideoLayout or applyAspectRatio works out start and top margins into shared fields, and
 * applyVideoMargins uses them to pin the overlay container inside the content's top-start corner.
 * finish releases the player and, for direct sound mirroring, broadcasts a stop for that audio.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.preview;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.ActivityBinding2;
import app.core.Analytics;
import app.core.BaseCastActivity;
import app.core.ChangeType;
import app.core.CastUiHelper;
import app.core.LandscapeLayoutListener;
import app.core.LazyValue2;
import app.core.HolderFactory;
import app.core.ListenerAdapter;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import app.core.LayoutMath;
import app.core.PreviewClickListener;
import app.core.PreviewControllerListener;
import app.core.PreviewLandscapeProvider;
import app.core.PreviewRunnable;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.viewbinding.ViewBinding;
import app.core.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.ArrayList;

public final class PreviewActivityLandscape extends BaseCastActivity {
    /**
     * Lazily holds the Handler used for delayed tasks; setupData and finish both remove all its
     * pending callbacks.
     */
    public final LazyValue2 handler = new LazyValue2(new HolderFactory(25));
    /**
     * Lazily holds the BroadcastReceiver that onStart registers for "BROADCAST_ACTION" and
     * onDestroy unregisters.
     */
    public final LazyValue2 stopReceiver;
    public static final int DEFAULT_FLAGS = 0;

    public boolean isAppFlagSet;
    public boolean isSurfaceReady;
    public boolean isLayoutReady;
    public ExoPlayer player;
    public String videoPath;
    public boolean isVideo;
    public boolean fromDirectSoundMirror;
    /**
     * Becomes true when applyVideoMargins actually changes the overlay margins; while it is true,
     * further calls to applyVideoMargins return at once.
     */
    public boolean isMarginUpdatePending;
    public boolean isSizeCalculated;
    /**
     * Pixel margins from the content's displayed bounds plus the _15sdp dimension, written by
     * updateVideoLayout or applyAspectRatio and read by applyVideoMargins.
     */
    public int videoMarginStart;
    public int videoMarginTop;

    public PreviewActivityLandscape() {
        stopReceiver = new LazyValue2(new PreviewLandscapeProvider(this, 0));
    }

    @Override public final void setupListeners() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Is false whenever castApplication is null.
        isAppFlagSet = castApplication != null && castApplication.isAdAllowed();
        videoPath = getIntent().getStringExtra("PATH_VIDEO_PREVIEW");
        isVideo = getIntent().getBooleanExtra("IS_VIDEO", false);
        // When true, finish also stops direct audio mirroring.
        fromDirectSoundMirror = getIntent().getBooleanExtra("FROM_DIRECT_SOUND_MIRROR_VIDEO", false);
    }

    @Override public final void setupViews() {
        setOnTouchClick(
                ((ActivityBinding2) getBinding()).backButton,
                new PreviewLandscapeProvider(this, 1));
        ((ActivityBinding2) getBinding()).playerView.setControllerVisibilityListener(new PreviewControllerListener(0, this));
        ViewUtils.setTouchListener(
                ((ActivityBinding2) getBinding()).previewImage,
                new PreviewClickListener(this, 0));
        ViewUtils.setTouchListener(
                ((ActivityBinding2) getBinding()).adContainer,
                new PreviewClickListener(this, 1));
    }

    @Override public final void setupData() {
        // A null path cannot be shown, so the else branch reports the load failure and finishes,
        // returning before the handler is cleared and the 2000 ms task is posted.
        if (videoPath != null) {
            if (isVideo) {
                ((ActivityBinding2) getBinding()).playerView.setVisibility(View.VISIBLE);
                ((ActivityBinding2) getBinding()).previewImage.setVisibility(View.GONE);
                // The player uses default buffering and default track selection;
                // setHandleAudioBecomingNoisy makes it pause when audio would switch to the
                // speaker, for example when headphones are unplugged.
                DefaultLoadControl loadControlConfig = new DefaultLoadControl();
                TrackSelectionParameters selectorOptions = new TrackSelectionParameters.Builder(this).build();
                ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
                playerBuilder.setLoadControl(loadControlConfig);
                playerBuilder.setHandleAudioBecomingNoisy(true);
                ExoPlayer mediaPlayer = playerBuilder.build();
                // Uri.parse keeps the path string as given, so an extra that carries a scheme such
                // as content or file is used with that scheme.
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoPath));
                mediaPlayer.setTrackSelectionParameters(selectorOptions);
                mediaPlayer.setMediaItem(mediaItem);
                mediaPlayer.prepare();
                // Playback starts automatically once the player is ready.
                mediaPlayer.setPlayWhenReady(true);
                ((ActivityBinding2) getBinding()).playerView.post(new PreviewRunnable(this, 1));
                ((ActivityBinding2) getBinding()).playerView.setKeepScreenOn(true);
                ListenerAdapter listener = new ListenerAdapter(this, 1);
                mediaPlayer.addListener(listener);
                // Storing the player lets onPause pause it and lets finish stop and release it.
                this.player = mediaPlayer;
            } else {
                ((ActivityBinding2) getBinding()).playerView.setVisibility(View.GONE);
                ((ActivityBinding2) getBinding()).previewImage.setVisibility(View.VISIBLE);
                ViewUtils.loadImage(((ActivityBinding2) getBinding()).previewImage, videoPath);
                ((ActivityBinding2) getBinding()).previewImage.post(new PreviewRunnable(this, 2));
            }
        } else {
            runPlayerTask(getString(R.string.load_failed));
            finish();
            return;
        }
        ((Handler) handler.getValue()).removeCallbacksAndMessages(null);
        ((Handler) handler.getValue()).postDelayed(new PreviewRunnable(this, 3), 2000L);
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

    @Override public final ViewBinding createBinding() {
        return ActivityBinding2.inflate(LayoutInflater.from(this));
    }

    // Moves the overlay to the top-start corner of the displayed content, once.
    public final void applyVideoMargins() {
        // An earlier change still marked pending blocks this call entirely.
        if (isMarginUpdatePending) return;
        android.view.ViewGroup.LayoutParams layoutParams = ((ActivityBinding2) getBinding()).adContainer.getLayoutParams();
        // Only ConstraintLayout params are handled; any other params type leaves the overlay where
        // it is.
        ViewGroup.MarginLayoutParams params = layoutParams instanceof ConstraintLayout.LayoutParams
                ? (ConstraintLayout.LayoutParams) layoutParams : null;

        if (params != null) {
            int currentMarginStart = params.getMarginStart(); 
            int currentMarginTop = params.topMargin;

            // The pending flag is set only when the margins really differ, so a call with
            // unchanged values does nothing and does not block later changes.
            if (currentMarginStart != videoMarginStart || currentMarginTop != videoMarginTop) {
                isMarginUpdatePending = true; 

                params.setMarginStart(videoMarginStart);
                params.topMargin = videoMarginTop;

                // Clearing the end and bottom margins leaves the overlay placed only by its start
                // and top offsets.
                params.setMarginEnd(0);
                params.bottomMargin = 0;

                ((ActivityBinding2) getBinding()).adContainer.setLayoutParams(params);

                ((ActivityBinding2) getBinding()).adContainer.post(new PreviewRunnable(this, 0));
            }
        }
    }

    /**
     * Works out the overlay margins for a still image from the drawable's intrinsic size and the
     * view's size, treating the image as fitted whole and centered inside the view.
     */
    public final void updateVideoLayout() {
        AppCompatImageView imageView = ((ActivityBinding2) getBinding()).previewImage;
        Drawable drawable = imageView.getDrawable();

        // Retry until the image has been loaded into the view.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            imageView.postDelayed(new PreviewRunnable(this, 4), 200);
            return;
        }

        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        // A view that has not been laid out yet has zero size; in that case the method returns
        // without computing anything and without posting a retry.
        if (viewWidth == 0 || viewHeight == 0) return;

        float videoAspect = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
        float viewAspect = (float) viewWidth / (float) viewHeight;

        int margin15 = getResources().getDimensionPixelSize(R.dimen._15sdp);

        // A relatively wider image fills the view's width and leaves equal bands above and below.
        // For a 1000x1000 view and a 1920x1080 image, videoAspect is about 1.78 against 1.0,
        // renderedHeight is (int)(1000 / 1.78) = 562 and offsetY is (1000 - 562) / 2 = 219, so the
        // top margin is 219 plus the _15sdp size and the start margin is that size alone.
        if (videoAspect > viewAspect) {
            int renderedWidth = viewWidth;
            int renderedHeight = (int) (renderedWidth / videoAspect);

            int offsetY = (viewHeight - renderedHeight) / 2;

            videoMarginStart = margin15;
            videoMarginTop = offsetY + margin15;
        } else {
            // Otherwise the image fills the height, and the start margin comes from
            // LayoutMath.centerOffset given the view width, the rendered width, 2 and the base
            // margin.
            int renderedHeight = viewHeight;
            int renderedWidth = (int) (renderedHeight * videoAspect);

            videoMarginStart = LayoutMath.centerOffset(viewWidth, renderedWidth, 2, margin15);
            videoMarginTop = margin15;
        }

        // Records that margins have been derived at least once.
        isSizeCalculated = true;
        applyVideoMargins();

        imageView.addOnLayoutChangeListener(new LandscapeLayoutListener(this, 0));
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // Removes the receiver that onStart registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver((BroadcastReceiver) stopReceiver.getValue());
    }

    @Override public final void onPause() {
        // Only a playing player is paused; when no player exists or it is already paused, onPause
        // goes straight to the base class. A GLSurfaceView surface is also paused, which stops its
        // render thread.
        if (player != null && player.isPlaying()) {
            this.player.setPlayWhenReady(false);
            View surface = ((ActivityBinding2) getBinding()).playerView.getVideoSurfaceView();
            if (surface instanceof GLSurfaceView) {
                ((GLSurfaceView) surface).onPause();
            }
        }
        super.onPause();
    }

    /**
     * The overlay container's visibility is set from isPurchased on every resume.
     */
    @Override public final void onResume() {
        super.onResume();
        ((ActivityBinding2) getBinding()).adContainer.setVisibility(isPurchased() ? View.GONE : View.VISIBLE);
    }

    /**
     * Pending handler tasks are removed first, so none runs after the activity finishes.
     */
    @Override public final void finish() {
        ((Handler) handler.getValue()).removeCallbacksAndMessages(null);
        // The player attached to the view is cast to ExoPlayer before release, so the view must
        // hold an ExoPlayer. The player in this class's own field is then stopped and released,
        // and the field is cleared.
        Player attachedPlayer = ((ActivityBinding2) getBinding()).playerView.getPlayer();
        if (attachedPlayer != null) {
            ((Player) attachedPlayer).stop();
        }
        Player attachedPlayerToRelease = ((ActivityBinding2) getBinding()).playerView.getPlayer();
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
        // For previews started from direct sound mirroring, this sends "STOP_DIRECT_AUDIO" only to
        // this app's own package and clears consentGiven on the application.
        if (fromDirectSoundMirror) {
            CastUiHelper.checkMediaPlayer(castApplication);
            android.content.Intent stopIntent = new android.content.Intent("STOP_DIRECT_AUDIO").setPackage(getPackageName());
            Intrinsics.checkNotNullExpressionValue(stopIntent, "setPackage(...)");
            sendBroadcast(stopIntent);
            if (castApplication != null) {
                castApplication.consentGiven = false;
            }
        }
        super.finish();
    }

    /**
     * Unregistering first keeps a single registration of the receiver across repeated onStart
     * calls, because LocalBroadcastManager ignores a request to unregister a receiver it does not
     * hold.
     */
    @Override public final void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).unregisterReceiver((BroadcastReceiver) stopReceiver.getValue());
        LocalBroadcastManager.getInstance(this).registerReceiver((BroadcastReceiver) stopReceiver.getValue(), new android.content.IntentFilter("BROADCAST_ACTION"));
    }

    /**
     * Uses the same margin math as updateVideoLayout, but takes the size from the player's
     * reported VideoSize and the PlayerView, and writes the results into the given activity's
     * fields.
     */
    public static final void applyAspectRatio(PlayerView playerView, VideoSize format, PreviewActivityLandscape activity) {
        int viewW = playerView.getWidth();
        int viewH = playerView.getHeight();

        if (viewW == 0 || viewH == 0) return;

        float videoAspect = (float) format.width / (float) format.height;
        float viewAspect = (float) viewW / (float) viewH;

        int margin15 = activity.getResources().getDimensionPixelSize(R.dimen._15sdp);

        if (videoAspect > viewAspect) {
            int offsetY = (viewH - (int) (viewW / videoAspect)) / 2;
            activity.videoMarginStart = margin15;
            activity.videoMarginTop = offsetY + margin15;
        } else {
            activity.videoMarginStart = LayoutMath.centerOffset(viewW, (int) (viewH * videoAspect), 2, margin15);
            activity.videoMarginTop = margin15;
        }

        activity.isSizeCalculated = true;
        activity.applyVideoMargins();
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
