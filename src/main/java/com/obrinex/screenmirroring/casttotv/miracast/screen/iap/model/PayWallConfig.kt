/*
 * Gson model of a paywall. uiPaywall defaults to 2, and products is null when the key is absent.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model

import com.google.gson.annotations.SerializedName
data class PayWallConfig(
    @SerializedName("position")
    val position: String?=null,
    @SerializedName("ui_paywall")
    val uiPaywall: Int = 2,
    @SerializedName("products")
    val products: List<IapConfig> ?= null,
)
