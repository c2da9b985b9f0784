package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import com.google.gson.annotations.SerializedName
/**
 * The property name pinCode differs from its SerializedName string "pin"; keep both when renaming.
 */
data class PinVerify(
    @field:SerializedName("pin") var pinCode: String? = null
)
