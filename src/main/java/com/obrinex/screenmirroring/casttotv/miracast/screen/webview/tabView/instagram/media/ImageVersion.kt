/*
 * Gson wrapper for the image_versions2 object, holding a list of Candidate renditions, empty by
 * default.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.instagram.media

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageVersion(
    @SerializedName("candidates") var candidates: List<Candidate> = ArrayList()
)
