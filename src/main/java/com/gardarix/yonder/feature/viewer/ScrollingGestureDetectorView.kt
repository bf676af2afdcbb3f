/*
 * A View that passes every touch event to a gesture detector built around ScrollGestureListener,
 * then hands the same event to an optional pass-through callback.
 */
package com.gardarix.yonder.feature.viewer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

/**
 * Set the [onTouchEventPassThrough] function to let this View delegate onTouchEvent events to the caller.
 */
class ScrollingGestureDetectorView : View {
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    var onTouchEventPassThrough: ((event: MotionEvent?) -> Unit)? = null
    var onScroll: (() -> Unit)? = null

    private val gestureDetector: GestureDetectorCompat =
        GestureDetectorCompat(context, ScrollGestureListener(this))

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees the event first, and the pass-through cannot change the returned
        // consumed flag.
        val result = gestureDetector.onTouchEvent(event)
        onTouchEventPassThrough?.invoke(event)
        return result
    }
}
