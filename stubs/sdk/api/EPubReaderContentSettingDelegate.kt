package api

import android.view.View
import app.indicator.EndIndicator
import com.cymenix.android.epubreader.external.model.EPubReaderClick
import app.viewer.pageview.PageStateSource
import app.viewer.position.ViewerPosition
import epubreader.LoadConfig

/**
 * Part of the EPUB reader stand-in (the reader engine is from another version and is not rebuilt):
 * the reader's content API as the reader's own delegate names it, limited to what the app uses.
 */
interface EPubReaderContentSettingDelegate : PageStateSource {
    /** Opens the book the block describes; its success or error callback runs once. */
    fun load(block: LoadConfig.() -> Unit)

    fun moveNextPage()

    fun movePreviousPage()

    /** Moves to a position between 0 (start) and 1 (last page). */
    fun movePage(progress: Float)

    /** Shows the end page at the given index. */
    fun moveEndPage(pos: Int)

    /** Views shown after the last page, in order. */
    fun setEndPages(vararg views: View)

    fun attachEndIndicator(endIndicator: EndIndicator)

    /** The current position, or null before a book is loaded. */
    fun getViewerPosition(): ViewerPosition?

    /** Keeps the current position so a later load without a cfi returns to it. */
    fun saveCfi()

    fun clearCfi()

    /**
     * Text style: font size and line height as scales of the reader's defaults, and the font file
     * (an asset path; null keeps the default font).
     */
    fun setStyle(fontSize: Float, lineHeight: Float, fontFace: String?)

    /** Called with the part of the page (left, centre, right) the user tapped. */
    fun setClickListener(listener: (EPubReaderClick) -> Unit)
}
