package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of AirPlayVideoStreamer.streamJob: plays state on session's opened stream. */
class PlaybackCoroutine(
    private val session: MirrorSession2,
    private val state: VideoPlaybackState,
    private val opened: OpenResult,
    completion: Continuation<*>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AirPlayVideoStreamer.playVideo(session, state, opened)
    }
}
