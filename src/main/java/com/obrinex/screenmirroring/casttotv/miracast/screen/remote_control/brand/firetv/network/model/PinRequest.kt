package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import com.google.gson.annotations.SerializedName
/**
 * The property name nameDevice differs from its SerializedName string "friendlyName"; renaming one leaves the
 * other unchanged.
 */
data class PinRequest(
    @field:SerializedName("friendlyName") var nameDevice: String? = null
)
