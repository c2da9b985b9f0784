package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model

import app.core.w46

/**
 * Wrapped by MediaControl.keyAction; the single field defaults to null.
 */
data class MediaControlKey(
    @field:w46("keyActionType") var keyActionType: String? = null
)
