package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel.AddChannelRokuActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Player listener of AddChannelRokuActivity's preview (initConnectSdk). When the player is ready it
 * is kept on the activity (connectionManager), which pauses it on the ready-to-stream step and in
 * onPause and plays it again in onResume; with autoPlay it is also started right away.
 */
class AddChannelRokuPlayerListener(
    private val activity: AddChannelRokuActivity,
    private val autoPlay: Boolean
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        activity.connectionManager = youTubePlayer
        if (autoPlay) {
            youTubePlayer.play()
        }
    }
}
