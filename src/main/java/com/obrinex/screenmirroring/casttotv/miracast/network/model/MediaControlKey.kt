/*
 * Gson model nested in MediaControl, holding a nullable "keyActionType" string.
 */
package com.obrinex.screenmirroring.casttotv.miracast.network.model

import com.google.gson.annotations.SerializedName

data class MediaControlKey(
    @SerializedName("keyActionType")
    var keyActionType: String? = null
)
