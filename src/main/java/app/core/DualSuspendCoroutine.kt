/*
 * Thin suspend wrappers that delegate to AirPlayPhotoStreamer.awaitPendingPush and
 * AirPlayVideoStreamer.stopSession.
 */
package app.core

internal suspend fun awaitPhotoPush() = AirPlayPhotoStreamer.awaitPendingPush()

internal suspend fun stopVideoSession() = AirPlayVideoStreamer.stopSession()
