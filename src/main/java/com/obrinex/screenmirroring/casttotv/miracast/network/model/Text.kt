/*
 * Gson model holding one nullable string under the JSON key "text".
 */
package com.obrinex.screenmirroring.casttotv.miracast.network.model

import com.google.gson.annotations.SerializedName

data class Text(
    @SerializedName("text")
    var text: String? = null
)

// {"text":""}
