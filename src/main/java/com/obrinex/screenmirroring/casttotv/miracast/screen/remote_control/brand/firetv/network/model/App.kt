/*
 * Gson model for one app entry, with each property bound to the JSON key named in its annotation.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import com.google.gson.annotations.SerializedName
/**
 * isInstalled defaults to false and every other property defaults to null.
 */
data class App(
    @field:SerializedName("appId") var appId: String? = null,
    @field:SerializedName("iconArtSmallUri") var iconArtSmallUri: String? = null,
    @field:SerializedName("isInstalled") var isInstalled: Boolean? = false,
    @field:SerializedName("name") var name: String? = null,
)
