/*
 * Restarts mirroring with a new delay after logging the old and new latency. Flags are prepared
 * first, with audio only when audio is allowed and the sender's audio FEC is not disabled.
 */
package app.core

import android.util.Log

internal suspend fun sessionResume(
  device: ConnectionProfile, delayMs: Int, session: MirrorSession, mirror: MirrorSession2, mode: Int,
  durationMs: Int, options: MirrorOptions, sender: EcoAirPlaySender, allowAudio: Boolean
): kotlin.Result<Boolean> {
  Log.w("CastApV3", "dựng lại phiên sau nghẽn — độ trễ ${device.latencyMs}→${delayMs}ms")
  // If the flag setup fails, the error is dropped and mirroring still starts.
  runCatching {
    MirrorPrep.prepare(
      delayMs,
      200,
      allowAudio && !sender.audioFecDisabled,
      false
    )
  }
  // durationMs is truncated to whole seconds, so 2500 becomes 2. Success maps to true, and
  // failures pass through unchanged.
  return mirror.startMirroring(
    mode,
    durationMs / 1000,
    options.audioEnabled,
    delayMs,
    session.stopLatch,
    null
  ).map { true }
}
