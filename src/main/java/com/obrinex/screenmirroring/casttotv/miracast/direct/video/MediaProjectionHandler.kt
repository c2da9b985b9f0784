package com.obrinex.screenmirroring.casttotv.miracast.direct.video

import android.media.projection.MediaProjection

/**
 * Holds the screen-capture projection that EcoDisplaySourceEco starts its virtual display from.
 */
object MediaProjectionHandler {
    var mediaProjection: MediaProjection? = null
}
