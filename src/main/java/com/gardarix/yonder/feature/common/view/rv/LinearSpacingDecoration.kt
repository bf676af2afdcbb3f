/*
 * Resolves three spacings to pixels once, at construction. getItemOffsets places them on the left
 * and right for horizontal lists and on the top and bottom otherwise.
 */
package com.gardarix.yonder.feature.common.view.rv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a linear list along its [orientation] (null: vertical): [leftPaddingSpacingResId]
 * before the first item, [innerSpacingResId] between items and [rightPaddingSpacingResId] after the
 * last one. A resource id of 0 means no space.
 */
class LinearSpacingDecoration(
    context: Context,
    private val orientation: Int? = RecyclerView.VERTICAL,
    @DimenRes leftPaddingSpacingResId: Int = 0,
    @DimenRes innerSpacingResId: Int = 0,
    @DimenRes rightPaddingSpacingResId: Int = 0,
) : RecyclerView.ItemDecoration() {
    /**
     * Resource id 0 is never a valid resource, so it is mapped straight to 0 px without a lookup.
     */
    private val dimensionPx = { dimenRes: Int -> if (dimenRes != 0) context.resources.getDimensionPixelSize(dimenRes) else 0 }
    private val startPadding = dimensionPx(leftPaddingSpacingResId)
    private val innerSpacing = dimensionPx(innerSpacingResId)
    private val endPadding = dimensionPx(rightPaddingSpacingResId)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as items being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        // With no adapter, lastPosition is -1, so no item counts as the last.
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        val before = if (position == 0) startPadding else 0
        // With start 8, inner 4 and end 8 px over three items, item 0 gets 8 before and 4 after,
        // item 1 gets 0 and 4, and item 2 gets 0 and 8; a single item gets both paddings.
        val after = if (position == lastPosition) endPadding else innerSpacing
        // Any orientation other than HORIZONTAL, null included, is laid out vertically.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}
