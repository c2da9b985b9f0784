package app.core

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/**
 * The bottom mask StickyHeaderDecoration paints under one item: a band in the decoration's
 * divider paint across the list's width, from the item's decorated bottom (translation included)
 * down through the item's bottom margin, at least one pixel high.
 */
class DividerDrawer(
    private val parent: RecyclerView,
    private val layoutParams: RecyclerView.LayoutParams,
    private val top: Float,
    private val decoration: StickyHeaderDecoration
) {
    fun draw(c: Canvas) {
        val bottom = top + maxOf(layoutParams.bottomMargin, 1)
        c.drawRect(0f, top, parent.width.toFloat(), bottom, decoration.dividerPaint)
    }
}
