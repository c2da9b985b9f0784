/*
 * Gets the user's screen-capture consent and starts the casting service. requestScreenCapture
 * fetches and caches the MediaProjectionManager, launches the system capture prompt through the
 * activity and passes the result to a MirrorProjectionTask. That task gets an outcome code: 0 for
 * a delayed start from scheduleStart, 1 for a granted prompt and 2 for any other result. The
 * activity result is stored in permissionLauncher before the task runs. startCastService launches
 * CastWebService as a foreground service.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.HandlerThread

import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService

class ProjectionController(val context: BaseCastActivity) {
    companion object {
        fun requestScreenCapture(controller: ProjectionController) {
            // The manager is looked up only on the first request and reused on later ones.
            if (controller.projectionManager == null) {
                controller.projectionManager = controller.context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            }
            val mediaProjectionManager = controller.projectionManager!!
            controller.context.startActivityForResultSafe(
                if (Build.VERSION.SDK_INT >= 34) {
                    mediaProjectionManager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
                } else {
                    mediaProjectionManager.createScreenCaptureIntent()
                }
            ) { result ->
                // The result is kept for the projection step; a refusal only shows why capture is
                // needed.
                controller.permissionLauncher = result
                // Only RESULT_OK maps to 1; cancel or any other result code maps to 2.
                MirrorProjectionTask(controller, if (result.resultCode == Activity.RESULT_OK) 1 else 2).invoke()
            }
        }
    }

    public var permissionLauncher: ActivityResultInfo? = null
    public var serviceLauncher: MirrorGuideDialog? = null
    public var captureRequest: CaptureRequest? = null
    var projectionManager: MediaProjectionManager? = null
    /**
     * The thread object is created on the first getHandlerThread call and not before.
     */
    private val handlerThread: LazyValue2<HandlerThread> = LazyValue2 { HandlerThread("ScreenCastApplication", -1) }

    public fun getHandlerThread(): HandlerThread {
        return this.handlerThread.value as HandlerThread
    }

    public fun scheduleStart() {
        // Runs the projection task with code 0 on the activity after a 150 ms delay.
        this.context.runDelayed(150L, MirrorProjectionTask(this, 0))
    }

    /** The connect dialog's retry: the screen capture is requested again (scheduleStart). */
    public fun restart() = scheduleStart()

    public fun startCastService() {
        val intent = Intent(this.context, CastWebService::class.java)
        intent.putExtra("NOTIFICATION_TITLE", this.context.getString(R.string.app_name))
        intent.putExtra("NOTIFICATION_CONTENT", this.context.getString(R.string.ready_to_stream))
        intent.putExtra("IS_STREAMING", false)
        // The extras set the service notification's title and text and mark streaming as not yet
        // started.
        this.context.startForegroundService(intent)
    }
}
