package app.core

/** How a router row shows its TV: the icon, its height and its width:height ratio. */
data class RouterIcon(val iconRes: Int, val sizeRes: Int, val dimensionRatio: String)
