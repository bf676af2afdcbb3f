/*
 * Converts four dimension resource ids to pixel offsets once, at construction. The same offsets
 * are applied to every item the optional filter accepts.
 */
package com.gardarix.yonder.feature.common.view.rv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class ItemMarginDecoration(
    context: Context,
    @DimenRes left: Int = 0,
    @DimenRes top: Int = 0,
    @DimenRes right: Int = 0,
    @DimenRes bottom: Int = 0,
    private val filter: ((parent: RecyclerView, position: Int) -> Boolean)? = null,
) : RecyclerView.ItemDecoration() {
    /**
     * Ids that are not positive, such as the default 0, become 0 px without a resource lookup.
     */
    private val getDimensionPx = { dimenRes: Int -> if (dimenRes > 0) context.resources.getDimensionPixelSize(dimenRes) else 0 }
    private val leftOffset = getDimensionPx(left)
    private val topOffset = getDimensionPx(top)
    private val rightOffset = getDimensionPx(right)
    private val bottomOffset = getDimensionPx(bottom)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only an explicit false skips the item, and a skipped item's outRect is left untouched;
        // with no filter, every item gets the offsets.
        if (filter?.invoke(parent, parent.getChildAdapterPosition(view)) == false) return

        outRect.left = leftOffset
        outRect.top = topOffset
        outRect.right = rightOffset
        outRect.bottom = bottomOffset
    }
}
