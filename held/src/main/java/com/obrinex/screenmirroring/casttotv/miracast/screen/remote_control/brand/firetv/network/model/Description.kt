package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import app.core.w46

/**
 * The only field is nullable and defaults to null, so the class needs no arguments.
 */
data class Description(
    @field:w46("description") var description: String? = null
)
