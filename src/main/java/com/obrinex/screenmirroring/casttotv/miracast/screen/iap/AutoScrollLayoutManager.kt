/*
 * A horizontal LinearLayoutManager that resizes each child to a fraction of the RecyclerView
 * width, unless keepWidth is true.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoScrollLayoutManager(
    private val activity: BillActivity,
    private val keepWidth: Boolean
) : LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {
    /**
     * This accepts every LayoutParams and sets its width in place. With a width of 1080, a small
     * screen gives 385 and other screens give 432.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        if (!keepWidth) {
            if (activity.isSmallScreen()) {
                if (lp != null)
                    lp.width = (width / 2.8).toInt()
            } else {
                if (lp != null)
                    lp.width = (width / 2.5).toInt()
            }
        }
        return true
    }
}
