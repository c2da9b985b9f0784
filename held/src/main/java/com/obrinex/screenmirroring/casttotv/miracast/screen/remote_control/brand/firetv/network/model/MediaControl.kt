package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import app.core.w46

/**
 * keyAction nests a MediaControlKey; all four fields default to null when omitted.
 */
data class MediaControl(
    @field:w46("speed") var speed: Int? = null,
    @field:w46("keyAction") var keyAction: MediaControlKey? = null,
    @field:w46("durationInSeconds") var durationInSeconds: Int? = null,
    @field:w46("direction") var direction: String? = null
)
