package app.core

/** Result of opening the AirPlay stream for a photo: the opened stream or why it failed. */
sealed interface PhotoOpenResult

data class PhotoFailure(val error: StreamResult) : PhotoOpenResult

data class PhotoFrame(val frame: OpenResult) : PhotoOpenResult
