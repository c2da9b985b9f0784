/*
 * Holds a post author's username, full name and profile picture URL as mapped by Gson, each
 * defaulting to an empty string.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.instagram.media

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class User(
    @SerializedName("username")
    var userName: String = "",
    @SerializedName("full_name")
    var fullName: String = "",
    @SerializedName("profile_pic_url")
    var avatarUrl: String = "",
)
