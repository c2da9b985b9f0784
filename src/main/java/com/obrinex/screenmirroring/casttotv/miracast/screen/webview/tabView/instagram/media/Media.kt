/*
 * Gson model of one media item: media_type defaults to 1, image_versions2 may be null, and
 * video_versions defaults to null.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.instagram.media

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Media(
    @SerializedName("media_type") var mediaType: Int = 1,
    @SerializedName("image_versions2") var imageVersion: ImageVersion?,
    @SerializedName("video_versions") var videoVersions: List<VideoVersion>? = null
)
