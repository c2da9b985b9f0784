/*
 * Gson model holding one nullable string under the JSON key "description".
 */
package com.obrinex.screenmirroring.casttotv.miracast.network.model

import com.google.gson.annotations.SerializedName

data class Description(
    @SerializedName("description")
    var description: String? = null
)
