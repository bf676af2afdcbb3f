/*
 * Spaces the grid items of one view type in a ConcatAdapter, using each item's position within the
 * binding adapter. Each row and column receives the same total offset, made of the edges plus the
 * inner gaps and split with integer division, so that two neighbouring sides always add up to the
 * spacing.
 */
package com.gardarix.yonder.feature.common.view.rv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ConcatGridItemDecoration(
    private val absoluteAdapter: ConcatAdapter,
    private val bindingAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder> =
        absoluteAdapter,
    private val targetViewType: Int,
    private val verticalEdge: Int = 0,
    private val horizontalEdge: Int = 0,
    private val verticalSpacing: Int = 0,
    private val horizontalSpacing: Int = 0,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Items of other view types, or an empty binding adapter, keep the offsets super set.
        if (bindingAdapter.itemCount == 0 ||
            absoluteAdapter.getItemViewType(parent.getChildAdapterPosition(view)) != targetViewType
        ) {
            return
        }

        // Layout managers other than grid types are treated as a single column.
        val spanCount =
            when (val layoutManager = parent.layoutManager) {
                is GridLayoutManager -> layoutManager.spanCount
                is StaggeredGridLayoutManager -> layoutManager.spanCount
                else -> 1
            }

        val position =
            absoluteAdapter.findRelativeAdapterPositionIn(
                bindingAdapter,
                parent.getChildViewHolder(view),
                parent.getChildAdapterPosition(view),
            )

        val row = position / spanCount
        val verticalSpacingInner = verticalSpacing * row
        // Example: 7 items, 3 spans, spacing 10, edge 8 gives 3 rows and 36 / 3 = 12 per row. Row
        // 0 gets top 8 and bottom 4, row 1 gets 6 and 6, and row 2 gets 4 and 8, so every gap
        // between rows is 10.
        outRect.top =
            verticalSpacingInner - ((bindingAdapter.itemCount - 1) / spanCount * verticalSpacing + verticalEdge * 2) / ((bindingAdapter.itemCount - 1) / spanCount + 1) * row +
            verticalEdge

        val column = position % spanCount
        val horizontalSpacingInner = horizontalSpacing * column
        // Example: 3 spans, spacing 12, edge 6 gives 36 / 3 = 12 per column, so every column gets
        // left 6 and right 6 and adjacent columns are 12 apart.
        outRect.left =
            horizontalSpacingInner -
            ((spanCount - 1) * horizontalSpacing + horizontalEdge * 2) / spanCount *
            column + horizontalEdge

        val horizontalSpacingOuter = (spanCount - 1) * horizontalSpacing + horizontalEdge * 2
        outRect.right = horizontalSpacingOuter / spanCount * (column + 1) - horizontalSpacingInner - horizontalEdge

        outRect.bottom = ((bindingAdapter.itemCount - 1) / spanCount * verticalSpacing + verticalEdge * 2) / ((bindingAdapter.itemCount - 1) / spanCount + 1) * (row + 1) - verticalSpacingInner - verticalEdge
    }
}
