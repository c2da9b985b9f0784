package app

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService

/**
 * Answer to closing the previous media on a webOS TV before the stream link is played (kind 0).
 * The link is played whether the close succeeded or failed.
 */
class CloseMediaLambda(val service: CastWebService, val linkPlay: String, val kind: Int) : ResponseListener<Any> {
    override fun onSuccess(`object`: Any?) {
        service.runInScope(PlayStreamLambda(service, linkPlay, kind))
    }

    override fun onError(error: ServiceCommandError?) {
        service.runInScope(PlayStreamLambda(service, linkPlay, kind))
    }
}
