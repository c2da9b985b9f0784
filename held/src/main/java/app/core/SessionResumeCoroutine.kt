package app.core

import android.util.Log

internal suspend fun sessionResume(
  device: DeviceInfo, delayMs: Int, session: MirrorSession, mirror: MirrorSession2, mode: Int,
  durationMs: Int, options: MirrorOptions, sender: AirPlaySender, allowAudio: Boolean
): Result<Boolean> {
  Log.w("CastApV3", "dựng lại phiên sau nghẽn — độ trễ ${device.name}→${delayMs}ms")
  // If hold fails, the error is dropped and mirroring still starts.
  runCatching {
    SessionKeepAlive.hold(
      delayMs,
      safetyMarginMs = 200,
      audioUplink = allowAudio && !sender.audioFecDisabled,
      realtime = false
    )
  }
  return mirror.startMirrorSuspend(
    port = mode,
    durationSeconds = durationMs / 1000,
    audioEnabled = options.audioEnabled,
    startupDelayMs = delayMs,
    stopLatch = session.stopLatch,
    onEvent = {}
  )
}
