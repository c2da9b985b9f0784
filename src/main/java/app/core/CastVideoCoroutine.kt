/*
 * Casts one media item from the media cast screen. It loads the item's path through the streamer
 * on the IO dispatcher under a fresh request id. If the activity is still alive, a success updates
 * the player UI and subscribes to play state. A failure resets the casting flags, logs analytics
 * events and passes the handled message to the activity. A loading result does nothing.
 */
package app.core

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.sessions.LaunchSession
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CastVideoCoroutine(
    val ui: MediaItem2,
    val activity: MediaCastActivity,
) {
    suspend fun castVideo() {
        val mediaUrl = ui.path

        // Each call takes a new value from the shared counter, so every load request gets its own
        // id.
        val requestId = CameraSessionController.sessionCounter.incrementAndGet()
        val result = withContext(Dispatchers.IO) {
            AirPlayVideoStreamer.loadVideo(requestId, mediaUrl)
        }

        // The activity may have been destroyed while the load ran on IO, and returning here keeps
        // the code from touching its binding and views.
        if (!activity.isActivityAlive()) return

        when (result) {
            is FetchSuccess -> {
                // A success can still carry an audio error, which is shown as a toast without
                // stopping the cast.
                val audioError = AirPlayVideoStreamer.audioError
                if (audioError != null) {
                    val message = audioError.handle(activity)
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                }
                (activity.binding as MediaCastBinding).icPlay.setImageResource(R.drawable.ic_pause2)
                (activity.binding as MediaCastBinding).txtRealtime.text = "00:00"
                CastUtilsKt.onCastLaunched(
                    activity,
                    MediaPlayer.MediaLaunchObject(
                        LaunchSession(),
                        MediaControlImpl.INSTANCE
                    )
                )
                // Example: 125,500 ms becomes 125 seconds by integer division. Anything under 1000
                // ms gives 0, which leaves the seek bar, the duration text and isInitialized
                // unchanged.
                val durationSeconds =
                    AirPlayVideoStreamer.durationMs.get() / 1000L
                val validDuration = if (durationSeconds > 0) durationSeconds else null
                if (validDuration != null) {
                    (activity.binding as MediaCastBinding).seekbarController.max = validDuration.toInt()
                    (activity.binding as MediaCastBinding).txtDuration.text =
                        FileUtils.formatDuration(validDuration)
                    activity.isInitialized = true
                }
                // The earlier play-state subscription is dropped before it is replaced, so
                // repeated casts do not leave old listeners attached through this field.
                activity.mediaSubscription?.unsubscribe()
                activity.mediaSubscription = activity.mediaControl?.subscribePlayState(
                    MediaPlayStateListener2(activity)
                )
            }

            is FetchFailure -> {
                Log.e("CastAppV3Video", "cast video th\u1ea5t b\u1ea1i: " + result.error)
                activity.isCasting = false
                activity.playbackEnded = false
                val handle = result.message.handle(activity)
                // The analytics instance is created on first use, and the same check is repeated
                // before the second event.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("VideoCast_Fail")
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("LibraryScr_Cast_Fail")
                (activity.binding as MediaCastBinding).icPlay.setImageResource(R.drawable.ic_play_media)
                (activity.binding as MediaCastBinding).seekbarController.progress = 0
                activity.activityResult = -1211112
                activity.runPlayerTask(handle)
            }

            is FetchLoading -> {}
        }
    }
}
