/*
 * One auto-scroll list item: a resource id, a color and a name.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model

data class ItemAutoScrollModel(
    var resId: Int,
    val color: Int = 0,
    val name: String = ""
)
