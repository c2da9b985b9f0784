package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import app.core.w46

/**
 * The single nullable field defaults to null, so Text() builds an empty instance.
 */
data class Text(
    @field:w46("text") var text: String? = null
)
