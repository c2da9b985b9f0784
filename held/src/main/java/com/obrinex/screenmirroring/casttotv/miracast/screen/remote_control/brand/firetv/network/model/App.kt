package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import app.core.w46

/**
 * isInstalled defaults to false rather than null, but null still remains assignable.
 */
data class App(
    @field:w46("appId") var appId: String? = null,
    @field:w46("iconArtSmallUri") var iconArtSmallUri: String? = null,
    @field:w46("isInstalled") var isInstalled: Boolean? = false,
    @field:w46("name") var name: String? = null,
)
