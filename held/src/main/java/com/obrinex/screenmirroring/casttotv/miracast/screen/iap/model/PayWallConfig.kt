package com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model

import app.core.w46

/**
 * products may be null as well as empty, so callers must check both.
 */
data class PayWallConfig(
    @w46("position")
    val position: String?=null,
    @w46("ui_paywall")
    val uiPaywall: Int = 2,
    @w46("products")
    val products: List<IapConfig> ?= null,
)
