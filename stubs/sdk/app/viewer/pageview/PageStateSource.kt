package app.viewer.pageview

import app.viewer.position.ViewerPosition

/**
 * Part of the EPUB reader stand-in (the reader engine is from another version and is not rebuilt):
 * something that reports the reading position after each page change.
 */
interface PageStateSource {
    fun setPageStateListener(listener: OnPageStateChangedListener)

    fun interface OnPageStateChangedListener {
        fun onPageStateChanged(viewerPosition: ViewerPosition)
    }
}
