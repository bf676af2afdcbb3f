/*
 * Turns single-pointer touch events into drag and release callbacks on an EndIndicator listener.
 * onTouchDown records the start point. onTouchMove tracks the latest point and, once movement on
 * either axis passes the touch slop, reports the offset from the start through onDrag. onTouchUp
 * reports the final offset through onRelease. Any event with more than one pointer reports a
 * release using the last tracked point. Offsets are start minus current, so moving left or up
 * gives positive values.
 */
package ui.gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.indicator.EndIndicator
import kotlin.math.abs

class PageSwipeHandler(context: Context) {

    var listener: EndIndicator? = null

    private var activePointerId = 0
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var swiping = false

    fun onTouchDown(ev: MotionEvent) {
        // A multi-pointer down is ignored, and the start point and swiping state from before are
        // kept.
        if (ev.pointerCount > 1) {
            return
        }

        activePointerId = ev.getPointerId(0)
        val pointerIndex = ev.findPointerIndex(activePointerId)
        if (pointerIndex >= 0) {
            downX = getPointerX(ev, activePointerId) ?: 0f
            lastX = downX
            downY = getPointerY(ev, activePointerId) ?: 0f
            lastY = downY
            swiping = false
        }
    }

    fun onTouchUp(ev: MotionEvent) {
        if (ev.pointerCount > 1) {
            // A multi-pointer up releases even when no swipe started, using the last tracked point
            // instead of this event's.
            listener?.onRelease(
                deltaX = (downX - lastX).toInt(),
                deltaY = (downY - lastY).toInt(),
            )
            return
        }

        // A tap that never crossed the slop produces no release.
        if (!swiping) {
            return
        }

        val x = getPointerX(ev, activePointerId)
        val y = getPointerY(ev, activePointerId)
        // If the tracked pointer is missing from this event, no release is reported.
        if (x != null && y != null) {
            listener?.onRelease(
                deltaX = (downX - x).toInt(),
                deltaY = (downY - y).toInt(),
            )
        }
    }

    fun onTouchMove(ev: MotionEvent): Boolean {
        if (ev.pointerCount > 1) {
            listener?.onRelease(
                deltaX = (downX - lastX).toInt(),
                deltaY = (downY - lastY).toInt(),
            )
            return false
        }

        // If the pointer is missing, the method returns false. lastX is already updated when only
        // the y lookup fails.
        val x = getPointerX(ev, activePointerId) ?: return false
        lastX = x
        val y = getPointerY(ev, activePointerId) ?: return false
        lastY = y

        if (!swiping) {
            val deltaX = abs(downX - lastX)
            val deltaY = abs(downY - lastY)

            // With a slop of 16, a down at x=100 and a move to x=83 gives deltaX 17, so swiping
            // starts. It stays true until the next single-pointer down.
            if (deltaX > touchSlop || deltaY > touchSlop) {
                swiping = true
            }
        }

        // The listener's onDrag result is returned, and false is returned when no listener is set.
        return if (swiping) {
            // toInt truncates toward zero, so an offset of 17.6 is reported as 17.
            listener?.onDrag(
                deltaX = (downX - lastX).toInt(),
                deltaY = (downY - lastY).toInt(),
            ) ?: false
        } else {
            false
        }
    }

    companion object {
        fun getPointerX(ev: MotionEvent, pointerId: Int): Float? {
            // An invalid id is rejected before any lookup in the event.
            if (pointerId == MotionEvent.INVALID_POINTER_ID) {
                return null
            }

            val pointerIndex = ev.findPointerIndex(pointerId)
            // findPointerIndex returns a negative index when the pointer is not part of this
            // event, which yields null.
            if (pointerIndex >= 0) {
                return ev.getX(pointerIndex)
            }

            return null
        }

        fun getPointerY(ev: MotionEvent, pointerId: Int): Float? {
            if (pointerId == MotionEvent.INVALID_POINTER_ID) {
                return null
            }

            val pointerIndex = ev.findPointerIndex(pointerId)
            if (pointerIndex >= 0) {
                return ev.getY(pointerIndex)
            }

            return null
        }
    }
}
