package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import app.core.w46

/**
 * The property name pinCode differs from its w46 string "pin"; keep both when renaming.
 */
data class PinVerify(
    @field:w46("pin") var pinCode: String? = null
)
