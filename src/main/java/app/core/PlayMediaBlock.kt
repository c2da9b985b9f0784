package app.core

import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaPlayer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The playback step of CastAction mode 0, launched in the cast service's scope: the mirror stream
 * goes to the TV's MediaPlayer without looping (as CastWebService.playStream sends it), its outcome
 * to the given listener. Nothing is sent when the device has no MediaPlayer.
 */
class PlayMediaBlock(
    private val player: MediaPlayer?,
    private val info: MediaInfo,
    private val listener: MediaPlayer.LaunchListener?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        player?.playMedia(info, false, listener)
    }
}
