/*
 * Runs one step of starting screen mirroring on a ProjectionController, chosen by taskId and
 * invoked as a plain () -> Unit. Step 0 asks the controller to request screen capture. Step 1
 * turns the stored permission result into a MediaProjection, starts the capture handler and
 * launches CastWebService in the foreground. Step 2 passes the request_permission_cast message to
 * runPlayerTask, and any other id calls scheduleStart. Step 1 reads permissionLauncher's
 * resultCode and data, so it only succeeds after that result has been stored.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Message
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MirrorProjectionTask(
    private val owner: ProjectionController,
    private val taskId: Int
) : () -> Unit {
    override fun invoke() {
        val controller = owner
        when (taskId) {
            0 -> ProjectionController.requestScreenCapture(controller)
            1 -> {
                val context = controller.context
                try {
                    // The MediaProjectionManager is looked up once and cached on the controller
                    // for later runs.
                    if (controller.projectionManager == null) {
                        controller.projectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                    }
                    // The !! on permissionLauncher and its data throws if no result was stored.
                    // The catch below turns that into the connect_to_tv_failed message.
                    val mediaProjection = controller.projectionManager!!.getMediaProjection(
                        controller.permissionLauncher!!.resultCode,
                        controller.permissionLauncher!!.data!!
                    )
                    // A null projection is recorded to Crashlytics and ends the step before any
                    // thread, message or service is started, and no failure message is shown.
                    if (mediaProjection == null) {
                        FirebaseCrashlytics.getInstance().recordException(RuntimeException("create mediaProjection error"))
                        return
                    }
                    context.castApplication?.mediaProjection = mediaProjection
                    // The handler thread is started and the CaptureRequest built only on the first
                    // successful run. Later runs reuse the same handler and only post message 0
                    // again.
                    if (controller.captureRequest == null) {
                        controller.getHandlerThread().start()
                        controller.captureRequest = CaptureRequest(context.castApplication!!, controller.getHandlerThread().looper)
                    }
                    val handler: Handler? = controller.captureRequest
                    if (handler != null) {
                        val message: Message? = handler.obtainMessage(0)
                        message?.sendToTarget()
                    }
                    // The base URL may be null here; it is sent as the service's notification
                    // content either way.
                    val webUrl = context.castApplication?.getAppConfig()?.baseUrl()
                    val castService = Intent(context, CastWebService::class.java).apply {
                        putExtra("NOTIFICATION_TITLE", context.getString(R.string.noty_title_cast_web))
                        putExtra("NOTIFICATION_CONTENT", webUrl)
                        putExtra("IS_STREAMING", true)
                    }
                    context.startForegroundService(castService)
                    // USED_MIRROR is set only after startForegroundService returns without
                    // throwing.
                    PrefsStore.putBoolean("USED_MIRROR", true)
                } catch (e: Throwable) {
                    context.runPlayerTask(context.getString(R.string.connect_to_tv_failed))
                }
            }
            2 -> {
                val context = controller.context
                context.runPlayerTask(context.getString(R.string.request_permission_cast))
            }
            else -> controller.scheduleStart()
        }
    }
}
