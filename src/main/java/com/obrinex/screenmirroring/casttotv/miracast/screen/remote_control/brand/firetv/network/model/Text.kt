/*
 * Gson model carrying one nullable string under a single JSON key.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import com.google.gson.annotations.SerializedName
data class Text(
    @field:SerializedName("text") var text: String? = null
)
