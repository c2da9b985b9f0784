/*
 * Handles the boolean answer to a channel check on the connected cast device, in two stages set by
 * kind. Kind 0 either starts discovery and displays the video, or asks the device's MediaPlayer
 * capability whether the channel exists, passing a kind 1 copy of itself as the listener. Kind 1
 * either starts playback, or logs an error, stops the session and shows a not-found message.
 */
package app.core

import androidx.lifecycle.lifecycleScope
import com.connectsdk.service.capability.MediaPlayer
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CastServiceLambda(
    private val service: CastWebService,
    private val url: String,
    private val kind: Int
) : Applier {

    override fun apply(t: Any?): Any {
        val found = t as Boolean

        if (kind == 0) {
            if (found) {
                // The shared Analytics instance is created lazily on first use, here and in both
                // kind 1 branches.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                val analytics = Analytics.secondaryInstance

                analytics!!.logEvent("Direct_Roku_Start")

                ((service.application as ScreenCastApplication).rokuDiscovery.value as RokuDiscovery).start()
                service.displayRokuVideo(url)
            } else {
                // Touching the lazy value makes sure the player is created
                service.stateHolderLazy.value
                val app = service.application as ScreenCastApplication
                val callback = CastServiceLambda(service, url, 1)
                val player = app.connectedDevice?.getCapability(MediaPlayer::class.java)
                // If no device is connected or the device lacks the capability, the safe calls
                // skip the check and no second stage runs.
                player?.isHasMyChannel(ChannelCheckListener(callback))
            }
            return Unit
        }

        if (found) {
            if (Analytics.secondaryInstance == null) {
                Analytics.secondaryInstance = Analytics(2)
            }
            val analytics = Analytics.secondaryInstance

            analytics!!.logEvent("Direct_Roku_Start")

            ((service.application as ScreenCastApplication).rokuDiscovery.value as RokuDiscovery).start()
            // Playback and the not-found message run on the main dispatcher within the service's
            // lifecycle scope.
            service.lifecycleScope.launch(Dispatchers.Main) { service.playStream(url) }
        } else {
            if (Analytics.secondaryInstance == null) {
                Analytics.secondaryInstance = Analytics(2)
            }
            val analytics = Analytics.secondaryInstance

            analytics!!.logEvent("Direct_Mirror_Audio_Error_Channel_Not_Found")
            service.stopCastSession()
            service.lifecycleScope.launch(Dispatchers.Main) { service.showChannelNotFound() }
        }
        return Unit
    }
}
