/*
 * One Gson-mapped image rendition with its pixel width, height and URL, defaulting to 0, 0 and
 * empty.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.instagram.media

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Candidate(
    @SerializedName("width") var width: Int = 0,
    @SerializedName("height") var height: Int = 0,
    @SerializedName("url") var url: String = ""
)
