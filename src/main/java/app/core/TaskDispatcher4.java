/*
 * Runs one of several unrelated UI or job actions, chosen by the which field. The two Object
 * fields are cast to whatever types the chosen case expects. Cases cover opening an ad link,
 * filling an app-list ad, building a native ad's image or video view, advancing an intro
 * animation, restarting an onboarding scan, finishing a scheduled job, hiding a library folder
 * list before a callback, and starting music preview playback. A which value without a case makes
 * run return without doing anything.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.connectsdk.service.capability.MediaControl;
import com.obrinex.ads.interstitial.EcoInterstitialAd;
import com.obrinex.ads.interstitial.EcoInterstitialAdActivity;
import com.obrinex.ads.listapplite.EcoListAppLiteView;
import com.obrinex.ads.nativead.view.EcoMediaView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;
import com.obrinex.screenmirroring.casttotv.miracast.widget.AnimDownloadProgressButton;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.util.Assertions;

public final class TaskDispatcher4 implements Runnable {
    /**
     * Picks the case in run. Values with no case are accepted and ignored.
     */
    public final int which;
    public final Object first;
    public final Object second;

    /**
     * The caller must pass first and second of the exact types the chosen case casts to. A
     * mismatch throws ClassCastException only when the task runs, not here.
     */
    public TaskDispatcher4(int which, Object first, Object second) {
        this.which = which;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.which) {
            // Kinds 0 (ConnectionTypeHandler.apply) and 1 (ItemChatCtaBinding.pending) moved to held/copies/app/core/TaskDispatcher4.roles.java: nothing constructs them (their classes, or the members they use, exist nowhere)
            case 2: {
                EcoInterstitialAdActivity.JsBridge bridge = (EcoInterstitialAdActivity.JsBridge) this.first;
                String message = (String) this.second;
                EcoInterstitialAd interstitialAd = bridge.interstitialAd;
                // The second argument is opened as a URL in the activity held by the JavaScript
                // bridge.
                UrlOpener.openUrl(bridge.activity, message);
                return;
            }
            case 3: {
                EcoListAppLiteView view = (EcoListAppLiteView) this.first;
                ListAppLiteAd listAppLiteAd = (ListAppLiteAd) this.second;
                // The app list is filled only when both the adapter config and the recycler view
                // exist. Otherwise the task returns silently.
                AdLayoutState adapter = view.adLayoutConfig;
                if (adapter != null) {
                    RecyclerView recyclerView = view.recyclerView;
                    if (recyclerView != null) {
                        List apps = listAppLiteAd.apps;
                        Intrinsics.checkNotNullParameter(apps, "apps");
                        ((List) adapter.items.getValue()).addAll(apps);
                        recyclerView.setAdapter(adapter);
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                EcoMediaView view = (EcoMediaView) this.first;
                NativeAd nativeAd = (NativeAd) this.second;
                // Earlier children are removed first, so running this again does not stack a
                // second image or player in the view.
                view.removeAllViews();
                NativeAdContent content = nativeAd.content;
                MediaInfo mediaInfo = content.getMedia();
                String videoUrl = null;
                if (mediaInfo != null) {
                    videoUrl = mediaInfo.getVideoUrl();
                }
                // A null media object, a null URL or an empty URL all take the static image path.
                if (videoUrl == null || videoUrl.length() == 0) {
                    // No video: show the ad image filling the view
                    AppCompatImageView imageView = new AppCompatImageView(view.getContext());
                    FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    imageLayoutParams.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(imageLayoutParams);
                    imageView.setAdjustViewBounds(true);
                    view.addView(imageView);
                    com.bumptech.glide.RequestManager imageRequestManager = com.bumptech.glide.Glide.with(imageView.getContext().getApplicationContext());
                    // Any pending Glide load for this view is cleared before the new image is
                    // requested, so an older load cannot overwrite it.
                    imageRequestManager.clear(imageView);
                    ViewUtils.loadImage(imageView, content.getImage(), null);
                } else {
                    MediaInfo media = content.getMedia();
                    Intrinsics.checkNotNull(media);
                    // The play button is added only when the media does not autoplay. At
                    // translation Z 10 it sits above the player, and a click hands off to
                    // InfoClickListener kind 4.
                    if (!media.isAutoPlay()) {
                        AppCompatImageView playButton = new AppCompatImageView(view.getContext());
                        int dimensionPixelSize = playButton.getResources().getDimensionPixelSize(R.dimen._30sdp);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
                        layoutParams.gravity = Gravity.CENTER;
                        playButton.setLayoutParams(layoutParams);
                        playButton.setTranslationZ(10.0f);
                        view.addView(playButton);
                        ViewUtils.loadImage(playButton, R.drawable.ic_button_play, null);
                        playButton.setOnClickListener(new InfoClickListener(4, view));
                        view.coverImageView = playButton;
                    }
                    // Any previous player is released before a new one is built, so the view never
                    // holds two live players.
                    if (view.mediaAdController != null) {
                        view.mediaAdController.release();
                    }
                    ExoPlayer controller = new ExoPlayer.Builder(view.getContext()).build();
                    // Muted media starts silent, and all other media starts at full volume.
                    float requestedVolume = media.isMuted() ? 0.0f : 1.0f;
                    // The volume is clamped to 0..1; listeners hear of it only when it changes.
                    controller.setVolume(requestedVolume);
                    controller.setMediaItem(MediaItem.fromUri(Uri.parse(media.getVideoUrl())));
                    // The player is prepared before it is attached to the PlayerView, so buffering
                    // can begin right away.
                    controller.prepare();
                    controller.addListener(new NativeMediaPlayerListener(view, controller));
                    view.mediaAdController = controller;
                    View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_player, null, false);
                    PlayerView playerView = (PlayerView) inflate.findViewById(R.id.playerView);
                    playerView.setKeepScreenOn(true);
                    playerView.setPlayer(view.mediaAdController);
                    // Playback controls appear only when the media enables them.
                    playerView.setUseController(media.isControllerEnabled());
                    view.playerView = playerView;
                    int mediaWidth = media.getWidth();
                    int mediaHeight = media.getHeight();
                    int height = view.getLayoutParams().height;
                    // The width keeps the media's aspect ratio at the view's layout height, with
                    // integer division. For example, 1280x720 media in a 360 px tall view gives
                    // 1280*360/720 = 640 px. A media height of 0 throws ArithmeticException.
                    int width = (mediaWidth * height) / mediaHeight;
                    FrameLayout.LayoutParams playerLayoutParams = new FrameLayout.LayoutParams(width, height);
                    playerLayoutParams.gravity = Gravity.CENTER;
                    inflate.setLayoutParams(playerLayoutParams);
                    view.addView(inflate);
                    AppCompatImageView thumbnail = new AppCompatImageView(view.getContext());
                    FrameLayout.LayoutParams thumbnailLayoutParams = new FrameLayout.LayoutParams(width, height);
                    thumbnailLayoutParams.gravity = Gravity.CENTER;
                    thumbnail.setLayoutParams(thumbnailLayoutParams);
                    // Z order puts the player at the base, the thumbnail at 5 above it, and the
                    // play button and spinner at 10 on top.
                    thumbnail.setTranslationZ(5.0f);
                    view.addView(thumbnail);
                    view.thumbnailView = thumbnail;
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(thumbnail.getContext().getApplicationContext());
                    requestManager.clear(thumbnail);
                    // The thumbnail's load result goes to UiActionHandler kind 7, together with
                    // the media and the view.
                    ViewUtils.loadImage(thumbnail, media.getThumbnail(), new UiActionHandler(7, media, view));
                    ProgressBar progressBar = new ProgressBar(view.getContext());
                    int progressSize = progressBar.getResources().getDimensionPixelSize(R.dimen._30sdp);
                    FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(progressSize, progressSize);
                    progressLayoutParams.gravity = Gravity.CENTER;
                    progressBar.setLayoutParams(progressLayoutParams);
                    progressBar.setTranslationZ(10.0f);
                    view.addView(progressBar);
                    // The spinner is added hidden and is shown later by the player listener.
                    if (progressBar.getVisibility() != View.INVISIBLE) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    view.progressBar = progressBar;
                }
                return;
            }
            // Kind 5 moved to held/copies/app/core/TaskDispatcher4.roles.java: copies of library internals nothing live uses.
            case 6: {
                AnimatedIntroFragment fragment = (AnimatedIntroFragment) this.first;
                AnimIntroBinding binding = (AnimIntroBinding) this.second;
                long[] intervals = AnimatedIntroFragment.INTERVALS;
                // The intro advances only while the fragment is attached and an animator exists.
                // Otherwise the task does nothing.
                if (fragment.isAttached()) {
                    if (fragment.animator != null) {
                        // The running animation is stopped before the progress button is
                        // reconfigured.
                        fragment.stopAnimation();
                        AnimDownloadProgressButton progressButton = (AnimDownloadProgressButton) binding.second;
                        AppCompatButton skipButton = (AppCompatButton) binding.third;
                        // The visible skip button is swapped for the progress button and the
                        // Lottie animation is started.
                        if (skipButton.getVisibility() == View.VISIBLE) {
                            ViewUtils.hide(skipButton);
                            ViewUtils.show(progressButton);
                            LottieAnimationView animationView = (LottieAnimationView) binding.fourth;
                            animationView.playAnimation();
                        }
                        progressButton.setButtonRadius(fragment.getResources().getDimensionPixelSize(R.dimen._30sdp));
                        // Progress is set to full and redrawn at once, before the frame loop takes
                        // over.
                        progressButton.setProgress(1.0f);
                        progressButton.invalidate();
                        // The start time is recorded immediately before frameRunnable is posted
                        // for the next animation frame.
                        fragment.lastFrameTime = SystemClock.uptimeMillis();
                        progressButton.postOnAnimation(fragment.frameRunnable);
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                OnboardActivity activity = (OnboardActivity) this.first;
                DeviceScanFragment scanFragment = (DeviceScanFragment) this.second;
                // The scan restarts only when the activity can neither show ads nor is connecting.
                // Connecting is stopped first, then the scan is relaunched with flags 3.
                if (!activity.canShowAds() && !activity.isConnecting()) {
                    scanFragment.stopConnecting(false);
                    DeviceScanFragment.scanWithFlags(scanFragment, 3);
                    return;
                }
                return;
            }
            // Kind 8 moved to held/copies/app/core/TaskDispatcher4.roles.java: copies of library internals nothing live uses.
            case 9: {
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                // Passing false to jobFinished tells the job scheduler the job is done and should
                // not be rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            }
            // Kind 10 (LibraryMediaActivity play icon by PlayStateStatus) moved to held/copies/app/core/TaskDispatcher4.roles.java: nothing constructs them (their classes, or the members they use, exist nowhere)
            // Kind 11 moved to held/copies/app/core/TaskDispatcher4.roles.java: copies of library internals nothing live uses.
            // Kind 12 (ItemSelector) moved to held/copies/app/core/TaskDispatcher4.roles.java: nothing constructs them (their classes, or the members they use, exist nowhere)
            case 13: {
                LibraryMediaActivity libraryMediaActivity = (LibraryMediaActivity) this.first;
                Function0 onHidden = (Function0) this.second;
                View layoutRclFolder = ((LibraryMediaBinding) libraryMediaActivity.getBinding()).layoutRclFolder;
                Intrinsics.checkNotNullExpressionValue(layoutRclFolder, "layoutRclFolder");
                // The folder list is hidden before the callback runs, so the callback sees it
                // gone.
                layoutRclFolder.setVisibility(View.GONE);
                onHidden.invoke();
                return;
            }
            // Kinds 14-18 moved to held/copies/app/core/TaskDispatcher4.roles.java: copies of library internals nothing live uses.
            // Kind 19 (ValueConsumer) moved to held/copies/app/core/TaskDispatcher4.roles.java: nothing constructs them (their classes, or the members they use, exist nowhere)
            case 20: {
                LibraryMusicActivity libraryMusicActivity = (LibraryMusicActivity) this.first;
                Function0 onHidden = (Function0) this.second;
                View layoutRclFolder = ((LibraryMusicBinding) libraryMusicActivity.getBinding()).layoutRclFolder;
                Intrinsics.checkNotNullExpressionValue(layoutRclFolder, "layoutRclFolder");
                // This mirrors case 13 for the music library: the folder list is hidden before the
                // callback runs.
                layoutRclFolder.setVisibility(View.GONE);
                onHidden.invoke();
                return;
            }
            // Kind 21 (StatusCallback connectivity receiver) moved to held/copies/app/core/TaskDispatcher4.roles.java: nothing constructs them (their classes, or the members they use, exist nowhere)
            // Kind 22 (StatusCallback network-type update posted by the kind 21 receiver) moved to held/copies/app/core/TaskDispatcher4.roles.java: nothing constructs them (their classes, or the members they use, exist nowhere)
            // Kind 23 moved to held/copies/app/core/TaskDispatcher4.roles.java: copies of library internals nothing live uses.
            case 24: {
                PreviewMusicActivity activity = (PreviewMusicActivity) this.first;
                ExoPlayer controller = (ExoPlayer) this.second;
                int ignored = PreviewMusicActivity.DEFAULT_FLAGS;
                ((ActivityBinding) activity.getBinding()).playerView.setPlayer(activity.player);
                // With play-when-ready set, playback starts as soon as the controller has buffered
                // enough.
                controller.setPlayWhenReady(true);
                return;
            }
            // Kind 25 moved to held/copies/app/core/TaskDispatcher4.roles.java: copies of library internals nothing live uses.
            // Kind 26 moved to held/copies/app/core/TaskDispatcher4.roles.java: copies of library internals nothing live uses.
            // Kinds 27-28 moved to held/copies/app/core/TaskDispatcher4.roles.java: copies of library internals nothing live uses.
            // default branch (ProgressUpdater / TokenHolder; kinds 29+) moved to held/copies/app/core/TaskDispatcher4.roles.java: nothing constructs them (their classes, or the members they use, exist nowhere)
        }
    }
}
