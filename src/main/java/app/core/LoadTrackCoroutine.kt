package app.core

import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.sessions.LaunchSession
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Casts a track of the music-cast screen over the AirPlay session (MusicCastHelper.loadTrack with
 * SessionManager.hasSession()), as CastVideoCoroutine does for the media-cast screen: the file goes
 * to AirPlayVideoStreamer.loadVideo off the main thread; success is reported to
 * MusicCastHelper.onMediaLaunched with the session's media control, a failure's message to
 * MusicCastHelper.onMediaLaunchFailed. Nothing is applied once the screen is gone.
 */
class LoadTrackCoroutine(
    private val item: PlaylistItem,
    private val activity: MusicCastActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A fresh id per call, passed with the path to loadVideo.
        val requestId = CameraSessionController.sessionCounter.incrementAndGet()
        val result = withContext(Dispatchers.IO) {
            AirPlayVideoStreamer.loadVideo(requestId, item.path)
        }
        if (!activity.isActivityAlive()) return
        when (result) {
            is FetchSuccess -> MusicCastHelper.onMediaLaunched(
                activity,
                MediaPlayer.MediaLaunchObject(LaunchSession(), MediaControlImpl.INSTANCE)
            )
            is FetchFailure -> MusicCastHelper.onMediaLaunchFailed(activity, result.message.handle(activity))
            is FetchLoading -> {}
        }
    }
}
