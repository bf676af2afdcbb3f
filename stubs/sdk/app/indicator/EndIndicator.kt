package app.indicator

import com.cymenix.android.epubreader.external.model.EPubReaderDirection
import com.cymenix.android.epubreader.external.view.EPubReaderView

/**
 * Part of the EPUB reader stand-in (the reader engine is from another version and is not rebuilt):
 * the pull-to-finish indicator the reader drives at the end of a book. The members are the ones
 * the app's indicator implements.
 */
interface EndIndicator {
    fun setUp(styleHint: IndicatorStyleHint)

    /** Returns true when the indicator consumed the overscroll. */
    fun onScroll(scrollX: Int, scrollY: Int): Boolean

    fun onScrollReleased(scrollX: Int, scrollY: Int)

    fun attachTo(epubReaderView: EPubReaderView)

    fun setEnabled(enabled: Boolean)

    fun setDirection(direction: EPubReaderDirection)
}
