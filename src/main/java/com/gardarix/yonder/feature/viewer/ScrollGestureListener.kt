package com.gardarix.yonder.feature.viewer

import android.view.GestureDetector
import android.view.MotionEvent

class ScrollGestureListener(val scrollView: ScrollingGestureDetectorView): GestureDetector.OnGestureListener {


    /**
     * Notified when a tap occurs with the down [MotionEvent]
     * that triggered it. This will be triggered immediately for
     * every down event. All other events should be preceded by this.
     *
     * @param e The down motion event.
     */
    override fun onDown(e: MotionEvent): Boolean {
        // Returning true here is required; otherwise GestureDetector drops the rest of the gesture
        // and onScroll is never called.
        return true
    }

    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
    ): Boolean {
        return false

    }

    override fun onLongPress(e: MotionEvent) {


    }

    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
    ): Boolean {

        // Called on every scroll step; does nothing when onScroll is null.
        scrollView.onScroll?.invoke()

        // Returns false so the scroll is not consumed.
        return false

    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {

        return false
    }
}
