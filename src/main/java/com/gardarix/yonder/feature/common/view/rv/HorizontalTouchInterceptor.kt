/*
 * Keeps a horizontally scrolling RecyclerView in control of sideways swipes while it sits inside a
 * scrolling parent. On touch down it stops the parent from intercepting. Once a move passes the
 * touch slop, it lets the parent take over if the motion is mostly vertical or the list cannot
 * scroll further that way. It never claims events itself, so the list still scrolls normally.
 */
package com.gardarix.yonder.feature.common.view.rv

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sign

internal class HorizontalTouchInterceptor(private val view: RecyclerView) : RecyclerView.OnItemTouchListener {

    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(
        recyclerView: RecyclerView,
        event: MotionEvent,
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                view.parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop.toFloat()

                val distanceX = abs(startX - event.x)
                val distanceY = abs(startY - event.y)

                if (distanceX > touchSlop || distanceY > touchSlop) {
                    // A finger moving left, for example from x 100 to 60, gives 1, so the check
                    // asks whether the list can scroll further toward its end.
                    val deltaSign = sign(startX - event.x).toInt()

                    // Hand the gesture back to the parent when it runs more vertically than
                    // horizontally, or once this list cannot scroll in the swipe direction.
                    if (distanceY > distanceX || !view.canScrollHorizontally(deltaSign)) {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }

        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
