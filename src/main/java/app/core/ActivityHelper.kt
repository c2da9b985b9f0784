package app.core

import android.app.Activity
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts the app's browser-mirror server (ScreenCastApplication.streamServer, the page a Roku or a
 * TV browser plays from) off the main thread for a cast screen. The callback then gets, on the
 * main thread, true when the server could not be started and false once it runs.
 */
class ActivityHelper(@JvmField val activity: Activity) {

    /** Stops the browser-mirror server that start() started. */
    fun stopCast(application: ScreenCastApplication) {
        runCatching { application.streamServer().stop() }
    }

    fun start(application: ScreenCastApplication, callback: Applier) {
        CoroutineScope(Dispatchers.IO).launch {
            val failed = startServer(application)
            withContext(Dispatchers.Main) { callback.apply(failed) }
        }
    }

    companion object {
        /** The Roku channel check of CastUiHelper: the callback gets true when the app's channel is open on the TV. */
        @JvmStatic
        fun startMirrorCoroutine(activity: BaseCastActivity, callback: Applier) =
            CastUiHelper.startMirrorCoroutine(activity, callback)

        private fun startServer(application: ScreenCastApplication): Boolean =
            runCatching {
                val server = application.streamServer()
                server.start()
                !server.isRunning()
            }.getOrDefault(true)
    }
}
