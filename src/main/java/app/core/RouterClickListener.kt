package app.core

import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter

/** Clicks on a row of a router list: the row itself, or its disconnect button. */
interface RouterClickListener {
    fun onItemClicked(item: ItemRouter)

    fun onBtnDisconnectClicked(item: ItemRouter)
}
