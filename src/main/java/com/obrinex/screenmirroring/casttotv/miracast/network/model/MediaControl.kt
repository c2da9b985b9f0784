/*
 * Gson model for media control. Every field is nullable and defaults to null, and keyAction nests
 * a MediaControlKey object.
 */
package com.obrinex.screenmirroring.casttotv.miracast.network.model

import com.google.gson.annotations.SerializedName

data class MediaControl(
    @SerializedName("speed")
    var speed: Int? = null,

    @SerializedName("keyAction")
    var keyAction: MediaControlKey? = null,

    @SerializedName("durationInSeconds")
    var durationInSeconds: Int? = null,

    @SerializedName("direction")
    var direction: String? = null
)
