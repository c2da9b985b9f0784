package com.obrinex.screenmirroring.casttotv.miracast.direct.orientiton

/**
 * Orientation a video source forces on the stream; NONE leaves it to the source's rotation.
 */
enum class OrientationForcedEco {
    NONE
}
