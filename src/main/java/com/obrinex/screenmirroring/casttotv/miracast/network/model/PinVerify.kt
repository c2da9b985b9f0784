/*
 * Gson model: the Kotlin field pinCode maps to the JSON key "pin".
 */
package com.obrinex.screenmirroring.casttotv.miracast.network.model

import com.google.gson.annotations.SerializedName

data class PinVerify(
    @SerializedName("pin")
    var pinCode: String? = null
)
