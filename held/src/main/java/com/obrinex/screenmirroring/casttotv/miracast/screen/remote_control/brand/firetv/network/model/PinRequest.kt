package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import app.core.w46

/**
 * The property name nameDevice differs from its w46 string "friendlyName"; renaming one leaves the
 * other unchanged.
 */
data class PinRequest(
    @field:w46("friendlyName") var nameDevice: String? = null
)
