/*
 * Static helpers driving MediaCastActivity's casting screen: they choose how to send a queued
 * media item to the connected TV, optionally re-encode it with FFmpeg first, and keep the playback
 * controls in step with the receiver. playSelectedItem and loadCurrentItem pick the item and
 * choose between casting directly, reusing a cached file or converting. prepareVideoForCast and
 * runFfmpegAsync do the conversion and fall back to startCastPlayback with the original path when
 * it cannot start. onCastLaunched stores the receiver's MediaControl, resetPlaybackState restarts
 * position polling, and onPlayStateChanged updates icons and detects the end of playback. The
 * methods share state through activity fields (ffmpegSession, currentItem, playbackEnded,
 * lastPosition, mediaControl, mediaSubscription, isPending) and through the activity's handler,
 * whose pending callbacks several of them clear before posting new work.
 */
package app.core;

import kotlin.Pair;
import kotlin.Triple;
import androidx.core.graphics.drawable.DrawableKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.antonkarpenko.ffmpegkit.AbstractSession;
import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.SessionState;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceSubscription;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class CastUtilsKt {
    /**
     * Fallback ratio for pickTargetResolution, used only if getAspectRatios yields no entries; it
     * equals that list's first value.
     */
    private static final double TARGET_ASPECT_RATIO = 1.7777777777777777d;

    /**
     * Starts an asynchronous FFmpeg conversion bound to the activity. The integer mask works like
     * a default-argument mask: bit 32 nulls the identifier and bit 64 zeroes the attempt count, so
     * prepareVideoForCast's mask of 96 (32 | 64) selects both defaults.
     */
    public static void runFfmpegAsync(MediaCastActivity mediaCastActivity, String command, MediaItem2 mediaItem2, String fallbackUrl, String cacheDir, String name, String identifier, int n, int i) {
        // Bits 0x20 and 0x40 of the mask select the default values of the last two arguments.
        String identifier2;
        int validationAttempt;
        if ((i & 32) != 0) {
            identifier2 = null;
        } else {
            identifier2 = identifier;
        }
        if ((i & 64) != 0) {
            validationAttempt = 0;
        } else {
            validationAttempt = n;
        }
        Object result;
        try {
            // Any session still running or just created is cancelled first, so the activity never
            // holds two live conversions and ffmpegSession ends up referring only to the new one.
            cancelSession(mediaCastActivity);
            // A fresh counter starting at zero is handed to the statistics callback built below,
            // so counts never carry over from an earlier run.
            Counter2 counter2 = new Counter2(0);
            FFmpegSession session = FFmpegKit.executeAsync(command, new FfmpegCompleteCallback(mediaCastActivity, identifier2, validationAttempt, cacheDir, mediaItem2, fallbackUrl, name), new FfmpegLogCallback(12), new Action2(mediaCastActivity, mediaItem2, counter2, 5));
            // The session is stored before the dialog listener gets it, so cancelSession can reach
            // it even if the dialog is gone.
            mediaCastActivity.ffmpegSession = session;
            SessionListener dialog = mediaCastActivity.getDialogHelper().dialogListener;
            if (dialog != null) {
                dialog.setSession(session);
            }
            // Success is recorded as Unit and failure as a wrapped throwable. Only errors raised
            // while starting the session land here; outcomes after it starts go to the completion
            // callback.
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // Fall back to casting the original file when the conversion could not be started.
        if (KResult.exceptionOrNull(result) != null) {
            mediaCastActivity.getDialogHelper().setShowing(mediaCastActivity, false);
            startCastPlayback(mediaCastActivity, fallbackUrl, name, false);
        }
    }

    /**
     * Casts a URL as a video, using the DLNA flag from the activity. launch only schedules the UI
     * task on the main dispatcher, and cast is called without waiting for it.
     */
    public static final void startCastPlayback(MediaCastActivity activity, String url, String name, boolean showLoading) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ActivityUiTask(activity, null, 4));
        activity.getCastHelper().cast(activity, url, "TYPE_VIDEO", activity.isDlnaDevice(), new CastUrlHandler(activity, url, name, showLoading, 0));
    }

    /**
     * Moves the queue's single selection mark to currentPosition. currentPosition must be a valid
     * queue index, or the get call below throws.
     */
    public static final void clearSelection(MediaCastActivity activity) {
        int index = 0;
        // Every item still flagged is cleared and its row refreshed. For example, with item 1
        // selected and currentPosition 2, rows 1 and 2 are notified.
        for (Object o : activity.getQueue()) {
            MediaItem2 item = (MediaItem2) o;
            if (item.selected) {
                item.selected = false;
                androidx.recyclerview.widget.RecyclerView.Adapter fVar = activity.queueAdapter;
                if (fVar != null) {
                    fVar.notifyItemChanged(index);
                }
            }
            index++;
        }
        ((MediaItem2) activity.getQueue().get(activity.currentPosition)).selected = true;
        androidx.recyclerview.widget.RecyclerView.Adapter fVar2 = activity.queueAdapter;
        if (fVar2 != null) {
            fVar2.notifyItemChanged(activity.currentPosition);
        }
    }

    /**
     * Builds FFmpeg arguments that fit the video inside targetResolution without distortion.
     * force_original_aspect_ratio=1 only shrinks to fit, pad with -1:-1 centres the frame on the
     * target size, and setsar=1 makes pixels square. For a 1280x720 target the filter is
     * scale=1280:720:force_original_aspect_ratio=1, pad=1280:720:-1:-1, setsar=1, followed by the
     * frame-rate and encoder arguments and AAC audio. targetResolution must not be null.
     */
    public static final String buildScaleCommand(Pair<Integer, Integer> targetResolution, Integer frameRate, String videoPath, String tempOutput) {
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        String frameRateArgs = MediaUtil.getFrameRateArgs(frameRate);
        String encoderArgs = MediaUtil.buildEncoderArgs(targetResolution);
        String str = "-i \"" + videoPath + "\" -vf \"scale=" + targetResolution.getFirst().intValue() + ':' + targetResolution.getSecond().intValue() + ":force_original_aspect_ratio=1, pad=" + targetResolution.getFirst().intValue() + ':' + targetResolution.getSecond().intValue() + ":-1:-1, setsar=1\" " + frameRateArgs + ' ' + encoderArgs + " -c:a aac \"" + tempOutput + '\"';
        return str;
    }

    /**
     * Chooses an output size whose ratio is the nearest of getAspectRatios and that contains the
     * source: one side grows to reach that ratio, then the size is capped and made even.
     * Non-positive input gives 1280x720.
     */
    public static final Pair<Integer, Integer> pickTargetResolution(int sourceWidth, int sourceHeight) {
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            return new Pair<>(1280, 720);
        }
        double w = sourceWidth;
        double h = sourceHeight;
        double srcRatio = w / h;
        // Snap to the closest common aspect ratio.
        Iterator<Double> iterator = getAspectRatios().iterator();
        Double closest;
        if (!iterator.hasNext()) {
            closest = null;
        } else {
            closest = iterator.next();
            if (iterator.hasNext()) {
                double bestDiff = Math.abs(srcRatio - closest.doubleValue());
                do {
                    Double candidate = iterator.next();
                    double diff = Math.abs(srcRatio - candidate.doubleValue());
                    // The comparison is strict, so on a tie the earlier ratio in the list wins.
                    if (Double.compare(bestDiff, diff) > 0) {
                        closest = candidate;
                        bestDiff = diff;
                    }
                } while (iterator.hasNext());
            }
        }
        double d;
        if (closest != null) {
            d = closest.doubleValue();
        } else {
            d = TARGET_ASPECT_RATIO;
        }
        // Neither side is reduced here. A source wider than the chosen ratio gets a taller height;
        // otherwise its width is increased.
        if (srcRatio > d) {
            h = w / d;
        } else {
            w = h * d;
        }
        // Cap at 2560x1440 (or 1440x2560 in portrait).
        double maxW;
        double maxH;
        // Taller-than-wide results use portrait caps. Square results use the landscape caps, so
        // 3000x3000 scales by min(2560/3000, 1440/3000) = 0.48 to 1440x1440.
        if (h > w) {
            maxW = 1440.0;
        } else {
            maxW = 2560.0;
        }
        if (h <= w) {
            maxH = 1440.0;
        } else {
            maxH = 2560.0;
        }
        // A single scale factor keeps the snapped ratio. For example, 3000x2000 (ratio 1.5) snaps
        // to 1.333, the height grows to about 2250, and the factor min(2560/3000, 1440/2250),
        // about 0.64, gives roughly 1920x1440.
        if (w > maxW || h > maxH) {
            double s = Math.min(maxW / w, maxH / h);
            w *= s;
            h = s * h;
        }
        // Truncation can leave a value just below an even number, such as 1919 from 1919.99; the
        // rounding up below returns it to 1920.
        int iW = (int) w;
        int iH = (int) h;
        // Encoders need even dimensions.
        if (iW % 2 != 0) {
            iW = iW + 1;
        }
        if (iH % 2 != 0) {
            iH++;
        }
        return new Pair<>(Integer.valueOf(iW), Integer.valueOf(iH));
    }

    /**
     * Width-over-height ratios in reciprocal pairs (1.778 and 0.5625, 1.333 and 0.75, 2.333 and
     * 0.4286) plus square. A new list is built on each call, and its order decides ties in
     * pickTargetResolution.
     */
    public static final List<Double> getAspectRatios() {
        return CollectionsKt.listOf(new Double[]{1.7777777777777777d, 0.5625d, 1.3333333333333333d, 0.75d, 1.0d, 2.3333333333333335d, 0.42857142857142855d});
    }

    /**
     * Shows the rating dialog after a cast succeeds, either at once or after a delay chosen by
     * stopwatchLazy. This happens only when the IAP plan is enabled or the interstitial count
     * stored in prefs is at most 2. The isPending flag, which this method never clears, stops a
     * second prompt from being scheduled.
     */
    public static final void showRateCastPrompt(MediaCastActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        LazyValue2 lazy2 = activity.connectionLazy;
        LazyValue2 lazy3 = activity.stopwatchLazy;
        if (activity.isIapPlanEnabled()) {
            if (((Boolean) lazy3.getValue()).booleanValue()) {
                if (!activity.isPending) {
                    activity.isPending = true;
                    // The delay comes from prefs in seconds with a default of 5, so the default
                    // wait is 5 * 1000 = 5000 ms.
                    activity.runDelayed(PrefsStore.getIntOr(5, "TIME_SHOW_RATE_CAST_SUS") * 1000L, new MediaCastActionHandler(activity, 24));
                }
            } else if (activity.isActivityAlive() && !activity.isPending) {
                activity.isPending = true;
                ((RateDialog) lazy2.getValue()).show();
            }
        } else if (PrefsStore.getInt("PREFS_TIME_COUNT_ADS_INTER") <= 2) {
            if (((Boolean) lazy3.getValue()).booleanValue()) {
                if (!activity.isPending) {
                    activity.isPending = true;
                    activity.runDelayed(PrefsStore.getIntOr(5, "TIME_SHOW_RATE_CAST_SUS") * 1000L, new MediaCastActionHandler(activity, 24));
                }
            } else if (activity.isActivityAlive() && !activity.isPending) {
                activity.isPending = true;
                ((RateDialog) lazy2.getValue()).show();
            }
        }
    }

    /**
     * Does nothing once the activity is no longer alive, so late callbacks cannot touch views that
     * are gone.
     */
    public static final void updateMuteIcon(MediaCastActivity activity, boolean muted) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if (activity.isActivityAlive()) {
            ((MediaCastBinding) activity.getBinding()).icVolume.setImageResource(muted ? R.drawable.ic_mute_cast : R.drawable.ic_volume);
        }
    }

    /**
     * Runs the attention animation on the purchase button only for users who have not purchased.
     * The listener gets the same Animation instance, so it can act on it when the animation ends
     * or repeats.
     */
    public static final void playTouchAnimation(MediaCastActivity activity) {
        if (!BaseCastActivity.isPurchased()) {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_touch_view_cycle);
            ((MediaCastBinding) activity.getBinding()).btnIap.startAnimation(anim);
            anim.setAnimationListener(new SlideAnimationListener(activity, anim, 3));
        }
    }

    /**
     * Plays a chosen queue item. The preview and seek bar are reset first; if ads cannot be shown,
     * the screen closes with result -132. With a session from SessionManager, the item is loaded
     * and cast through three coroutines. Without one, the method picks among direct casting, a
     * cached converted file and a background conversion task.
     */
    public static final void playSelectedItem(MediaItem2 data, MediaCastActivity activity) {
        Intrinsics.checkNotNullParameter(data, "data");
        String path = data.path;
        if (activity.isActivityAlive()) {
            ViewUtils.loadThumbnail(((MediaCastBinding) activity.getBinding()).thumbnail, path);
            loadMediaItem(data, activity);
            ((MediaCastBinding) activity.getBinding()).seekbarController.setProgress(0);
            ((MediaCastBinding) activity.getBinding()).txtRealtime.setText("00:00");
            // This check runs after the UI reset, so the thumbnail and 00:00 are already shown
            // when the screen closes.
            if (!activity.canShowAds()) {
                activity.setLoading(false);
                activity.runPlayerTask(activity.getString(R.string.disconnected));
                activity.activityResult = -132;
                activity.finish();
                return;
            }
            activity.setLoading(true);
            if (SessionManager.hasSession()) {
                // Removing every handler callback also stops the position poller posted by
                // resetPlaybackState, so it cannot report positions from the previous item.
                activity.currentItem = data;
                activity.playbackEnded = false;
                activity.getHandler().removeCallbacksAndMessages(null);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadItemTask(data, activity, null));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ActivityUiTask(activity, null, 2));
                // The three launches are not ordered against each other: item loading runs on IO,
                // the UI task on main, and the cast coroutine in the scope's own context.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new CastVideoCoroutine(data, activity).castVideo(completion));
                return;
            }
            // Without a session, any conversion from an earlier item is cancelled before the new
            // item becomes current.
            cancelSession(activity);
            activity.currentItem = data;
            activity.playbackEnded = false;
            activity.getNetworkTool().getClass();
            final String fileName = FileUtils.INSTANCE.getFileName(path);
            activity.getHandler().removeCallbacksAndMessages(null);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), dispatcher, CoroutineStart.DEFAULT, new LoadItemTask(data, activity, null));
            // The file is sent without conversion when the receiver is none of Roku, cast service,
            // Samsung TV or Netcast, or when the item is longer than 30000 ms (30 s). Within that
            // branch, the direct-cast coroutine is used where isDirectCastAllowed permits;
            // otherwise the original path is cast.
            if ((!activity.isRokuDevice() && !activity.isCastServiceAvailable() && !activity.isSamsungTv() && !activity.isNetcastConnected()) || data.duration > 30000L) {
                if (isDirectCastAllowed(activity)) {
                    UiActionHandler handler = new UiActionHandler(22, activity, data);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), dispatcher, CoroutineStart.DEFAULT, new CastActionCoroutine(activity, path, handler, null, 12));
                    return;
                }
                startCastPlayback(activity, path, fileName, false);
                return;
            }
            FileCache fileCache = FileCache.INSTANCE;
            // A previously converted copy is reused when one exists, which skips a second
            // conversion of the same path.
            String cachePath = fileCache.cachedPathFor(path);
            if (cachePath != null) {
                startCastPlayback(activity, cachePath, fileName, false);
                return;
            }
            Object result;
            try {
                // Only a failure to launch the conversion task is caught here. Errors inside the
                // task do not reach this fallback.
                result = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), dispatcher, CoroutineStart.DEFAULT, (Function2) new CastSuspendTask(activity, data, fileName, path, null, 4));
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            if (KResult.exceptionOrNull(result) != null) {
                startCastPlayback(activity, path, fileName, false);
            }
        }
    }

    /**
     * Cancels the activity's FFmpeg session if it is still running or only created, then clears
     * the reference in all cases. Every throwable is swallowed, so callers can invoke it freely
     * before starting new work.
     */
    public static final void cancelSession(MediaCastActivity activity) {
        try {
            AbstractSession session = activity.ffmpegSession;
            if (session != null && (session.getState() == SessionState.RUNNING || session.getState() == SessionState.CREATED)) {
                FFmpegKit.cancel(session.getSessionId());
            }
            activity.ffmpegSession = null;
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    /**
     * Stops pending handler work and marks the item uninitialised before the preview task runs on
     * main; that task is expected to fill in the duration again.
     */
    public static final void loadMediaItem(MediaItem2 data, MediaCastActivity activity) {
        Intrinsics.checkNotNullParameter(data, "data");
        activity.getHandler().removeCallbacksAndMessages(null);
        activity.isInitialized = false;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new CastPreviewTask(activity, data, null, 2));
    }

    /**
     * Restores the controls for the queue item at currentPosition, and closes the screen when the
     * index is out of range. Type 0 items are set up here with the thumbnail, duration and
     * play-state subscription. All other types go to MediaCastUtils.handleMediaData.
     */
    public static final void loadCurrentItem(MediaCastActivity activity) {
        MediaItem2 item = (MediaItem2) CollectionsKt.getOrNull(activity.getQueue(), activity.currentPosition);
        if (item == null) {
            activity.finish();
            return;
        }
        int type = item.type;
        activity.currentItem = item;
        activity.playbackEnded = false;
        activity.isCasting = true;
        // -1211 is the same result value onCastLaunched sets while casting is active.
        activity.activityResult = -1211;
        activity.updateControlsVisibility(item);
        if (SessionManager.hasSession()) {
            activity.lastItemType = type;
        }
        if (type == 0) {
            ViewUtils.loadThumbnail(((MediaCastBinding) activity.getBinding()).thumbnail, item.path);
            ((MediaCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause2);
            ServiceSubscription<MediaControl.PlayStateListener> listener = null;
            if (SessionManager.hasSession()) {
                // The streamer reports milliseconds and the seek bar works in whole seconds. For
                // example, 125400 ms gives a maximum of 125 and a formatted 125-second label.
                long durationSec = AirPlayVideoStreamer.durationMs.get() / 1000;
                if (durationSec > 0L) {
                    activity.getHandler().removeCallbacksAndMessages(null);
                    ((MediaCastBinding) activity.getBinding()).seekbarController.setMax((int) durationSec);
                    TextView txtDuration = ((MediaCastBinding) activity.getBinding()).txtDuration;
                    activity.getNetworkTool().getClass();
                    txtDuration.setText(FileUtils.INSTANCE.formatDuration(durationSec));
                    activity.isInitialized = true;
                } else {
                    // A duration that is not yet known (zero or less) is fetched again through the
                    // preview task rather than shown as 0.
                    loadMediaItem(item, activity);
                }
                long realtimeSec = AirPlayVideoStreamer.getElapsedSeconds();
                ((MediaCastBinding) activity.getBinding()).seekbarController.setProgress((int) realtimeSec);
                TextView txtRealtime = ((MediaCastBinding) activity.getBinding()).txtRealtime;
                activity.getNetworkTool().getClass();
                txtRealtime.setText(FileUtils.INSTANCE.formatDuration(realtimeSec));
            } else {
                loadMediaItem(item, activity);
            }
            resetPlaybackState(activity);
            MediaControl mediaControl = activity.mediaControl;
            if (mediaControl != null) {
                // The new subscription is created before the old one is dropped. The field is
                // replaced even with null when there is no MediaControl, so a stale subscription
                // is never kept.
                listener = mediaControl.subscribePlayState(new MediaPlayStateListener(activity));
            }
            ServiceSubscription current = activity.mediaSubscription;
            if (current != null) {
                current.unsubscribe();
            }
            activity.mediaSubscription = listener;
            if (SessionManager.hasSession()) {
                // The session state maps to a status: stopped gives Finished, running and playing
                // gives Playing, and running but not playing gives Paused. It is then fed through
                // the same handler the receiver's callbacks use.
                MediaControl.PlayStateStatus status = !AirPlayVideoStreamer.isRunning() ? MediaControl.PlayStateStatus.Finished : AirPlayVideoStreamer.isPlaying() ? MediaControl.PlayStateStatus.Playing : MediaControl.PlayStateStatus.Paused;
                onPlayStateChanged(activity, status);
            }
            return;
        }
        MediaCastUtils.handleMediaData(item, activity);
    }

    /**
     * Direct casting needs API level 29 (Android 10) or later and a Roku, DLNA or cast-service
     * receiver.
     */
    public static final boolean isDirectCastAllowed(MediaCastActivity activity) {
        return Build.VERSION.SDK_INT >= 29 && (activity.isRokuDevice() || activity.isDlnaDevice() || activity.isCastServiceAvailable());
    }

    /**
     * Asks the user for screen-capture permission and records the start time in prefs first. From
     * API 34 the request is limited to the default display. The result goes to the handler built
     * with the activity.
     */
    public static final void startDirectMirror(MediaCastActivity activity) {
        LazyValue2 lazy2 = activity.progressLazy;
        if (!activity.isActivityAlive()) {
            return;
        }
        PrefsStore.putLong("TIME_START_DIRECT_MIRROR", System.currentTimeMillis());
        Intent intentCreateScreenCaptureIntent = Build.VERSION.SDK_INT >= 34 ? ((MediaProjectionManager) lazy2.getValue()).createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay()) : ((MediaProjectionManager) lazy2.getValue()).createScreenCaptureIntent();
        Intrinsics.checkNotNull(intentCreateScreenCaptureIntent);
        activity.startActivityForResultSafe(intentCreateScreenCaptureIntent, new ActivityResultHandler(activity, 9));
    }

    /**
     * Updates the play/pause icon and decides whether playback has ended. markPlaybackEnded is
     * called once per ending, because playbackEnded stays true until a new item, a relaunch or a
     * restart of the session streamer clears it.
     */
    public static final void onPlayStateChanged(MediaCastActivity activity, MediaControl.PlayStateStatus playerStatus) {
        Intrinsics.checkNotNullParameter(playerStatus, "playerStatus");
        if (playerStatus == MediaControl.PlayStateStatus.Playing) {
            ((MediaCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause2);
            // With a session, a Playing report after an ending only counts as a restart if the
            // streamer is running again; position polling then starts over.
            if (SessionManager.hasSession() && activity.playbackEnded) {
                if (AirPlayVideoStreamer.isRunning()) {
                    activity.playbackEnded = false;
                    resetPlaybackState(activity);
                }
            }
        } else if (playerStatus == MediaControl.PlayStateStatus.Paused) {
            ((MediaCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_play_media);
        }
        int iNearEnd = 0;
        // Near-end detection applies only without a session, and needs a positive lastPosition.
        // Because resetPlaybackState zeroes lastPosition, a fresh item cannot be taken as ended.
        // For example, a seek bar maximum of 120000 and a lastPosition of 119600 differ by 400, so
        // playback counts as ended.
        if (!SessionManager.hasSession()) {
            boolean z = true;
            if (activity.lastPosition <= 0) {
                z = false;
            }
            // Treat a position within 500 of the seek bar maximum as the end of playback.
            if (z && Math.abs(activity.lastPosition - ((MediaCastBinding) activity.getBinding()).seekbarController.getMax()) <= 500) {
                iNearEnd = 1;
            }
        }
        if ((playerStatus == MediaControl.PlayStateStatus.Finished || iNearEnd != 0) && !activity.playbackEnded) {
            activity.playbackEnded = true;
            activity.markPlaybackEnded();
        }
    }

    /**
     * Handles a successful launch on the receiver: it records analytics and the cast counter,
     * keeps the launch session and MediaControl for later play, pause and subscription calls,
     * restarts position polling and may queue the rating prompt.
     */
    public static final void onCastLaunched(MediaCastActivity activity, MediaPlayer.MediaLaunchObject launchObject) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(2);
        }
        Analytics tracker = Analytics.instance;
        Intrinsics.checkNotNull(tracker);
        tracker.logEvent("VideoCast_Success");
        // The stored counter is incremented before logging, so the first success stores and
        // reports 1.
        int cnt = PrefsStore.getInt("COUNT_CAST_SC") + 1;
        PrefsStore.putInt(cnt, "COUNT_CAST_SC");
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(2);
        }
        Analytics tracker2 = Analytics.instance;
        Intrinsics.checkNotNull(tracker2);
        Analytics.logQualitySignal(tracker2, null, null, null, String.valueOf(cnt), null, null, null, null, null, null, null, null, 4087);
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(2);
        }
        Analytics tracker3 = Analytics.instance;
        Intrinsics.checkNotNull(tracker3);
        tracker3.logEvent("LibraryScr_Cast_Success");
        activity.setLoading(false);
        BaseCastActivity.countCastSuccess();
        // The first-cast time is set only while it is still 0, so later successes leave it
        // unchanged.
        if (AdManager.firstCastTime == 0L) {
            AdManager.firstCastTime = System.currentTimeMillis();
        }
        if (launchObject != null) {
            ScreenCastApplication screenCastApplication = activity.castApplication;
            if (screenCastApplication != null) {
                screenCastApplication.launchSession = launchObject.launchSession;
            }
            activity.mediaControl = launchObject.mediaControl;
        }
        resetPlaybackState(activity);
        activity.playbackEnded = false;
        activity.activityResult = -1211;
        activity.isCasting = true;
        showRateCastPrompt(activity);
    }

    /**
     * Restarts position polling from a clean state. Clearing every handler callback before posting
     * means only one poller chain runs. Each call gets its own zeroed counter token, and the first
     * poll runs 350 ms later.
     */
    public static final void resetPlaybackState(MediaCastActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        final Counter2 token = new Counter2(0);
        activity.pendingCount = 0;
        activity.lastPosition = 0L;
        activity.getHandler().removeCallbacksAndMessages(null);
        activity.getHandler().postDelayed(new PositionPoller(activity, token), 350L);
    }

    /**
     * Decides how a video is prepared before casting, based on the codec name read from the item's
     * path, which is held in codec. Matching is case-sensitive, so "video/mp4v-es" matches mp4v.
     * The sentinels "unknown" and "error" from getVideoCodec fall to the last branch.
     */
    public static final Object prepareVideoForCast(MediaCastActivity activity, MediaItem2 mediaItem2, String name, kotlin.coroutines.Continuation castSuspendTask) {
        Object objU;
        String codec = mediaItem2.path;
        String videoCodec = getVideoCodec(codec);
        if (StringsKt.contains(videoCodec, "mpeg4", false) || StringsKt.contains(videoCodec, "mp4v", false) || StringsKt.contains(videoCodec, "divx", false) || StringsKt.contains(videoCodec, "xvid", false)) {
            // Short MPEG-4 Part 2 clips are re-encoded before casting.
            if (mediaItem2.duration < 30000L) {
                // The clip is re-encoded to H.264 baseline at level 4.1, with 128k AAC audio and
                // faststart, into a new output path. If the metadata cannot be read, the
                // resolution passed to buildEncoderArgs is null.
                String cacheDirectory = OutputPaths.createVideoPath(activity);
                Triple resolution = readVideoMetadata(activity, codec);
                Pair pair2 = null;
                if (resolution != null) {
                    pair2 = new Pair(resolution.getFirst(), resolution.getSecond());
                }
                String command = "-i \"" + codec + "\" " + MediaUtil.buildEncoderArgs(pair2) + " -profile:v baseline -level 4.1 -c:a aac -b:a 128k -movflags +faststart \"";
                runFfmpegAsync(activity, command + cacheDirectory + '\"', mediaItem2, mediaItem2.path, cacheDirectory, name, null, 0, 96);
                // The method returns without suspending; the result arrives through
                // runFfmpegAsync's callbacks, and a failure to start falls back to the original
                // path.
                return Unit.INSTANCE;
            }
            Object result = BuildersKt.withContext(Dispatchers.getMain(), new ConvertVideoTask(activity, mediaItem2, name, null, 0), castSuspendTask);
            // When the task suspends, the coroutine marker is passed back so the caller resumes
            // later; otherwise the result is Unit.
            objU = result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        } else {
            Object result2 = BuildersKt.withContext(Dispatchers.getMain(), new ConvertVideoTask(activity, mediaItem2, name, null, 1), castSuspendTask);
            objU = result2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result2 : Unit.INSTANCE;
        }
        return objU;
    }

    /**
     * Reads a millisecond position from an XML reply, using the text after the last position start
     * tag and dropping a " ms" suffix. For example, <r><position>1500 ms</position></r> gives
     * 1500. No such tag, or an XML or IO error, gives 0.
     */
    public static final long parsePositionMs(String xml) {
        int eType;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(StringsKt.trim(xml).toString()));
            String position = null;
            // Event 1 is END_DOCUMENT and event 2 is START_TAG in XmlPullParser, so every element
            // in the document is visited.
            for (eType = parser.getEventType(); eType != 1; eType = parser.next()) {
                if (eType == 2 && Intrinsics.areEqual(parser.getName(), "position")) {
                    parser.next();
                    position = parser.getText();
                }
            }
            if (position != null) {
                String str = StringsKt.trim(StringsKt.replace(position, " ms", "", false)).toString();
                return Long.parseLong(str);
            }
            return 0;
        } catch (XmlPullParserException e) {
            return 0;
        } catch (IOException e2) {
            return 0;
        }
    }

    /**
     * Uses the icon currently shown as the player state. When it shows the play icon, the method
     * switches to pause and sends play; otherwise it switches to play and sends pause. On Roku the
     * label goes through ThreadUtil when it is connected; otherwise MediaControl is used, and
     * nothing is sent without one.
     */
    public static final void togglePlayPause(MediaCastActivity activity) {
        ViewBinding binding = activity.getBinding();
        IndexedCallback handler = activity.backPressCallback;
        Drawable drawable = ((MediaCastBinding) binding).icPlay.getDrawable();
        Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(...)");
        // Bitmap.sameAs compares size, config and pixels. If the play drawable cannot be loaded,
        // the comparison is against null and fails, so the pause branch runs.
        Bitmap currentDrawable = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
        Drawable pauseDrawable = activity.getDrawable(R.drawable.ic_play_media);
        if (currentDrawable.sameAs(pauseDrawable != null ? DrawableKt.toBitmap(pauseDrawable, pauseDrawable.getIntrinsicWidth(), pauseDrawable.getIntrinsicHeight(), null) : null)) {
            ((MediaCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause2);
            if (activity.isRokuDevice()) {
                activity.defaultLabel = "Play";
                if (ThreadUtil.isConnected()) {
                    ThreadUtil.sendCommand(activity.defaultLabel);
                    return;
                }
                MediaControl mediaControl = activity.mediaControl;
                if (mediaControl != null) {
                    mediaControl.play(handler);
                    return;
                }
                return;
            }
            MediaControl mediaControl2 = activity.mediaControl;
            if (mediaControl2 != null) {
                mediaControl2.play(handler);
                return;
            }
            return;
        }
        ((MediaCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_play_media);
        if (activity.isRokuDevice()) {
            activity.defaultLabel = "Play";
            if (ThreadUtil.isConnected()) {
                ThreadUtil.sendCommand(activity.defaultLabel);
                return;
            }
            MediaControl mediaControl3 = activity.mediaControl;
            if (mediaControl3 != null) {
                mediaControl3.pause(handler);
                return;
            }
            return;
        }
        MediaControl mediaControl4 = activity.mediaControl;
        if (mediaControl4 != null) {
            mediaControl4.pause(handler);
        }
    }

    /**
     * Casts MediaInfo with a delay when needed. DLNA is detected by a case-insensitive match on
     * the device's service id. For DLNA or a cast service, the current media is disconnected first
     * and the cast waits 1200 ms; other receivers cast with no delay.
     */
    public static final void castWithDelay(MediaCastActivity activity, MediaInfo mediaInfo) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(mediaInfo, "mediaInfo");
        String serviceId = null;
        boolean isDlnaReconnectRequired = false;
        ConnectableDevice connectedDevice = activity.getConnectedDevice();
        if (connectedDevice != null) {
            serviceId = connectedDevice.getServiceId();
        }
        if (serviceId != null) {
            isDlnaReconnectRequired = StringsKt.contains(serviceId, "DLNA", true);
        }
        long delay = 0L;
        if (isDlnaReconnectRequired || activity.isCastServiceAvailable()) {
            activity.disconnectMedia();
            delay = 1200L;
        }
        ScreenCastApplication screenCastApplication = activity.castApplication;
        if (screenCastApplication != null) {
            screenCastApplication.adsEnabled = true;
        }
        // The listener gets no launch callback here, unlike displayOnRoku.
        MediaCastLaunchListener wrappedListener = new MediaCastLaunchListener(activity, null);
        activity.runDelayed(delay, new CastTask2(activity, mediaInfo, wrappedListener, 8));
    }

    /**
     * Hands the local URL, name, MIME type and MediaInfo to the mirror coroutine, whose ready
     * callback performs the cast.
     */
    public static final void castMediaInfo(MediaCastActivity activity, MediaInfo mediaInfo, String urlLocal, String name, String mineType) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(urlLocal, "urlLocal");
        Intrinsics.checkNotNullParameter(mineType, "mineType");
        CastUiHelper.startMirrorCoroutine(activity, new PlaybackReadyCallback(activity, urlLocal, name, mineType, mediaInfo));
    }

    /**
     * Sends the stream to a Roku through the connected device's MediaPlayer capability. If the
     * activity is gone, no device is connected or the capability is missing, nothing is sent and
     * the launch listener is not called.
     */
    public static final void displayOnRoku(MediaCastActivity activity, String url, String name, String format, Function0 launchListener) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(format, "format");
        MediaCastLaunchListener wrappedListener = new MediaCastLaunchListener(activity, launchListener);
        if (activity.isActivityAlive()) {
            ((MediaCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause2);
            ConnectableDevice selectedDevice = activity.getConnectedDevice();
            if (selectedDevice != null) {
                MediaPlayer mediaPlayer = (MediaPlayer) selectedDevice.getCapability(MediaPlayer.class);
                if (mediaPlayer != null) {
                    mediaPlayer.displayVideoAudioChannelRoku(url, name, format, wrappedListener);
                }
            }
        }
    }

    /**
     * Reports whether width/height lies within 0.05 of a listed ratio. Non-positive sizes count as
     * standard. For example, 1366x768 (about 1.779) matches 1.778, but 2000x1000 (2.0) is 0.22
     * from 1.778 and 0.33 from 2.333, so it is not standard.
     */
    public static final boolean isStandardAspectRatio(int width, int height) {
        if (width <= 0 || height <= 0) {
            return true;
        }
        double currentRatio = (double) width / height;
        List<Double> aspectRatios = getAspectRatios();
        if (aspectRatios.isEmpty()) {
            return false;
        }
        Iterator<Double> it = aspectRatios.iterator();
        while (it.hasNext()) {
            double ratio = it.next().doubleValue();
            if (Math.abs(currentRatio - ratio) <= 0.05d) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns width, height and, when present, rotation as read by MediaMetadataRetriever for the
     * path parsed as a Uri. A rotation value that is not numeric makes the whole result null,
     * because its parse error is caught with the others.
     */
    public static final Triple<Integer, Integer, Integer> readVideoMetadata(Context context, String videoPath) {
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, Uri.parse(videoPath));
            // Null is returned unless both width and height parse; rotation may be null. Any
            // exception also gives null.
            String widthText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            Integer width = widthText != null ? StringsKt.toIntOrNull(widthText) : null;
            String heightText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            Integer height = heightText != null ? StringsKt.toIntOrNull(heightText) : null;
            String rotationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            Integer rotation = rotationText != null ? Integer.valueOf(Integer.parseInt(rotationText)) : null;
            if (width != null && height != null) {
                return new Triple<>(width, height, rotation);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            // Release errors are ignored so they cannot replace the value already being returned.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Requests the microphone permission and routes the answer to the activity's result handler.
     */
    public static final void requestRecordAudioPermission(MediaCastActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        activity.checkPermissions(new ActivityResultHandler(activity, 6), "android.permission.RECORD_AUDIO");
    }

    /**
     * Returns the MIME type of the first track whose type starts with "video/". A file with no
     * video track gives "unknown", any exception gives "error", and the extractor is released on
     * every path.
     */
    public static final String getVideoCodec(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
            final int trackCount = extractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                Intrinsics.checkNotNullExpressionValue(format, "getTrackFormat(...)");
                String mime = format.getString("mime");
                if (mime != null && StringsKt.startsWith(mime, "video/", false)) {
                    return mime;
                }
            }
            return "unknown";
        } catch (Exception e) {
            return "error";
        } finally {
            extractor.release();
        }
    }
}
