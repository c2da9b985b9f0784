package app.core

import android.util.Log

class MirrorSetupCoroutine(
  private val screenSession: MirrorSession,
  private val mirrorController: MirrorSession2,
  private val bitrate: MirrorOptions,
  private val deviceInfo: ConnectionProfile,
  private val width: Int,
  private val connectTimeoutMs: Int,
  private val quality: Int,
  private val force: Boolean,
){
  /**
   * Runs the setup on the calling thread (MirrorSession.prepareAndStart's start thread), which
   * waits until the mirror is set up; a failed or cancelled setup throws here.
   */
  fun runBlocking() = kotlinx.coroutines.runBlocking { run() }

  suspend fun run() {
      val screenSession: MirrorSession = this.screenSession
      val mirrorController: MirrorSession2 = this.mirrorController
      val bitrate: MirrorOptions = this.bitrate
      val deviceInfo: ConnectionProfile = this.deviceInfo
      val width: Int = this.width
      val connectTimeoutMs: Int = this.connectTimeoutMs
      val quality: Int = this.quality
      val force: Boolean = this.force
      val chain = CameraSessionController.stateChangeQueue
      // Held for the whole setup; released in the finally block
      chain.lock()
      try {
          screenSession.throwIfCancelled("gate")
          val existing = CameraSessionController.state
          CameraSessionController.setState(CaptureSource.SCREEN)
          AirPlayCheck.setFlag(true)
          // Restart unless the source was already SCREEN with the same enabled flag and device id.
          val needReStart =
              (existing === CaptureSource.SCREEN
                      && mirrorController.started == bitrate.audioEnabled
                      && mirrorController.reconnectAttempts == deviceInfo.latencyMs).not()
          if (mirrorController.getState() == CastState.MIRRORING && needReStart) {
              mirrorController.stopMirror()
          }
          // A failed prepare is logged and setup carries on.
          try { MirrorPrep.prepare(deviceInfo.latencyMs, quality, force, false) }
          catch (e: Throwable) {
              Log.e("CastApV3", "kh\u00f4ng khai \u0111\u01b0\u1ee3c c\u1edd Go tr\u01b0\u1edbc SETUP mirror", e)
          }
          screenSession.stage = "setup"
          screenSession.started.set(true)
          val callResult = try {
              // The bit rate as whole kbit/s, truncated: 2500 gives 2, and anything under 1000 gives 0.
              val timeout = connectTimeoutMs / 1000
              val ok = mirrorController.startMirroring(
                  width, timeout, bitrate.audioEnabled,
                  deviceInfo.latencyMs, screenSession.stopLatch, null)
              // started is reset on both the success and failure paths.
              screenSession.started.set(false)
              ok
          } catch (next: Throwable) {
              screenSession.started.set(false)
              throw next
          }
          // If cancelled during setup, stop a mirror that started, release the screen source,
          // clear the flag, then throw.
          if (screenSession.cancelled || screenSession.projectionStopped) {
              if (callResult.isSuccess) {  runCatching { mirrorController.stopMirror() } }
              runCatching { CameraSessionController.release(CaptureSource.SCREEN) }
              AirPlayCheck.setFlag(false)
              screenSession.throwIfCancelled("setup")
          }
          callResult.getOrThrow()
      } finally {
          // Unlocked even on failure so the next waiter is not blocked.
          chain.unlock()
      }
  }
}
