/*
 * Holds one nullable string that Gson maps to a single-key JSON object.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import com.google.gson.annotations.SerializedName
data class Description(
    @field:SerializedName("description") var description: String? = null
)
