/*
 * Gson root that maps the items array to a list of MediaSource, empty by default.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.instagram.media

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MediaModel(
    @SerializedName("items")
    var mediaItems: List<MediaSource> = ArrayList()
)
