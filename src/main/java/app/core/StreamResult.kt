package app.core

import kotlinx.coroutines.CompletableDeferred

/** Outcome of pushing one photo to the AirPlay receiver (AirPlayPhotoStreamer.sendPhoto). */
sealed interface StreamResult

/** Nothing was sent because the request is no longer current (a newer photo or a stop). */
object StreamSkipped : StreamResult

/** The photo could not be shown: reason for the log, errorInfo for the user. */
data class StreamError(val reason: String, val errorInfo: ErrorInfo) : StreamResult

/** The photo is on the TV; done completes when its hold loop (the repeated pushes) ends. */
data class StreamStarted(val done: CompletableDeferred<Unit>) : StreamResult
