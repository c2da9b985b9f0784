package app.core

import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter

/** The sort key of a router row (kind 10): a connected TV first, then a connecting one, then the rest. */
class RouterSortSelector(private val kind: Int) : (ItemRouter) -> Int {
    override fun invoke(router: ItemRouter): Int = when (router.stateConnect) {
        1121 -> 0
        3223 -> 1
        else -> 2
    }
}
