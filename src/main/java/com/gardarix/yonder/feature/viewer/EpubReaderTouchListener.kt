package com.gardarix.yonder.feature.viewer

import android.view.MotionEvent

/**
 * A touch event listener for the EPUB reader that forwards touch events to the binding's epubReaderView.
 *
 * @property activity The [NovelViewerActivity] hosting the EPUB reader, used to access the binding.
 */
class EpubReaderTouchListener(
    private val activity: NovelViewerActivity,
) : (MotionEvent?) -> Unit {
    /**
     * Invoked when a touch event occurs. The event is dispatched to the binding's epubReaderView.
     *
     * @param it The [MotionEvent] representing the touch event.
     */
    override fun invoke(it: MotionEvent?) {
        // The event is passed straight to the reader view, so the reader's own touch handling
        // decides what happens with it.
        it?.let { activity.binding.epubReaderView.dispatchTouchEvent(it) }
    }
}
