/*
 * Stops a scrolling parent from taking steep gestures away from a RecyclerView, judged by the
 * slope of the finger's path since touch down. It acts only when the lazily read value is non-null
 * and differs from the excluded value; otherwise it leaves the parent's interception alone.
 */
package com.gardarix.yonder.feature.common.view.rv

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal class SlopeTouchInterceptor(
    private val excludedValue: Int?,
    private val view: RecyclerView,
    private val slopeThreshold: Double,
    private val valueSource: Lazy<Int?>,
) : RecyclerView.OnItemTouchListener {

    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(
        recyclerView: RecyclerView,
        event: MotionEvent,
    ): Boolean {
        if (valueSource.value == null || valueSource.value == excludedValue) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                view.parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX
                val dy = event.y - startY
                // With dx 10 and dy 30 the slope is 3.0, above a 1.0 threshold, so the parent
                // stays blocked; dx 0 gives infinity, or NaN when dy is also 0, and NaN compares
                // false.
                val slope = abs(dy.toDouble() / dx)

                // Keep the gesture only while it is steeper than the threshold.
                view.parent.requestDisallowInterceptTouchEvent(slope > slopeThreshold)
            }
        }

        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
