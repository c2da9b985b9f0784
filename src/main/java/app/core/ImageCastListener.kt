package app.core

import com.connectsdk.service.capability.MediaPlayer
import java.io.File

/**
 * Receives the local URL and MIME type under which an image is served and shows the image on the
 * connected TV; onDone runs in either case. A null URL means the image could not be served.
 */
class ImageCastListener(
    val activity: BaseCastActivity,
    val imagePath: String,
    val onDone: () -> Unit
) : (String?, String?) -> Unit {

    override fun invoke(url: String?, mimeType: String?) {
        if (url != null && mimeType != null) {
            val info = NetworkHelper.buildMediaInfo(url, mimeType, File(imagePath).name)
            runCatching {
                activity.connectedDevice?.getCapability(MediaPlayer::class.java)?.playMedia(info, false, null)
            }
        }
        onDone()
    }
}
