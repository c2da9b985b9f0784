/*
 * Bundles optional camera orientation, optional portrait flag and a forced orientation mode, which
 * defaults to NONE.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.orientiton

data class OrientationConfigEco(
    val cameraOrientation: Int? = null,
    val isPortrait: Boolean? = null,
    val forced: OrientationForcedEco = OrientationForcedEco.NONE
)
