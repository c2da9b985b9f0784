/*
 * An item decoration for an ExpandableRecyclerView that adds a 12 dp top gap above some rows. It
 * draws a divider through DividerDrawer under every row except rows with a positive view type and
 * the last child of each group. While the list animates, a child row's divider is clipped to the
 * band between its group header's bottom and the next header's top. That keeps dividers inside
 * their group as rows move. Both overrides cast parent unconditionally, so the decoration must
 * only be attached to an ExpandableRecyclerView.
 */
package app.core

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pokercc.android.expandablerecyclerview.ExpandableAdapter
import pokercc.android.expandablerecyclerview.ExpandableRecyclerView

class StickyHeaderDecoration : RecyclerView.ItemDecoration() {

    val dividerPaint = Paint().apply { color = Color.WHITE }

    /**
     * The gap goes above rows with a positive view type and above the first child of each group;
     * at density 2.0, 12 dp becomes 24 px.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val recyclerView = parent as ExpandableRecyclerView
        recyclerView.t0()
        val viewHolder = recyclerView.getChildViewHolder(view)
        // 12dp gap above these items
        if (viewHolder.itemViewType > 0 || ExpandableAdapter.positionOf(viewHolder as ExpandableAdapter.ViewHolder).childPosition == 0) {
            outRect.top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val recyclerView = parent as ExpandableRecyclerView
        val groupPositionManager = recyclerView.t0()
        recyclerView.layoutManager!!
        // A null child at an index below childCount throws instead of being skipped.
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i) ?: throw IndexOutOfBoundsException()
            val viewHolder = recyclerView.getChildViewHolder(view)
            val childLayoutParams =
                viewHolder.itemView.layoutParams as RecyclerView.LayoutParams

            val flatPositionHelper = viewHolder as ExpandableAdapter.ViewHolder


            val positionInfo = ExpandableAdapter.positionOf(viewHolder)

            // Despite the names, flatPosition holds the group position, groupPosition holds the
            // child position, and visibilityAwarePosition is that group's child count.
            val flatPosition = positionInfo.groupPosition
            val groupPosition = positionInfo.childPosition
            val visibilityAwarePosition =
                groupPositionManager.childCountOf(flatPosition)
            // skip items with a positive view type and the last child of a group
            if (flatPositionHelper.itemViewType > 0 || groupPosition == visibilityAwarePosition - 1) {
                continue
            }
            // Adding translationY keeps the divider on the row while it is being moved by an
            // animation.
            val translationY =
                recyclerView.layoutManager!!.getDecoratedBottom(view) + view.translationY

            val bottomMask = DividerDrawer(parent, childLayoutParams, translationY, this)
            val childViewHolder = recyclerView.getChildViewHolder(view)
            if (recyclerView.layoutManager == null) {
                throw IllegalArgumentException("Required value was null.")
            }
            // When the list is not animating, the divider is drawn without clipping.
            if (recyclerView.isAnimating) {
                recyclerView.t0()
                if (childViewHolder.itemViewType > 0) {
                    bottomMask.draw(c)
                } else {
                    val groupHolder = childViewHolder as ExpandableAdapter.ViewHolder
                    recyclerView.t0()
                    val itemPosition = ExpandableAdapter.positionOf(groupHolder).groupPosition
                    // bottom of the group header
                    val top: Float
                    val headerViewHolder =
                        recyclerView.s0(itemPosition)
                    // Top edge = header bottom plus its bottom decoration (0 when s0 gives null),
                    // plus this row's top decoration.
                    top = (if (headerViewHolder != null) {
                        val headerItemView = headerViewHolder.itemView
                        headerItemView.y + headerItemView.height +
                                recyclerView.layoutManager!!.getBottomDecorationHeight(headerItemView).toFloat()
                    } else {
                        0f
                    }) + recyclerView.layoutManager!!.getTopDecorationHeight(view)

                    // top of the next group header
                    val bottom: Float
                    val nextHeaderViewHolder =
                        recyclerView.s0(itemPosition + 1)
                    // Bottom edge = next header's y minus its top decoration, or the full list
                    // height when s0 gives null for the next group.
                    bottom = if (nextHeaderViewHolder != null) {
                        val nextHeaderItemView = nextHeaderViewHolder.itemView
                        nextHeaderItemView.y - recyclerView.layoutManager!!.getTopDecorationHeight(nextHeaderItemView).toFloat()
                    } else {
                        recyclerView.height.toFloat()
                    }
                    val vRealChildViewHolderLP = view.layoutParams as RecyclerView.LayoutParams
                    // Also subtracts this row's bottom decoration from the clip's lower edge.
                    val realBottom = bottom - recyclerView.layoutManager!!.getBottomDecorationHeight(view)
                    // Save and restoreToCount in finally keep the clip from affecting later
                    // drawing, even if draw throws.
                    val clipCount = c.save()
                    try {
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
