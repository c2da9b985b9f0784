package com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model

import app.core.w46

/**
 * Every field has a default, so it can be built with no arguments. Only type and typeSec2 can be
 * reassigned.
 */
data class IapConfig(
    @w46("productID")
    val productID: String? = null,
    @w46("productID_Sec2")
    val productIDSec2: String? = null,
    @w46("time")
    val time: String? = null,
    @w46("timeSec2")
    val timeSec2: String? = null,
    @w46("type")
    var type: String? = null,
    @w46("typeSec2")
    var typeSec2:String?=null,
    @w46("isHighLight")
    val isHighLight:Boolean=false,
    @w46("isShow")
    val isShow: Boolean=false,
    @w46("ui_type")
    val uiType: Int = 0,
    @w46("time_in_show")
    val timeInShow: Int = 7,
)
