/*
 * Scrolls itself before its nested child does when content moves up, and keeps a collapsed flag
 * tied to how far it has scrolled. The limit is its first child's height minus its own height, and
 * collapsed flips whenever scrollY crosses that limit. During flings it records whether the fling
 * target can still scroll; while it can, leftover nested scroll is not applied here, and the flag
 * is cleared when the non-touch scroll stops. After the normal measure, the first child is
 * measured again with its height capped at this view's height.
 */
package com.gardarix.yonder.feature.common.view.collapsingview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import kotlin.math.min
import listeners.CollapsingChangedListener
import listeners.LayoutChangeListener

class CollapsingNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    NestedScrollView(context, attrs, 0) {

    /**
     * Set in onNestedPreFling and reset only when a TYPE_NON_TOUCH nested scroll stops, so it
     * lasts for a whole fling.
     */
    private var targetCanScrollVertically: Boolean = false
    /**
     * Flipped only in onScrollChanged; true while scrollY is at or past the scroll limit.
     */
    var collapsed = false

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    ) {
        // While the fling target can still scroll, super is skipped, so this view takes none of
        // the target's unconsumed distance.
        if (!targetCanScrollVertically) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        }
    }
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // The sign of the velocity picks the direction checked: a positive value asks whether the
        // target can still scroll its content down.
        targetCanScrollVertically = target.canScrollVertically(velocityY.toInt())
        return dispatchNestedPreFling(velocityX, velocityY)
    }
    override fun onStopNestedScroll(target: View, type: Int) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            targetCanScrollVertically = false
        }
        super.onStopNestedScroll(target, type)
    }
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0) {
            // Example: child 1200 tall, view 800 tall gives a limit of 400; with no child the
            // limit is 0 and nothing is consumed.
            val maxScrollBy = getChildAt(0)?.let { it.height - height } ?: 0
            val currentScroll = scrollY
            if (currentScroll < maxScrollBy) {
                // Example: scrollY 350, dy 100, limit 400 scrolls by 50 and records 50 as consumed
                // in y.
                val scrollBy = min(maxScrollBy - currentScroll, dy)
                scrollBy(0, scrollBy)
                consumed[1] = scrollBy
            }
        }
        return super.onNestedPreScroll(target, dx, dy, consumed, type)
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        getChildAt(0)?.addOnLayoutChangeListener(LayoutChangeListener(this))
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The child's layout params must be MarginLayoutParams; any other type throws on this
        // cast.
        getChildAt(0)?.run {
            (layoutParams as MarginLayoutParams).also { adjustedParams ->
                val horizontalPadding =
                    this@CollapsingNestedScrollView.paddingLeft + this@CollapsingNestedScrollView.paddingRight +
                        adjustedParams.marginStart + adjustedParams.marginEnd
                // Width comes from the parent spec minus this view's horizontal padding and the
                // child's start and end margins.
                val childWidthSpec = getChildMeasureSpec(widthMeasureSpec, horizontalPadding, adjustedParams.width)
                val childHeightSpec =
                    MeasureSpec.makeMeasureSpec(this@CollapsingNestedScrollView.measuredHeight, MeasureSpec.AT_MOST)
                measure(childWidthSpec, childHeightSpec)
            }
        }
    }
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        val maxScroll = getChildAt(0)?.let { it.height - height } ?: 0

        // Changes only on crossing the limit. Example with limit 400: scrollY 400 sets collapsed,
        // and going back to 399 clears it.
        if ((!collapsed && t >= maxScroll) || (collapsed && t < maxScroll)) {
            collapsed = !collapsed
        }
    }

    fun setCollapsingChangedListener(listener: CollapsingChangedListener) {
    }

    companion object {
        private const val DEFAULT_OFFSET = 0
    }
}
