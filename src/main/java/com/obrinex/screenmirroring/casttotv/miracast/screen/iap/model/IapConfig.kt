/*
 * Gson model of one purchase entry, with two product IDs that each have a time and a type, plus
 * display flags.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model

import com.google.gson.annotations.SerializedName
/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps defaults such
 * as timeInShow = 7 for missing keys.
 */
data class IapConfig(
    @SerializedName("productID")
    val productID: String? = null,
    @SerializedName("productID_Sec2")
    val productIDSec2: String? = null,
    @SerializedName("time")
    val time: String? = null,
    @SerializedName("timeSec2")
    val timeSec2: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("typeSec2")
    var typeSec2:String?=null,
    @SerializedName("isHighLight")
    val isHighLight:Boolean=false,
    @SerializedName("isShow")
    val isShow: Boolean=false,
    @SerializedName("ui_type")
    val uiType: Int = 0,
    @SerializedName("time_in_show")
    val timeInShow: Int = 7,
)
