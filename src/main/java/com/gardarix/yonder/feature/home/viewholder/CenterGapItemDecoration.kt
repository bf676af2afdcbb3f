/*
 * Draws a filled rectangle in the given color over each visible child of a RecyclerView that does
 * not span the parent's horizontal midpoint, so only the centered item stays uncovered; onDrawOver
 * paints after the children, so the fill hides them.
 */
package com.gardarix.yonder.feature.home.viewholder

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class CenterGapItemDecoration(
    color: Int,
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        this.color = color
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // Bounds are inclusive: a child whose left or right edge sits exactly on centerX counts as
        // crossing and is left visible.
        val centerX = parent.width / 2
        parent.children.forEach { child ->
            // Paint over every child that does not cross the horizontal center.
            if (!(child.left <= centerX && child.right >= centerX)) {
                canvas.drawRect(
                    child.left.toFloat(),
                    child.top.toFloat(),
                    child.right.toFloat(),
                    child.bottom.toFloat(),
                    paint,
                )
            }
        }
    }
}
