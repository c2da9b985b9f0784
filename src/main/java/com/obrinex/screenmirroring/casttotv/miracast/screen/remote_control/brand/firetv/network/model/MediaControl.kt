/*
 * Gson model for a media-control payload: a nested key-action object plus speed, duration and
 * direction values, all nullable.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import com.google.gson.annotations.SerializedName
data class MediaControl(
    @field:SerializedName("speed") var speed: Int? = null,
    @field:SerializedName("keyAction") var keyAction: MediaControlKey? = null,
    @field:SerializedName("durationInSeconds") var durationInSeconds: Int? = null,
    @field:SerializedName("direction") var direction: String? = null
)
