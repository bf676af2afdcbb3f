/*
 * Makes a CoordinatorLayout act as a nested scrolling child as well as its usual parent role, so
 * scrolls and flings from inner views reach both its own behaviors and an outer nested scrolling
 * parent. The parent-side callbacks first call super, then forward through
 * NestedScrollingChildHelper. The child-side methods delegate to that same helper. Overloads
 * without a type argument use type 0, which is ViewCompat.TYPE_TOUCH.
 */
package com.gardarix.yonder.feature.explore

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout(context, attrs), NestedScrollingChild {

    /**
     * Enabled at construction so forwarding works without a layout attribute. The helper records
     * the outer parent for each scroll type between start and stop.
     */
    private val nestedScrollingHelper = NestedScrollingChildHelper(this).apply {
        isNestedScrollingEnabled = true
    }

    override fun isNestedScrollingEnabled(): Boolean = nestedScrollingHelper.isNestedScrollingEnabled
    override fun setNestedScrollingEnabled(enabled: Boolean) =
        nestedScrollingHelper.setNestedScrollingEnabled(enabled)

    override fun startNestedScroll(axes: Int): Boolean =
        nestedScrollingHelper.startNestedScroll(axes, 0)

    override fun stopNestedScroll() = nestedScrollingHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)

    /**
     * The helper call sits first in the ||, so the outer parent is always asked even when a
     * behavior already accepted. The result is true if either side accepted.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val nestedScroll = super.onStartNestedScroll(child, target, axes, type)
        return nestedScrollingHelper.startNestedScroll(axes, type) || nestedScroll
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        // Stopping with the same type makes the helper forget the parent it recorded for that
        // type.
        nestedScrollingHelper.stopNestedScroll(type)
    }
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean = nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0)

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        // Consumed and unconsumed amounts pass outward unchanged. No window offset is tracked.
        nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, null)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // The outer parent runs before super here and gets a null consumed array, so only super
        // writes into consumed.
        nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, null)
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)

    }

    /**
     * Both sides are offered the full delta and their shares are added. With dy=30, if behaviors
     * take 10 and the outer parent takes 15, consumed[1] becomes 25.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // The arrays start at zero so each side's share is recorded separately before summing.
        val parentConsume = intArrayOf(0, 0)
        super.onNestedPreScroll(target, dx, dy, parentConsume, type)

        // handle self-consumption.
        val selfConsumed = intArrayOf(0, 0)
        nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, selfConsumed, null, type)

        consumed[0] = parentConsume[0] + selfConsumed[0]
        consumed[1] = parentConsume[1] + selfConsumed[1]
    }

    /**
     * The legacy overload routes to the typed callback with type 0, then starts the outer scroll
     * through the untyped path, which also uses type 0.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        val nestedScroll = onStartNestedScroll(child, target, axes, 0)
        return startNestedScroll(axes) || nestedScroll
    }

    /**
     * Mirrors the legacy start: stops local touch scrolling, then the outer one.
     */
    override fun onStopNestedScroll(target: View) {
        onStopNestedScroll(target, 0)
        stopNestedScroll()
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun hasNestedScrollingParent(): Boolean {
        // Only a parent recorded for touch scrolling counts.
        return nestedScrollingHelper.hasNestedScrollingParent(0)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        // A nested child can invoke dispatchNestedPreFling() to check if its parent consume the flings first.
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        super.onNestedFling(target, velocityX, velocityY, consumed)
        // super's return value is ignored, so the result reflects only the outer parent.
        return dispatchNestedFling(velocityX, velocityY, consumed) // Dispatch the fling to the parent.
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // A nested child can invoke onNestedPreFling() and check if its parent consume the flings first.
        val parentPreFling = super.onNestedPreFling(target, velocityX, velocityY) // The parent can consume the flings first.
        // True if the outer parent or this layout's own handling consumed the pre-fling.
        return dispatchNestedPreFling(velocityX, velocityY) || parentPreFling
    }

    /**
     * Same summing as the typed overload, using the untyped dispatch, which is type 0.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // A nested child can invoke this to check if its parent consumes data first.
        val parentConsume = intArrayOf(0, 0)
        super.onNestedPreScroll(target, dx, dy, parentConsume)

        // handle self-consumption.
        val selfConsumed = intArrayOf(0, 0)
        dispatchNestedPreScroll(dx, dy, selfConsumed, null)

        consumed[0] = parentConsume[0] + selfConsumed[0]
        consumed[1] = parentConsume[1] + selfConsumed[1]
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        // Forwards only after local behaviors have handled the scroll.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }
}
