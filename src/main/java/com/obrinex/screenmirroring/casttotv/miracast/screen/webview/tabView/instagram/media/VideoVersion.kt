/*
 * One video rendition with its pixel size and URL; MediaSource uses only the first in a list, and
 * a zero size yields an unknown resolution.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.instagram.media

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoVersion(
    @SerializedName("width")
    var width: Int = 0,

    @SerializedName("height")
    var height: Int = 0,

    @SerializedName("url")
    var videoUrl: String = "",


)
