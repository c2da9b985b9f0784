/*
 * Gson model: the Kotlin field nameDevice is read and written as "friendlyName".
 */
package com.obrinex.screenmirroring.casttotv.miracast.network.model

import com.google.gson.annotations.SerializedName

data class PinRequest(
    @SerializedName("friendlyName")
    var nameDevice: String? = null
)
