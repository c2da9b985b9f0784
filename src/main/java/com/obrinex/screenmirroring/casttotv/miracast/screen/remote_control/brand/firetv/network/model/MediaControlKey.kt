/*
 * Nested Gson object that MediaControl carries in its keyAction property.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import com.google.gson.annotations.SerializedName
data class MediaControlKey(
    @field:SerializedName("keyActionType") var keyActionType: String? = null
)
