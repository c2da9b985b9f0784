/*
 * Static helpers that drive a MusicCastActivity through casting a playlist of audio tracks.
 * loadTrack shows a track and starts casting it, onMediaLaunched or onMediaLaunchFailed record the
 * outcome, and playNext moves to the following track with wraparound. All helpers read and write
 * state kept on the activity, such as currentIndex, mediaControl, progress, position,
 * playbackEnded, rateShown and statusCode. Play and pause commands take one of three routes:
 * ThreadUtil on the isRokuDevice path, a SmartView channel plus MediaControl on the isSamsungTv
 * path, or plain Connect SDK MediaControl otherwise.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;

/** Playback and UI helpers for {@link MusicCastActivity}. */
public abstract class MusicCastHelper {
    /**
     * Runs after a successful launch, even when launchObject is null. It logs analytics and bumps
     * a persistent cast count, then keeps the launch session and MediaControl for later commands.
     * It also zeroes progress and clears the completion guard. Finally it offers a rating prompt
     * at most once per activity, guarded by rateShown.
     */
    public static final void onMediaLaunched(MusicCastActivity receiver, MediaPlayer.MediaLaunchObject launchObject) {
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(2);
        }
        Analytics analytics = Analytics.instance;
        analytics.logEvent("MusicCast_Success");
        // The stored count goes up by one before being saved and logged. For example, a stored 4
        // becomes 5, is written back, and is sent as the string "5".
        int countCast = PrefsStore.getInt("COUNT_CAST_SC") + 1;
        PrefsStore.putInt(countCast, "COUNT_CAST_SC");
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(2);
        }
        Analytics analyticsManager = Analytics.instance;
        Analytics.logQualitySignal(analyticsManager, null, null, null, String.valueOf(countCast), null, null, null, null, null, null, null, null, 4087);
        LazyValue2 connectionAction = receiver.connectionActionLazy;
        LazyValue2 purchased = receiver.purchased;
        BaseCastActivity.countCastSuccess();
        receiver.setBusy(false);
        // A null launchObject leaves any earlier launch session and mediaControl in place.
        if (launchObject != null) {
            ScreenCastApplication application = receiver.castApplication;
            if (application != null) {
                application.launchSession = launchObject.launchSession;
            }
            receiver.mediaControl = launchObject.mediaControl;
        }
        resetProgress(receiver);
        // Clearing playbackEnded lets onPlayStateChanged fire handleCompletion again for this
        // launch.
        receiver.playbackEnded = false;
        receiver.statusCode = -1211;
        // With the IAP plan enabled, a true purchased value schedules the delayed handler, and a
        // false one shows the RateDialog at once if the activity is still alive.
        if (receiver.isIapPlanEnabled()) {
            if (((Boolean) purchased.getValue()).booleanValue()) {
                if (!receiver.rateShown) {
                    receiver.rateShown = true;
                    // The stored TIME_SHOW_RATE_CAST_SUS value is multiplied by 1000. For example,
                    // 5 gives a 5000 ms delay before MusicCastClickHandler runs.
                    receiver.runDelayed(PrefsStore.getLong(5, "TIME_SHOW_RATE_CAST_SUS") * 1000L, new MusicCastClickHandler(receiver, 22));
                    return;
                }
                return;
            }
            if (!receiver.isActivityAlive() || receiver.rateShown) {
                return;
            }
            receiver.rateShown = true;
            ((RateDialog) connectionAction.getValue()).show();
            return;
        }
        // Without the IAP plan, the prompt is only considered while PREFS_TIME_COUNT_ADS_INTER is
        // 2 or less. For example, a value of 3 returns here with no prompt.
        if (PrefsStore.getInt("PREFS_TIME_COUNT_ADS_INTER") > 2) {
            return;
        }
        if (((Boolean) purchased.getValue()).booleanValue()) {
            if (!receiver.rateShown) {
                receiver.rateShown = true;
                receiver.runDelayed(PrefsStore.getLong(5, "TIME_SHOW_RATE_CAST_SUS") * 1000L, new MusicCastClickHandler(receiver, 23));
                return;
            }
            return;
        }
        if (!receiver.isActivityAlive() || receiver.rateShown) {
            return;
        }
        receiver.rateShown = true;
        ((RateDialog) connectionAction.getValue()).show();
    }

    /**
     * Zeroes the activity's progress and position, then schedules ResetProgressTask 350 ms later
     * with a fresh counter starting at 0.
     */
    public static final void resetProgress(MusicCastActivity activity) {
        final Counter2 stopped = new Counter2(0);
        activity.progress = 0;
        activity.position = 0L;
        // A null token removes every pending callback and message on the UI handler, so no task
        // posted earlier runs after the zeroing.
        activity.getUiHandler().removeCallbacksAndMessages(null);
        activity.getUiHandler().postDelayed(new ResetProgressTask(activity, stopped), 350L);
    }

    /**
     * The play button's current image is the only record of play or pause state here. Showing the
     * play icon means "send play and switch to pause", and anything else means "send pause and
     * switch to play".
     */
    public static final void togglePlayPause(MusicCastActivity activity) {
        MusicCastLayoutBinding binding = (MusicCastLayoutBinding) activity.getBinding();
        final IndexedCallback responseListener = activity.responseListener;
        Bitmap currentIcon = androidx.core.graphics.drawable.DrawableKt.toBitmap(binding.icPlay.getDrawable(), binding.icPlay.getDrawable().getIntrinsicWidth(), binding.icPlay.getDrawable().getIntrinsicHeight(), null);
        Drawable playDrawable = activity.getDrawable(R.drawable.ic_play);
        // The two drawables are compared as bitmaps at their intrinsic sizes, because drawable
        // objects themselves cannot be compared for equality.
        if (currentIcon.sameAs(playDrawable != null ? androidx.core.graphics.drawable.DrawableKt.toBitmap(playDrawable, playDrawable.getIntrinsicWidth(), playDrawable.getIntrinsicHeight(), null) : null)) {
            ((MusicCastLayoutBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause);
            // On the isRokuDevice path, ThreadUtil takes the command when it is ready. Otherwise
            // mediaControl is used, if one is set.
            if (activity.isRokuDevice()) {
                activity.lastCommand = "Play";
                if (ThreadUtil.isReady()) {
                    ThreadUtil.sendCommand(activity.lastCommand);
                    return;
                } else {
                    if (activity.mediaControl != null) {
                        activity.mediaControl.play(responseListener);
                        return;
                    }
                    return;
                }
            }
            // On the isSamsungTv path, MediaControl and the SmartView channel are both told, so
            // either link can carry the command.
            if (activity.isSamsungTv()) {
                if (activity.mediaControl != null) {
                    activity.mediaControl.play(responseListener);
                }
                // The SmartViewManager singleton is created on first use. The "play" message is
                // published only if it has a player.
                if (SmartViewManager.getInstance() == null) {
                    SmartViewManager.setInstance(new SmartViewManager(7, false));
                }
                SmartViewManager castingViews = SmartViewManager.getInstance();
                if (castingViews != null) {
                    final SmartViewPlayer photoPlayerSession = castingViews.getPlayer();
                    if (photoPlayerSession != null) {
                        photoPlayerSession.channel.publish("playerControl", "play", "host");
                        return;
                    }
                    return;
                }
                return;
            }
            if (activity.mediaControl != null) {
                activity.mediaControl.play(responseListener);
                return;
            }
            return;
        }
        ((MusicCastLayoutBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_play);
        if (activity.isRokuDevice()) {
            activity.lastCommand = "Play";
            if (ThreadUtil.isReady()) {
                ThreadUtil.sendCommand(activity.lastCommand);
                return;
            } else {
                if (activity.mediaControl != null) {
                    activity.mediaControl.pause(responseListener);
                    return;
                }
                return;
            }
        }
        if (activity.isSamsungTv()) {
            if (activity.mediaControl != null) {
                activity.mediaControl.pause(responseListener);
            }
            if (SmartViewManager.getInstance() == null) {
                SmartViewManager.setInstance(new SmartViewManager(7, false));
            }
            SmartViewManager castingViews2 = SmartViewManager.getInstance();
            if (castingViews2 != null) {
                final SmartViewPlayer photoPlayerSession2 = castingViews2.getPlayer();
                if (photoPlayerSession2 != null) {
                    photoPlayerSession2.channel.publish("playerControl", "pause", "host");
                    return;
                }
                return;
            }
            return;
        }
        if (activity.mediaControl != null) {
            activity.mediaControl.pause(responseListener);
        }
    }

    /**
     * Stops or closes current media on DLNA devices before playing. The new media is then handed
     * to DelayedPlayRunnable with the loop flag and a MediaPlayCallback.
     */
    public static final void playMedia(MusicCastActivity activity, boolean loop, MediaInfo mediaInfo) {
        ConnectableDevice connectedDevice = activity.getConnectedDevice();
        String serviceId;
        boolean isDlna;
        // The service id matches when it contains "DLNA" in any case, so "dlna" also counts. A
        // missing device or service id counts as non-DLNA.
        if (connectedDevice != null && (serviceId = connectedDevice.getServiceId()) != null) {
            isDlna = kotlin.text.StringsKt.contains(serviceId, "DLNA", true);
        } else {
            isDlna = false;
        }
        long delayMillis = 0;
        if (isDlna) {
            ScreenCastApplication screenCastApplication = activity.castApplication;
            // With no saved launch session, mediaControl is stopped. Otherwise the MediaPlayer
            // capability closes the media tied to that session.
            if ((screenCastApplication != null ? screenCastApplication.launchSession : null) == null) {
                if (activity.mediaControl != null) {
                    activity.mediaControl.stop(null);
                }
            } else {
                ConnectableDevice connectedDevice2 = activity.getConnectedDevice();
                if (connectedDevice2 != null) {
                    MediaPlayer mediaPlayer = connectedDevice2.getCapability(MediaPlayer.class);
                    if (mediaPlayer != null) {
                        MediaPlayer mediaPlayer2 = mediaPlayer.getMediaPlayer();
                        if (mediaPlayer2 != null) {
                            ScreenCastApplication screenCastApplication2 = activity.castApplication;
                            mediaPlayer2.closeMedia(screenCastApplication2 != null ? screenCastApplication2.launchSession : null, null);
                        }
                    }
                }
            }
            // Only DLNA devices wait 1200 ms after the stop or close. Every other device plays
            // after a 0 ms delay.
            delayMillis = 1200;
        }
        activity.runDelayed(delayMillis, new DelayedPlayRunnable(activity, loop, mediaInfo, new MediaPlayCallback(activity), 0));
    }

    /**
     * Moves to the next index, wrapping past the end. For example, in a 3-track list index 2 goes
     * to 0. The playlist must be non-empty, because the chosen index is then read from it.
     */
    public static final void playNext(MusicCastActivity activity) {
        if (activity.currentIndex + 1 >= activity.getPlaylist().size()) {
            activity.currentIndex = 0;
        } else {
            activity.currentIndex++;
        }
        updateSelection(activity);
        loadTrack(activity, (PlaylistItem) activity.getPlaylist().get(activity.currentIndex));
    }

    /**
     * Records a failed launch with status -1211112 and a zeroed seekbar. A non-null message goes
     * to runPlayerTask, and a null one runs ActivityRunnable on the UI thread.
     */
    public static final void onMediaLaunchFailed(MusicCastActivity activity, String message) {
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(2);
        }
        Analytics analytics = Analytics.instance;
        analytics.logEvent("MusicCast_Fail");
        activity.statusCode = -1211112;
        ((MusicCastLayoutBinding) activity.getBinding()).seekbarController.setProgress(0);
        if (message != null) {
            activity.runPlayerTask(message);
            return;
        }
        // A throwable from scheduling is wrapped in a failure result that is then discarded, so it
        // does not reach the caller.
        try {
            activity.runOnUiThread(new ActivityRunnable(activity, 0));
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    /**
     * Updates the play icon for Playing or Paused and detects the end of the track.
     */
    public static final void onPlayStateChanged(MusicCastActivity activity, MediaControl.PlayStateStatus playerStatus) {
        if (playerStatus == MediaControl.PlayStateStatus.Playing) {
            ((MusicCastLayoutBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause);
        } else if (playerStatus == MediaControl.PlayStateStatus.Paused) {
            ((MusicCastLayoutBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_play);
        }
        SessionManager sessionManager = SessionManager.INSTANCE;
        boolean nearEnd = false;
        // With no session, a track counts as near its end when position is positive and within 500
        // of the seekbar max. For example, max 180000 and position 179600 differ by 400, which is
        // close enough.
        if (!SessionManager.hasSession() && activity.position > 0 && Math.abs(Long.valueOf(activity.position - ((MusicCastLayoutBinding) activity.getBinding()).seekbarController.getMax()).longValue()) <= 500) {
            nearEnd = true;
        }
        // The playbackEnded flag makes handleCompletion run once per launch, even if Finished and
        // near-end reports repeat.
        if ((playerStatus == MediaControl.PlayStateStatus.Finished || nearEnd) && !activity.playbackEnded) {
            activity.playbackEnded = true;
            activity.handleCompletion();
        }
    }

    /**
     * Clears every selected flag and notifies the adapter only for rows that changed, then marks
     * and notifies the row at currentIndex.
     */
    public static final void updateSelection(MusicCastActivity activity) {
        int index = 0;
        for (Object item : activity.getPlaylist()) {
            int nextIndex = index + 1;
            // The index can turn negative only if the int counter overflows, so this guard throws
            // instead of continuing with a wrong row.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            PlaylistItem playlistItem = (PlaylistItem) item;
            if (playlistItem.selected) {
                playlistItem.selected = false;
                MusicQueueAdapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyItemChanged(index);
                }
            }
            index = nextIndex;
        }
        ((PlaylistItem) activity.getPlaylist().get(activity.currentIndex)).selected = true;
        MusicQueueAdapter currentAdapter = activity.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyItemChanged(activity.currentIndex);
        }
    }

    /**
     * Sets the mute or volume icon, but only while the activity is still alive.
     */
    public static final void updateMuteIcon(MusicCastActivity activity, boolean muted) {
        if (activity.isActivityAlive()) {
            ((MusicCastLayoutBinding) activity.getBinding()).icVolume.setImageResource(muted ? R.drawable.ic_mute_cast : R.drawable.ic_volume);
        }
    }

    /**
     * f is a 0–1 fraction shown as a whole percent by truncation, so 0.456 becomes "45%". Values
     * above 0 and below 0.01 show "1%" so a quiet but nonzero volume never reads 0%.
     */
    public static final void updateVolumeText(MusicCastActivity activity, float f) {
        ((MusicCastLayoutBinding) activity.getBinding()).valueVolume.setText(f > 0.0f && f < 0.01 ? "1%" : (int) (f * 100) + "%");
    }

    /**
     * Purchased users get no animation. Others get a one-off touch animation on the IAP button,
     * handled by SlideAnimationListener.
     */
    public static final void playTouchAnimation(MusicCastActivity activity) {
        if (BaseCastActivity.isPurchased()) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_touch_view_cycle);
        ((MusicCastLayoutBinding) activity.getBinding()).btnIap.startAnimation(anim);
        anim.setAnimationListener(new SlideAnimationListener(activity, anim, 4));
    }

    /**
     * Does nothing once the activity is gone. It shows the track, starts loading its duration (probed
     * on IO, shown on the main thread) and resets the seekbar and time before casting.
     */
    public static final void loadTrack(MusicCastActivity activity, PlaylistItem playlistItem) {
        if (activity.isActivityAlive()) {
            TextView textView = ((MusicCastLayoutBinding) activity.getBinding()).nameText;
            NetworkHelper networkTool = activity.getNetworkTool();
            String path = playlistItem.path;
            networkTool.getClass();
            textView.setText(FileUtils.INSTANCE.getFileNameWithoutExtension(path));
            ((MusicCastLayoutBinding) activity.getBinding()).authText.setText(playlistItem.title);
            // Drops pending UI callbacks, including any ResetProgressTask, before the new track's
            // UI is set up.
            activity.getUiHandler().removeCallbacksAndMessages(null);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new CoroutineTask(activity, playlistItem, null, 22));
            ((MusicCastLayoutBinding) activity.getBinding()).seekbarController.setProgress(0);
            ((MusicCastLayoutBinding) activity.getBinding()).txtRealtime.setText("00:00");
            // Casting goes ahead only when canShowAds() is true. It marks the activity busy until
            // a launch outcome arrives.
            if (activity.canShowAds()) {
                activity.setBusy(true);
                SessionManager sessionManager = SessionManager.INSTANCE;
                // With a session, LoadTrackCoroutine handles the track. Otherwise castHelper casts
                // the file path as TYPE_AUDIO, passing whether the device is DLNA.
                if (SessionManager.hasSession()) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTrackCoroutine(playlistItem, activity, null));
                    return;
                } else {
                    activity.getCastHelper().cast(activity, playlistItem.path, "TYPE_AUDIO", activity.isDlnaDevice(), new CastActionLambda(4, activity, playlistItem));
                    return;
                }
            }
            // When canShowAds() is false, the activity is treated as disconnected: it shows that
            // message, sets status -132 and finishes.
            activity.setBusy(false);
            activity.runPlayerTask(activity.getString(R.string.disconnected));
            activity.statusCode = -132;
            activity.finish();
        }
    }
}
