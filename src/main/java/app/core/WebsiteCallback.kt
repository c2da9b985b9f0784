package app.core

import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import org.greenrobot.eventbus.EventBus

/**
 * Answer of a cast receiver asked to show the phone's MJPEG page (displayWebsite) for a direct
 * mirror: on success the start is logged and the screens are told the TV is showing it; on
 * failure the controller's loading indicator is taken down.
 */
class WebsiteCallback(private val controller: DirectMirrorController) : MediaPlayer.LaunchListener {
    override fun onSuccess(launchObject: MediaPlayer.MediaLaunchObject?) {
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = Analytics(2)
        }
        Analytics.secondaryInstance!!.logEvent("Direct_Success")
        EventBus.getDefault().postSticky(CastEvent(false))
    }

    override fun onError(error: ServiceCommandError?) {
        controller.overlay.hideLoading()
    }
}
