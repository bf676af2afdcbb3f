package com.cymenix.android.epubreader.external.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import api.EPubReaderContentSettingDelegate
import app.indicator.EndIndicator
import app.indicator.IndicatorStyleHint
import com.cymenix.android.epubreader.external.model.EPubReaderClick
import com.cymenix.android.epubreader.external.model.EPubReaderDirection
import app.viewer.pageview.PageStateSource
import app.viewer.position.EpubFileInfo
import app.viewer.position.ViewerPosition
import epubreader.LoadConfig
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream

/**
 * Stand-in for the EPUB reader's view. The reader engine (a WebView renderer with its own scripts)
 * is from another version than the app code and is not rebuilt; this plain view lets the viewer
 * run: it unpacks the book the app hands it, shows the text of its (X)HTML documents as plain text
 * split into fixed-size pages in the font, size and line height the app sets, moves between pages,
 * shows the app's end pages after the last one, and reports each position and each tap (left, centre
 * or right third of the view) to the app. Positions are written as "page:N"; progress is 1 on the
 * last page of text, and the last page counts as showing once an end page is shown.
 */
open class EPubReaderView(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet) {

    private val textView = TextView(context)
    private val endPageContainer = FrameLayout(context)

    val contentSettingDelegate: EPubReaderContentSettingDelegate = Delegate()

    private var clickListener: ((EPubReaderClick) -> Unit)? = null

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val third = width / 3f
            clickListener?.invoke(
                when {
                    e.x < third -> EPubReaderClick.LEFT
                    e.x > width - third -> EPubReaderClick.RIGHT
                    else -> EPubReaderClick.CENTER
                },
            )
            return true
        }
    })

    init {
        // Hidden until a book is loaded, as the reader does.
        alpha = 0f
        addView(textView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(endPageContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        endPageContainer.visibility = View.GONE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = tapDetector.onTouchEvent(event)

    private inner class Delegate : EPubReaderContentSettingDelegate {
        private var pages: List<String> = emptyList()
        private var page = 0
        private var endPages: List<View> = emptyList()
        private var endPageShown = -1
        private var position: ViewerPosition? = null
        private var savedCfi: String? = null
        private var listener: PageStateSource.OnPageStateChangedListener? = null

        override fun load(block: LoadConfig.() -> Unit) {
            val config = LoadConfig().apply(block)
            val file = config.file ?: return config.onLoadError("no file")
            val text = try {
                bookText(readAll(file))
            } catch (e: Exception) {
                return config.onLoadError(e.message ?: e.toString())
            }
            if (text.isBlank()) return config.onLoadError("no readable document in the book")
            pages = paginate(text)
            val cfi = config.cfi ?: savedCfi
            page = cfi?.removePrefix(CFI_PREFIX)?.toIntOrNull()?.coerceIn(0, pages.lastIndex) ?: 0
            alpha = 1f
            show(page)
            config.onLoadSuccess()
        }

        override fun moveNextPage() {
            when {
                page < pages.lastIndex -> show(page + 1)
                endPageShown < 0 && endPages.isNotEmpty() -> moveEndPage(0)
            }
        }

        override fun movePreviousPage() {
            if (endPageShown >= 0) show(page) else if (page > 0) show(page - 1)
        }

        override fun movePage(progress: Float) {
            if (pages.isEmpty()) return
            show((progress.coerceIn(0f, 1f) * pages.lastIndex).toInt())
        }

        override fun moveEndPage(pos: Int) {
            val view = endPages.getOrNull(pos) ?: return
            endPageShown = pos
            page = pages.lastIndex
            endPages.forEach { it.visibility = if (it === view) View.VISIBLE else View.GONE }
            endPageContainer.visibility = View.VISIBLE
            textView.visibility = View.GONE
            report()
        }

        override fun setEndPages(vararg views: View) {
            endPages = views.toList()
            // The end pages sit in the hidden end page container from the start, so the app can
            // put its fragments in them at once.
            endPageContainer.removeAllViews()
            views.forEach { (it.parent as? ViewGroup)?.removeView(it); endPageContainer.addView(it) }
        }

        override fun attachEndIndicator(endIndicator: EndIndicator) {
            endIndicator.setDirection(EPubReaderDirection.RIGHTWARD)
            endIndicator.setUp(IndicatorStyleHint(backgroundColor = "#FFFFFF", foregroundColor = "#000000"))
            endIndicator.attachTo(this@EPubReaderView)
        }

        override fun setStyle(fontSize: Float, lineHeight: Float, fontFace: String?) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, BASE_TEXT_SP * fontSize)
            textView.setLineSpacing(0f, lineHeight)
            textView.typeface = fontFace?.let { runCatching { Typeface.createFromAsset(context.assets, it) }.getOrNull() }
                ?: Typeface.DEFAULT
        }

        override fun setClickListener(listener: (EPubReaderClick) -> Unit) {
            clickListener = listener
        }

        override fun setPageStateListener(listener: PageStateSource.OnPageStateChangedListener) {
            this.listener = listener
        }

        override fun getViewerPosition(): ViewerPosition? = position

        override fun saveCfi() {
            savedCfi = position?.cfi
        }

        override fun clearCfi() {
            savedCfi = null
        }

        private fun show(index: Int) {
            page = index
            endPageShown = -1
            endPageContainer.visibility = View.GONE
            textView.visibility = View.VISIBLE
            textView.text = pages[index]
            report()
        }

        private fun report() {
            val last = pages.lastIndex
            val current = ViewerPosition.SinglePage(
                pageShowingRate = listOf(1f),
                isLastPageShowing = endPageShown >= 0,
                cfi = CFI_PREFIX + page,
                nbooksUri = null,
                progress = if (last <= 0) 1f else page.toFloat() / last,
                bookmarks = emptyList(),
                page = page,
            )
            position = current
            listener?.onPageStateChanged(current)
        }
    }

    private companion object {
        const val CFI_PREFIX = "page:"
        const val PAGE_CHARS = 1200
        const val BASE_TEXT_SP = 18f

        fun readAll(file: EpubFileInfo): ByteArray {
            val bytes = ByteArray(file.length().toInt())
            file.seek(0)
            var offset = 0
            while (offset < bytes.size) {
                val read = file.read(bytes, offset, bytes.size - offset)
                if (read <= 0) break
                offset += read
            }
            return bytes
        }

        /** The text of the book's (X)HTML documents, in the order the archive holds them. */
        fun bookText(bytes: ByteArray): String {
            val parts = mutableListOf<String>()
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    val name = entry.name.lowercase()
                    if (name.endsWith(".xhtml") || name.endsWith(".html") || name.endsWith(".htm")) {
                        parts += htmlText(zip.readBytes().toString(Charsets.UTF_8))
                    }
                }
            }
            return parts.filter { it.isNotBlank() }.joinToString("\n\n")
        }

        fun htmlText(html: String): String =
            html.replace(Regex("(?is)<(head|script|style)[^>]*>.*?</\\1>"), "")
                .replace(Regex("(?i)<br\\s*/?>|</(p|div|h[1-6]|li)>"), "\n")
                .replace(Regex("<[^>]+>"), "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&")
                .lines().joinToString("\n") { it.trim() }
                .replace(Regex("\n{3,}"), "\n\n")
                .trim()

        /** Splits the text into pages of about PAGE_CHARS characters, breaking at whitespace. */
        fun paginate(text: String): List<String> {
            val pages = mutableListOf<String>()
            var start = 0
            while (start < text.length) {
                var end = minOf(start + PAGE_CHARS, text.length)
                if (end < text.length) {
                    val space = text.lastIndexOf(' ', end).takeIf { it > start } ?: text.lastIndexOf('\n', end)
                    if (space > start) end = space
                }
                pages += text.substring(start, end).trim()
                start = end
            }
            return pages
        }
    }
}
