package app.core

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pokercc.android.expandablerecyclerview.ExpandableRecyclerView

class StickyHeaderDecoration : androidx.recyclerview.widget.g() {

    val dividerPaint = Paint().apply { color = Color.WHITE }

    override fun a(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerState) {
        super.a(outRect, view, parent, state)
        val recyclerView = parent as ExpandableRecyclerView
        recyclerView.t0()
        val viewHolder = recyclerView.M(view)
        // 12dp gap above these items
        if (viewHolder.f > 0 || GroupAdapter.positionOf(viewHolder as GroupViewHolder).childPosition == 0) {
            // Uses system display metrics, so on a density-2.0 screen the gap is 24 px.
            outRect.top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
    }

    override fun c(c: Canvas, parent: RecyclerView, state: RecyclerState) {
        val recyclerView = parent as ExpandableRecyclerView
        val groupPositionManager = recyclerView.t0()
        recyclerView.layoutManager!!
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i) ?: throw IndexOutOfBoundsException()
            val viewHolder = recyclerView.M(view)
            val childLayoutParams =
                viewHolder.a_4.layoutParams as RecyclerView.LayoutParams

            val flatPositionHelper = viewHolder as GroupViewHolder


            val positionInfo = GroupAdapter.positionOf(viewHolder)

            // positionOf puts the group index in groupPosition and the child index in
            // childPosition. These locals hold them under swapped names.
            val flatPosition = positionInfo.groupPosition
            val groupPosition = positionInfo.childPosition
            // With 4 children the last index is 3, which is skipped below.
            val visibilityAwarePosition =
                groupPositionManager.childCountOf(flatPosition)
            // skip items with a positive view type and the last child of a group
            if (flatPositionHelper.f > 0 || groupPosition == visibilityAwarePosition - 1) {
                continue
            }
            // Adds view.translationY so the mask follows an item while it animates.
            val translationY =
                androidx.recyclerview.widget.j.y(view) + view.translationY

            val bottomMask = DividerDrawer(parent, childLayoutParams, translationY, this)
            val childViewHolder = recyclerView.M(view)
            if (recyclerView.layoutManager == null) {
                throw IllegalArgumentException("Required value was null.")
            }
            // When Q() is false the mask is drawn unclipped.
            if (recyclerView.Q()) {
                recyclerView.t0()
                if (childViewHolder.f > 0) {
                    bottomMask.draw(c)
                } else {
                    val groupHolder = childViewHolder as GroupViewHolder
                    recyclerView.t0()
                    val itemPosition = GroupAdapter.positionOf(groupHolder).groupPosition
                    // bottom of the group header
                    val top: Float
                    val headerViewHolder =
                        recyclerView.s0(itemPosition)
                    // The top edge is the header's bottom plus its bottom inset and this item's
                    // top inset. For example, a header at y 100 with height 48 and insets 0 and 36
                    // gives 184. With no header holder it starts from 0.
                    top = (if (headerViewHolder != null) {
                        val headerItemView = headerViewHolder.a_4
                        headerItemView.y + headerItemView.height +
                                (headerItemView.layoutParams as RecyclerView.LayoutParams).b.bottom.toFloat()
                    } else {
                        0f
                    }) + (view.layoutParams as RecyclerView.LayoutParams).b.top

                    // top of the next group header
                    val bottom: Float
                    val nextHeaderViewHolder =
                        recyclerView.s0(itemPosition + 1)
                    // Without a holder for the next group, the band extends to the RecyclerView's
                    // bottom.
                    bottom = if (nextHeaderViewHolder != null) {
                        val nextHeaderItemView = nextHeaderViewHolder.a_4
                        nextHeaderItemView.y - (nextHeaderItemView.layoutParams as RecyclerView.LayoutParams).b.top.toFloat()
                    } else {
                        recyclerView.height.toFloat()
                    }
                    val vRealChildViewHolderLP = view.layoutParams as RecyclerView.LayoutParams
                    val realBottom = bottom - vRealChildViewHolderLP.b.bottom
                    // Restored in finally so the clip cannot leak into later children, even if
                    // drawing throws.
                    val clipCount = c.save()
                    try {
                        // Clipping keeps the mask between the two headers so it never paints over
                        // them.
                        c.clipRect(0f, top, recyclerView.width.toFloat(), realBottom)
                        bottomMask.draw(c)
                        // draw bottom mask
                    } finally {
                        c.restoreToCount(clipCount)
                    }
                }
            } else {
                bottomMask.draw(c)
            }
        }
    }
}
