/*
 * Gson model for a media caption, holding only its text, which is empty by default.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.instagram.media

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Caption(@SerializedName("text") var text: String = "")
