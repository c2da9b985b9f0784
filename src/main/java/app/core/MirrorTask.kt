/*
 * Dispatches on an integer action code to drive the direct screen-mirroring flow through the
 * controller and its host activity. Branches show or hide the controller's loading overlay, start
 * mirror or audio modes, show messages through runPlayerTask, and reschedule themselves through
 * host.runDelayed with another action code, forming chains such as 18 then 3 after 1200 ms and 8
 * then 11 after 200 ms. Action 8 turns the stored permission result into a MediaProjection, hands
 * it to the application, starts a capture handler on the controller's worker thread and launches a
 * foreground web service. Action 11 then points the connected device at that service's stream URL.
 * The controller's mode, projectionManager and mirrorHandler fields are state that these actions
 * read and write across calls.
 */
package app.core

import android.os.HandlerThread
import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaPlayer
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.greenrobot.eventbus.EventBus

class MirrorTask(
    private val controller: DirectMirrorController,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        // host serves as both the Context and the activity for every branch, and is cast to
        // MainActivity where that type's flags are needed.
        val host = controller.activity
        when (action) {
            0 -> {
                controller.overlay.hideLoading()
                controller.startDirectAudio(false)
            }
            1 -> {
                controller.overlay.hideLoading()
                controller.connectIfNeeded()
            }
            // Action 2 only sets the interstitial flag and touches neither the overlay nor the
            // controller.
            2 -> {
                (host as MainActivity).isInterstitialLoading = true
            }
            3 -> {
                controller.overlay.hideLoading()
                controller.connectIfNeeded()
            }
            4 -> {
                // mode is copied from the host's current deviceType before beginDirectMirror runs,
                // and the user is then told the cast has no sound.
                controller.mode = host.deviceType
                controller.beginDirectMirror()
                host.runPlayerTask(host.getString(R.string.cast_duo_will_cast_without_sound))
            }
            5 -> controller.startDirectAudio(true)
            6 -> {
                controller.mode = host.deviceType
                controller.beginDirectMirror()
                host.runPlayerTask(host.getString(R.string.cast_duo_will_cast_without_sound))
            }
            // Action 7 hands the network check to the permission helper with host as the context.
            7 -> host.permissionHelper.ensureNetwork(host)
            8 -> {
                val ctx = controller.activity
                val app = controller.application
                val started = runCatching {
                    // The projection manager is created on the first run of action 8 and reused on
                    // later runs.
                    if (controller.projectionManager == null) {
                        controller.projectionManager =
                            ctx.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                    }
                    // If sessionState or its fields are null, the !! throws inside runCatching, so
                    // the failure path shows connect_to_tv_failed instead of crashing.
                    val mediaProjection = controller.projectionManager!!.getMediaProjection(
                        controller.sessionState?.resultCode!!,
                        controller.sessionState?.data!!,
                    )
                    // A null projection is only recorded and gets no user message. Action 11 is
                    // not scheduled.
                    if (mediaProjection == null) {
                        FirebaseCrashlytics.getInstance()
                            .recordException(RuntimeException("create mediaProjection error"))
                        return@runCatching false
                    }
                    // With mode 2, which action 17 sets, the app is flagged as casting before the
                    // projection is stored on it.
                    if (controller.mode == 2) {
                        app.isCasting = true
                    }
                    app.mediaProjection = mediaProjection
                    // The worker thread is started and wrapped in a CaptureRequest only when no
                    // handler exists yet, since starting the same HandlerThread twice throws;
                    // later runs just resend message 0.
                    if (controller.mirrorHandler == null) {
                        (controller.workerThread.value as HandlerThread).start()
                        controller.mirrorHandler =
                            CaptureRequest(app, (controller.workerThread.value as HandlerThread).looper)
                    }
                    controller.mirrorHandler?.obtainMessage(0)?.sendToTarget()
                    val baseUrl = app.getAppConfig().baseUrl()
                    // The foreground service receives the notification title, the base URL as
                    // notification content, and the streaming flag as extras.
                    val intent = Intent(ctx, CastWebService::class.java)
                    intent.putExtra("NOTIFICATION_TITLE", ctx.getString(R.string.noty_title_cast_web))
                    intent.putExtra("NOTIFICATION_CONTENT", baseUrl)
                    intent.putExtra("IS_STREAMING", true)
                    ctx.startForegroundService(intent)
                    // Records in preferences that mirroring has been used.
                    PrefsStore.putBoolean("USED_MIRROR", true)
                    true
                }.onFailure {
                    ctx.runPlayerTask(ctx.getString(R.string.connect_to_tv_failed))
                }.getOrDefault(false)
                // Scheduled only after success, so action 11 follows 200 ms after a completed
                // action 8.
                if (started) {
                    host.runDelayed(200L, MirrorTask(controller, 11))
                } else {
                    (host as? MainActivity)?.isDirectStreamLaunching = false
                }
            }
            9 -> controller.overlay.hideCancelIfLoading()
            10 -> {
                // Devices with a session, DLNA, Roku or cast service count as audio-capable
                // without a permission check; otherwise Android 10 and later need RECORD_AUDIO,
                // and older versions get false.
                val hasAudioPerm =
                    if (SessionManager.hasSession() || host.isDlnaDevice() || host.isRokuDevice() || host.isCastServiceAvailable()) {
                        true
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        host.permissionHelper.hasPermissions(host, Manifest.permission.RECORD_AUDIO)
                    } else {
                        false
                    }
                when {
                    hasAudioPerm -> {
                        if (hasAudioPerm) {
                            // The background tag is "airplay" when AirPlayCheck reports
                            // availability and "mpeg_ts" otherwise.
                            MirrorPaywallTrigger.markBackground(if (AirPlayCheck.isAvailable()) "airplay" else "mpeg_ts")
                        }
                        controller.startAudioBroadcast()
                    }
                    host.isDlnaDevice() || host.isRokuDevice() -> {
                        MirrorPaywallTrigger.markBackground("mpeg_ts")
                        controller.startAudioBroadcast()
                    }
                    else -> controller.overlay.hideLoading()
                }
            }
            11 -> {
                // Action 11 launches the mjpeg stream that action 8 prepared and clears the
                // launching flag at the end.
                MirrorPaywallTrigger.markBackground("mjpeg")
                val app = controller.application
                AppHelpers.getInstance().logEvent("Direct_Mirror_No_Sound_Start")
                val loading = controller.overlay
                loading.showLoading()
                when {
                    // Branches are tried in order: cast service, then Roku, then webOS. If none
                    // matches, the overlay is only shown and hidden.
                    host.isCastServiceAvailable() -> {
                        AppHelpers.getInstance().logEvent("Direct_Start")
                        val displayCallback = WebsiteCallback(controller)
                        host.connectedDevice?.getCapability(MediaPlayer::class.java)
                            ?.displayWebsite("${app.getAppConfig().baseUrl()}/screen_stream.mjpeg", displayCallback)
                    }
                    host.isRokuDevice() -> {
                        AppHelpers.getInstance().logEvent("Direct_Start")
                        AppHelpers.getInstance().logEvent("Direct_Roku_Start")
                        (app.rokuDiscovery.value as RokuDiscovery).start()
                        // Roku playback is started with a handler for action 4 after Roku
                        // discovery is started.
                        host.playbackHelper.start(app, MirrorActionHandler(controller, 4))
                    }
                    host.isWebOsDevice() -> {
                        AppHelpers.getInstance().logEvent("Direct_Start")
                        val handler = DirectLaunchListener()
                        host.connectedDevice?.getCapability(Launcher::class.java)?.launcher
                            ?.launchBrowser("${app.getAppConfig().baseUrl()}/screen_stream.mjpeg", handler)
                        // The event is posted sticky, so subscribers that register later still
                        // receive it.
                        EventBus.getDefault().postSticky(CastEvent(false))
                    }
                }
                // The overlay is hidden right after the requests are issued, without waiting for
                // the device callbacks.
                loading.hideLoading()
                (host as? MainActivity)?.isDirectStreamLaunching = false
            }
            12 -> host.runPlayerTask(host.getString(R.string.request_permission_cast))
            13 -> controller.toggleMirror()
            14 -> controller.sendRokuVideo()
            15 -> host.runPlayerTask(host.getString(R.string.support_for_chromecast))
            16 -> controller.startDirectAudio(false)
            17 -> {
                controller.mode = 2
                controller.beginDirectMirror()
            }
            18 -> {
                // Action 18 and every unlisted code show the overlay and then run action 3 or 1
                // after 1200 ms. Both of those hide the overlay and call connectIfNeeded.
                val loading = controller.overlay
                loading.showLoading()
                host.runDelayed(1200L, MirrorTask(controller, 3))
            }
            else -> {
                val loading = controller.overlay
                loading.showLoading()
                host.runDelayed(1200L, MirrorTask(controller, 1))
            }
        }
    }
}
