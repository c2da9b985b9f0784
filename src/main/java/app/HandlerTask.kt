package app

import com.connectsdk.service.CastService

/**
 * Posted on CastRouter.handler when CastWebService ends a session (kind 0): the Chromecast
 * receiver, if the device has one, stops playing.
 */
class HandlerTask(val castService: CastService?, val kind: Int) : Runnable {
    override fun run() {
        castService?.stop(null)
    }
}
