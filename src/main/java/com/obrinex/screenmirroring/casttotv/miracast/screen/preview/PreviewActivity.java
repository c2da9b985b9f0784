/*
 * Shows a full-screen preview of a file given by path, either as video through ExoPlayer or as an
 * image, chosen by intent extras read in setupListeners. setupData builds the player or loads the
 * image, then posts runnables on the views. fitVideoToView and fitPreviewImage compute where the
 * fitted content's top-left corner falls, and applyLayoutMargins moves videoContainer there a
 * single time. finish stops and releases the players, clears the handler and, for direct sound
 * mirroring, broadcasts a stop. A lazily built receiver is registered in onStart and unregistered
 * in onDestroy through LocalBroadcastManager.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.preview;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.ActivityBinding2;
import app.core.ActivityLayoutListener;
import app.core.Analytics;
import app.core.AudioInitListener;
import app.core.AudioRingBuffer;
import app.core.BaseCastActivity;
import app.core.CastUiHelper;
import app.core.ChangeType;
import app.core.DelayedAction;
import app.core.PreviewDelayedRunnable;
import app.core.HolderFactory;
import app.core.LayoutMath;
import app.core.LazyValue2;
import app.core.ListenerAdapter;
import androidx.media3.exoplayer.ExoPlayer;
import app.core.MediaScanListener;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.MediaItem;
import app.core.NetworkChecker;
import app.core.PcmResampler;
import androidx.media3.common.Player;
import app.core.PreviewControllerListener;
import app.core.TouchHandler;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.common.VideoSize;
import app.core.ViewUtils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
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
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

import java.util.ArrayList;

public final class PreviewActivity extends BaseCastActivity {
   public static final int DEFAULT_FLAG;

   /**
    * Lazily yields a Handler; its pending callbacks are cleared in setupData before a new post and
    * again in finish.
    */
   public final LazyValue2 handler$delegate;

   /**
    * Lazily yields the same BroadcastReceiver each time, so the unregister calls in onStart and
    * onDestroy match the registration.
    */
   public final LazyValue2 receiver$delegate;

   /**
    * Set from application.isAdAllowed(), and false when there is no application.
    */
   public boolean isCastConnected;

   public String videoPath;

   public boolean isVideo;

   public boolean fromDirectSoundMirror;

   /**
    * The player built by setupData; finish stops, releases and nulls it, and onPause reads it.
    */
   public ExoPlayer player;

   /**
    * Pixel offsets for the container's top and start margins, written by the two fit methods.
    */
   public int topOffset;

   public int startOffset;

   /**
    * A floor for the top margin in applyLayoutMargins.
    */
   public int minTopOffset;

   public boolean isReady;

   public boolean layoutReady;

   /**
    * Once true, applyLayoutMargins does nothing more; it is set only when the margins actually
    * change.
    */
   public boolean marginsApplied;

   static {
      DEFAULT_FLAG = 0;
   }

   public PreviewActivity() {
      HolderFactory handlerFactory = new HolderFactory(24);
      this.handler$delegate = new LazyValue2(handlerFactory);
      DelayedAction receiverFactory = new DelayedAction(this, 0);
      this.receiver$delegate = new LazyValue2(receiverFactory);
   }

   // Moves the overlay container to the top-left corner of the video as it is fitted inside the player view.
   public static final void fitVideoToView(PlayerView view, VideoSize size, PreviewActivity activity) {
      // A view with zero width or height is not laid out yet, so the method returns without
      // changing anything.
      int vw = view.getWidth();
      int vh = view.getHeight();
      if (vw != 0 && vh != 0) {
         float videoRatio = (float) size.width / size.height;
         float viewWidth = vw;
         float viewHeight = vh;
         int margin = activity.getResources().getDimensionPixelSize(R.dimen._15sdp);
         // A video wider than the view is fitted to the view width and centered vertically. For
         // example, a 1080x1920 view and a 16:9 video give a height of 607 and an inset of (1920 -
         // 607) / 2 = 656, so the top offset is 656 plus the margin.
         if (videoRatio > viewWidth / viewHeight) {
            int inset = (vh - (int) (viewWidth / videoRatio)) / 2;
            activity.startOffset = margin;
            activity.topOffset = inset + margin;
         } else {
            // A taller video is fitted to the view height; the start offset comes from
            // LayoutMath.centerOffset with the view width, the fitted width, 2 and the margin, and
            // the top is just the margin.
            activity.startOffset = LayoutMath.centerOffset(vw, (int) (viewHeight * videoRatio), 2, margin);
            activity.topOffset = margin;
         }

         activity.layoutReady = true;
         activity.applyLayoutMargins();
      }

   }

   @Override
   public final void setupContent() {
   }

   @Override
   public final void showConnectedState() {
   }

   @Override
   public final void finish() {
      ((Handler) this.handler$delegate.getValue()).removeCallbacksAndMessages(null);
      // Clears the pending handler callbacks so delayed runnables do not run after finishing, then
      // clears the shared audio running flag.
      AudioRingBuffer.audioRunning = false;
      // Any player on the view is cast to ExoPlayer, so a player of another type would
      // throw here.
      Player viewPlayer = ((ActivityBinding2) this.getBinding()).playerView.getPlayer();
      if (viewPlayer != null) {
         viewPlayer.stop();
      }

      Player playerToRelease = ((ActivityBinding2) this.getBinding()).playerView.getPlayer();
      if (playerToRelease != null) {
         ((ExoPlayer) playerToRelease).release();
      }

      Player basePlayer = this.player;
      if (basePlayer != null) {
         basePlayer.stop();
      }

      ExoPlayer ownPlayer = this.player;
      if (ownPlayer != null) {
         ownPlayer.release();
      }

      // Nulling the field lets a later onPause skip the player.
      this.player = null;
      // Only a preview opened from direct sound mirroring sends STOP_DIRECT_AUDIO, limited to this
      // package, and clears the application's consent flag.
      if (this.fromDirectSoundMirror) {
         CastUiHelper.checkMediaPlayer(this.castApplication);
         Intent intent = (new Intent("STOP_DIRECT_AUDIO")).setPackage(this.getPackageName());
         this.sendBroadcast(intent);
         ScreenCastApplication application = this.castApplication;
         if (application != null) {
            application.consentGiven = false;
         }
      }

      super.finish();
   }

   public final void onCleanup() {
   }

   @Override
   public final ActivityBinding2 createBinding() {
      return ActivityBinding2.inflate(LayoutInflater.from(this));
   }

   @Override
   public final void onTimerTick() {
   }

   // Waits until the image is laid out, then aligns the overlay container with the fitted image.
   public final void fitPreviewImage() {
      AppCompatImageView view = ((ActivityBinding2) this.getBinding()).imageView;
      Drawable drawable = view.getDrawable();
      // Needs a drawable with positive intrinsic size; otherwise it tries again by posting a
      // runnable 200 ms later. If the drawable is ready but the view has zero size, it returns
      // without posting again.
      if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
         int vw = view.getWidth();
         int vh = view.getHeight();
         if (vw != 0 && vh != 0) {
            float imageRatio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
            float viewWidth = vw;
            float viewHeight = vh;
            int margin = this.getResources().getDimensionPixelSize(R.dimen._15sdp);
            if (imageRatio > viewWidth / viewHeight) {
               int inset = (vh - (int) (viewWidth / imageRatio)) / 2;
               this.startOffset = margin;
               this.topOffset = inset + margin;
            } else {
               this.startOffset = LayoutMath.centerOffset(vw, (int) (viewHeight * imageRatio), 2, margin);
               this.topOffset = margin;
            }

            this.layoutReady = true;
            this.applyLayoutMargins();
            // The layout-change listener is attached only after the first successful fit.
            view.addOnLayoutChangeListener(new ActivityLayoutListener(this, 0));
         }

         return;
      }

      view.postDelayed(new PreviewDelayedRunnable(this, 0), 200L);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Unregisters the same lazily built receiver that onStart registered.
      LocalBroadcastManager.getInstance(this).unregisterReceiver((BroadcastReceiver) this.receiver$delegate.getValue());
   }

   @Override
   public final void onPause() {
      ExoPlayer player = this.player;
      // Acts only on a player that is playing: playback is paused, and a GL video surface is
      // paused as well.
      if (player != null && player.isPlaying()) {
         player.setPlayWhenReady(false);
         View surface = ((ActivityBinding2) this.getBinding()).playerView.getVideoSurfaceView();
         if (surface instanceof GLSurfaceView) {
            ((GLSurfaceView) surface).onPause();
         }
      }

      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      ((ActivityBinding2) this.getBinding()).videoContainer.setVisibility(!BaseCastActivity.isPurchased() ? 0 : 8);
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Unregistering first keeps repeated onStart calls from registering the receiver twice.
      LocalBroadcastManager.getInstance(this).unregisterReceiver((BroadcastReceiver) this.receiver$delegate.getValue());
      LocalBroadcastManager.getInstance(this).registerReceiver((BroadcastReceiver) this.receiver$delegate.getValue(), new IntentFilter("BROADCAST_ACTION"));
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if (hasFocus) {
         // Reapplies the fullscreen flags each time the window regains focus.
         this.applyFullscreenFlags();
      }

   }

   @Override
   public final void setupListeners() {
      ScreenCastApplication application = this.castApplication;
      this.isCastConnected = application != null ? application.isAdAllowed() : false;
      this.videoPath = this.getIntent().getStringExtra("PATH_VIDEO_PREVIEW");
      this.isVideo = this.getIntent().getBooleanExtra("IS_VIDEO", false);
      this.fromDirectSoundMirror = this.getIntent().getBooleanExtra("FROM_DIRECT_SOUND_MIRROR_VIDEO", false);
      String path = this.videoPath;
      // A non-null path is handed to the media scanner.
      if (path != null) {
         this.getNetworkTool();
         MediaScannerConnection.scanFile(this, new String[]{path}, null, new MediaScanListener());
      }

   }

   public final void applyLayoutMargins() {
      if (!this.marginsApplied) {
         ViewGroup.LayoutParams layoutParams = ((ActivityBinding2) this.getBinding()).videoContainer.getLayoutParams();
         ConstraintLayout.LayoutParams params;
         // Only ConstraintLayout params are handled; any other type leaves the margins untouched.
         if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            params = (ConstraintLayout.LayoutParams) layoutParams;
         } else {
            params = null;
         }

         if (params != null) {
            // The top margin never drops below minTopOffset; for example, offsets of 40 and 60
            // give 60.
            int targetTopMargin = Math.max(this.topOffset, this.minTopOffset);
            int startOffset = this.startOffset;
            // Margins are written only when they differ. End and bottom are zeroed so that start
            // and top alone position the container.
            if (params.getMarginStart() != startOffset || params.topMargin != targetTopMargin) {
               this.marginsApplied = true;
               params.setMarginStart(startOffset);
               params.topMargin = targetTopMargin;
               params.setMarginEnd(0);
               params.bottomMargin = 0;
               ((ActivityBinding2) this.getBinding()).videoContainer.setLayoutParams(params);
               ((ActivityBinding2) this.getBinding()).videoContainer.post(new PreviewDelayedRunnable(this, 2));
            }
         }
      }
   }

   @Override
   public final void onStopRequested() {
      // Clears and drops the shared cached path list before finishing.
      ArrayList pending = Analytics.cachedPaths;
      if (pending != null) {
         pending.clear();
      }

      Analytics.cachedPaths = null;
      this.finish();
   }

   @Override
   public final void setupViews() {
      // Wires the close view and the touch handlers for the image and the container.
      this.setOnTouchClick(((ActivityBinding2) this.getBinding()).closeView, new DelayedAction(this, 1));
      ((ActivityBinding2) this.getBinding()).playerView.setControllerVisibilityListener(new PreviewControllerListener(2, this));
      ViewUtils.setTouchFeedback(((ActivityBinding2) this.getBinding()).imageView, new TouchHandler(this, 0));
      ViewUtils.setTouchFeedback(((ActivityBinding2) this.getBinding()).videoContainer, new TouchHandler(this, 1));
   }

   @Override
   public final void onPlaybackIdle() {
   }

   @Override
   public final void setupData() {
      ((ActivityBinding2) this.getBinding()).topView.post(new PreviewDelayedRunnable(this, 3));
      // Without a path, a load-failed message is shown and the activity finishes; the return skips
      // the handler scheduling below.
      if (this.videoPath != null) {
         if (this.isVideo) {
            ((ActivityBinding2) this.getBinding()).playerView.setVisibility(View.VISIBLE);
            ((ActivityBinding2) this.getBinding()).imageView.setVisibility(View.GONE);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
            TrackSelectionParameters mediaSourceFactory = new TrackSelectionParameters.Builder(this).build();
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            // Builder fields may only be set before build(); the builder checks that order.
            playerBuilder.setTrackSelector(trackSelector);
            playerBuilder.setHandleAudioBecomingNoisy(true);
            NetworkChecker permissionHelper = this.getPermissionHelper();
            String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
            // A custom renderers factory is used only when RECORD_AUDIO is granted and
            // AudioRingBuffer.instance exists. The resampler copies the buffer's targetRate and
            // skipDownmix.
            if (permissionHelper.hasPermissions(this, permissions) && AudioRingBuffer.instance != null) {
               PcmResampler audioListener = new PcmResampler();
               audioListener.targetRate = AudioRingBuffer.targetRate;
               audioListener.skipDownmix = AudioRingBuffer.skipDownmix;
               AudioInitListener initListener = new AudioInitListener(this, audioListener);
               playerBuilder.setRenderersFactory(initListener);
            }

            ExoPlayer player = playerBuilder.build();
            String path = this.videoPath;
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(path));
            player.setTrackSelectionParameters(mediaSourceFactory);
            player.setMediaItem(mediaItem);
            player.prepare();
            // Playback starts as soon as the player is prepared; the posted runnable runs after
            // the player view is laid out.
            player.setPlayWhenReady(true);
            ((ActivityBinding2) this.getBinding()).playerView.post(new PreviewDelayedRunnable(this, 4));
            ((ActivityBinding2) this.getBinding()).playerView.setKeepScreenOn(true);
            ListenerAdapter listener = new ListenerAdapter(this, 0);
            player.addListener(listener);
            // Stored so that onPause and finish can reach the player.
            this.player = player;
         } else {
            ((ActivityBinding2) this.getBinding()).playerView.setVisibility(View.GONE);
            ((ActivityBinding2) this.getBinding()).imageView.setVisibility(View.VISIBLE);
            // The image branch loads the path into the image view and posts a runnable that runs
            // after layout.
            ViewUtils.loadImage(((ActivityBinding2) this.getBinding()).imageView, this.videoPath);
            ((ActivityBinding2) this.getBinding()).imageView.post(new PreviewDelayedRunnable(this, 5));
         }
      } else {
         this.runPlayerTask(this.getString(R.string.load_failed));
         this.finish();
         return;
      }

      // Any earlier delayed task is cleared before one runnable is scheduled 2000 ms later.
      LazyValue2 handlerLazy = this.handler$delegate;
      ((Handler) handlerLazy.getValue()).removeCallbacksAndMessages(null);
      ((Handler) handlerLazy.getValue()).postDelayed(new PreviewDelayedRunnable(this, 1), 2000L);
   }

   @Override
   public final void onDeviceChanged(ConnectableDevice device, ChangeType change) {
   }
}
