/*
 * Lets a scrollable first child inside a ViewPager2 keep drags that the pager would otherwise
 * take. On touch down it stops ancestors from intercepting. On each move past the touch slop it
 * either releases interception, when the drag runs mostly across the pager's axis, or keeps
 * blocking only while the child can still scroll in the drag's direction. It never consumes events
 * itself: every path returns the FrameLayout default.
 */
package com.gardarix.yonder.feature.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.gardarix.yonder.feature.common.extension.findViewPager

class NestedScrollableHost(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    private var initialX: Float = 0.toFloat()
    private var initialY: Float = 0.toFloat()
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Only the first child is checked for scrollability; with no child, canChildScroll is always
     * false.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null
    private val parentViewPager: ViewPager2? by lazy {
        findViewPager()
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // The pager is looked up once and cached; without a pager the host acts as a plain
        // FrameLayout.
        val parentViewPager = parentViewPager ?: return super.onInterceptTouchEvent(e)

        val orientation = parentViewPager.orientation

        // If the child cannot scroll either way along the pager's axis, the pager keeps its normal
        // interception.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return super.onInterceptTouchEvent(e)
        }

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
                initialY = e.y

                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - initialX
                val dy = e.y - initialY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // The part along the pager's axis is halved, so the child keeps a drag only when
                // the drag is at least twice as long along the axis as across it, e.g. horizontal
                // dx=30, dy=10 gives 15 vs 10.
                val (scaledDx, scaledDy) =
                    if (isVpHorizontal) {
                        Math.abs(dx) * 0.5f to Math.abs(dy)
                    } else {
                        Math.abs(dx) to Math.abs(dy) * 0.5f
                    }

                if (scaledDx <= touchSlop && scaledDy <= touchSlop) {
                    // Still within the touch slop: leave the parent's interception as it is
                } else {
                    // True when the drag runs mostly across the pager's axis, so ancestors may
                    // intercept it.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(
                            canChildScroll(
                                orientation,
                                if (isVpHorizontal) dx else dy,
                            ),
                        )
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }

    private fun canChildScroll(
        orientation: Int,
        delta: Float,
    ): Boolean {
        // A finger moving right or down (positive delta) scrolls content toward the start, so the
        // sign is flipped: delta 30 gives direction -1.
        val direction = -Math.signum(delta).toInt()

        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }
}
