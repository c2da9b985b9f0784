package app.core

import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter

/** Orders router rows by a sort key, ascending (kind 0); equal keys keep their order. */
class RouterComparator(private val kind: Int, private val selector: (ItemRouter) -> Int) : Comparator<ItemRouter> {
    override fun compare(a: ItemRouter, b: ItemRouter): Int = selector(a).compareTo(selector(b))
}
