package app

import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService

/** Plays the stream link on the connected TV through CastWebService.playStream (kind 0). */
class PlayStreamLambda(val service: CastWebService, val linkPlay: String, val kind: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        service.playStream(linkPlay)
    }
}
