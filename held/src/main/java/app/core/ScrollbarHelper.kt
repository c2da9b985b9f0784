package app.core

import androidx.recyclerview.widget.RecyclerView

/**
 * Fast-scroll thumbs drawn over a RecyclerView: ScrollDispatchListener kind 0 recomputes which
 * thumbs show, where and how long after each scroll. State 0 is hidden, 1 visible; a state change
 * redraws the list.
 */
class ScrollbarHelper(
    val recyclerView: RecyclerView,
    val minSize: Int
) {
    var verticalTrackLength = 0
    var horizontalTrackLength = 0
    var verticalVisible = false
    var horizontalVisible = false
    var verticalThumbOffset = 0
    var verticalThumbLength = 0
    var horizontalThumbOffset = 0
    var horizontalThumbLength = 0
    @JvmField
    var state = 0

    fun setState(newState: Int) {
        state = newState
        recyclerView.invalidate()
    }
}
