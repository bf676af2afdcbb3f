package com.cymenix.android.epubreader.internal.delegate

import android.animation.ValueAnimator
import android.view.View

import androidx.compose.ui.graphics.colorspace.p_2
import androidx.compose.ui.input.pointer.f_2

import api.EPubReaderContentSettingDelegate

import builder.ContinueViewingModeBuilder
import builder.LoadBuilder

import com.gardarix.yonder.feature.account.eldelin.RendererPageChangeListener
import com.gardarix.yonder.feature.viewer.PageStateListener
import com.gardarix.yonder.feature.viewer.endview.EndViewIndicator
import com.cymenix.android.epubreader.external.model.EPubReaderClick
import com.cymenix.android.epubreader.external.model.EPubReaderGestureScaleChange
import com.cymenix.android.epubreader.external.model.builder.EPubReaderStyleBuilder
import com.cymenix.android.epubreader.internal.core.extension.throttleFirst
import com.cymenix.android.epubreader.internal.core.file.provider.EPubFileProvider
import com.cymenix.android.epubreader.internal.core.log.Nelo2Logger
import com.cymenix.android.epubreader.internal.data.model.BridgeResult
import com.cymenix.android.epubreader.internal.data.model.ScaleChangeEvent
import com.cymenix.android.epubreader.internal.data.model.dto.BridgeFunction
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeClickDataVO
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeGetScrapDataVO
import com.cymenix.android.epubreader.internal.data.repository.BridgeRepository
import com.cymenix.android.epubreader.internal.data.repository.RendererRepository
import com.cymenix.android.epubreader.internal.delegate.model.EPubReaderStyle

import content.IntSize
import content.StyleMapper

import file.EPubFileLoader

import app.indicator.IndicatorStyleHint

import logging.ReaderLogger

import model.EndViewIndicatorState
import app.viewer.position.ViewerPosition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Implementation of [EPubReaderContentSettingDelegate] that orchestrates ePub reader operations
 * by coordinating between the renderer, WebView, and bridge communication.
 *
 * This delegate handles:
 * - Page and spread navigation with page-state tracking
 * - Click and scale change event throttling
 * - WebView lifecycle management and style updates
 * - Bookmarks and scrap operations
 * - Continue-viewing indicator state
 * - Layout and rendering mode switching
 */
internal class EPubReaderContentSettingDelegateImpl(
    private val scope: CoroutineScope,
    private val logger: ReaderLogger,
    private val nelo2Logger: Nelo2Logger,
    readerViewSizeFlow: StateFlow<IntSize>,
    private val bridgeRepository: BridgeRepository,
    private val fileSettings: com.google.firebase.crashlytics.internal.settings.b,
    private val rendererRepository: RendererRepository,
) : EPubReaderContentSettingDelegate {

    private val readerViewSizeFlow: Flow<IntSize> = readerViewSizeFlow

    /** Listener for click events (left, center, right). */
    private var clickListener: EPubReaderContentSettingDelegate.ClickListener? = null

    /** Listener for pinch-to-zoom scale changes. */
    private var scaleChangeListener: EPubReaderContentSettingDelegate.ScaleChangeListener? = null

    /** Listener for viewer position state updates. */
    private var pageStateListener: EPubReaderContentSettingDelegate.PageStateListener? = null

    /** When true, forward moves go straight to the end pages. */
    private var isFirstMove: Boolean = false

    /** CFI (Canonical Fragment Identifier) saved by [saveCfi], used when a style is applied. */
    private var cfi: String? = null

    /** Current viewer position state (page or scroll-based). */
    private var viewerPosition: ViewerPosition? = null

    /** True if a page move may be sent to the bridge. */
    private var canMovePrevious: Boolean = true

    init {
        // Observe view size changes and reapply styles
        scope.launch {
            this@EPubReaderContentSettingDelegateImpl.readerViewSizeFlow
                .distinctUntilChanged()
                .drop(1)
                .filter { it.height != 0 && it.width != 0 }
                .collect {
                    // An empty builder block restyles with the builder's defaults, and the saved
                    // cfi, if any, is passed so the reading spot survives the resize.
                    setStyle {}
                }
        }

        // Forward throttled click events from the bridge
        scope.launch {
            // Taps within 300 ms of the last forwarded one are dropped, so one physical tap that
            // the bridge reports more than once reaches the listener only once.
            bridgeRepository.clickEventsReadOnly
                .throttleFirst(timeMillis = 300)
                .collect { data ->
                    val click = when (data.area) {
                        BridgeClickDataVO.Area.LEFT -> EPubReaderClick.LEFT
                        BridgeClickDataVO.Area.CENTER -> EPubReaderClick.CENTER
                        BridgeClickDataVO.Area.RIGHT -> EPubReaderClick.RIGHT
                    }

                    // While isFirstMove is set, a right tap moves the renderer onto the end pages
                    // directly and never goes through the bridge page move.
                    if (click == EPubReaderClick.RIGHT && isFirstMove) {
                        rendererRepository.frameLayout?.moveNext(true)
                    }

                    clickListener?.onClick(click)
                }
        }

        // Allow page moves again once the bridge reports back
        bridgeRepository.stateListener = { canMovePrevious = true }

        // Sync bookmarks from bridge to viewer position
        scope.launch {
            bridgeRepository.scrapEventsReadOnly.collect {
                // Only bookmark scraps are used here, and they are split by position: a scrap
                // marked "end" belongs to the right half of a spread, and any other value goes to
                // the start list.
                val bookmarks = it.filter { scrap ->
                    scrap.type == BridgeGetScrapDataVO.Type.BOOKMARK
                }

                val startBookmarks: MutableList<String> = mutableListOf()
                val endBookmarks: MutableList<String> = mutableListOf()

                bookmarks.forEach { scrap ->
                    if (scrap.position == "end") {
                        endBookmarks.add(scrap.cfiInfo.cfi)
                    } else {
                        startBookmarks.add(scrap.cfiInfo.cfi)
                    }
                }

                updateViewerPosition(
                    when (val currentViewerPosition = viewerPosition) {
                        is ViewerPosition.SinglePage -> {
                            // A single page shows one side only, so end bookmarks are discarded
                            // for this layout.
                            currentViewerPosition.copy(bookmarks = startBookmarks)
                        }

                        is ViewerPosition.SpreadPage -> {
                            currentViewerPosition.copy(
                                startBookmarks = startBookmarks,
                                endBookmarks = endBookmarks,
                            )
                        }

                        is ViewerPosition.ScrollPosition -> {
                            currentViewerPosition.copy(bookmarks = startBookmarks)
                        }

                        // When no position exists yet, none is created from bookmarks, and
                        // updateViewerPosition then sends no notification.
                        null -> null
                    },
                )
            }
        }

        // Sync page showing rates to viewer position
        scope.launch {
            rendererRepository.layoutState.collect {
                updateViewerPosition(
                    when (val currentViewerPosition = viewerPosition) {
                        is ViewerPosition.SinglePage -> {
                            currentViewerPosition.copy(pageShowingRate = it)
                        }

                        is ViewerPosition.SpreadPage -> {
                            currentViewerPosition.copy(pageShowingRate = it)
                        }

                        is ViewerPosition.ScrollPosition -> {
                            currentViewerPosition.copy(
                                pageShowingRate = it,
                                lastPageShowing = it.first() != 1f,
                            )
                        }

                        null -> null
                    },
                )

                val viewerPosition = viewerPosition ?: return@collect
                // The end-page strip is in view, so the content renderer is left where it is.
                if (viewerPosition.isLastPageShowing) return@collect

                // Handle last partial page rendering
                if (viewerPosition.isLastPagePartial()) {
                    rendererRepository.frameLayout?.reset()
                }
            }
        }

        // Notify WebView when pages are hidden or shown
        scope.launch {
            rendererRepository.pagesState.collect {
                // false means the pages were hidden, so the WebView is told; true means they are
                // visible again, and the frame is reset unless the end pages are showing.
                if (it.not()) {
                    bridgeRepository.onPagesHidden()
                } else {
                    val viewerPosition = viewerPosition ?: return@collect
                    if (viewerPosition.isLastPageShowing) return@collect
                    rendererRepository.frameLayout?.reset()
                }
            }
        }

        // Forward scale change events to external listener
        scope.launch {
            rendererRepository.scaleChangeFlow
                .onEach {
                    // BEGIN and END are handled before the throttle, so the start and end of a
                    // gesture are never dropped; only the SCALE_UP and SCALE_DOWN steps are
                    // limited to one per 100 ms.
                    when (it) {
                        ScaleChangeEvent.BEGIN -> scaleChangeListener?.onScaleChange(
                            EPubReaderGestureScaleChange.BEGIN,
                        )

                        ScaleChangeEvent.END -> scaleChangeListener?.onScaleChange(
                            EPubReaderGestureScaleChange.END,
                        )

                        else -> Unit
                    }
                }
                .throttleFirst(timeMillis = 100)
                .collect {
                    when (it) {
                        ScaleChangeEvent.SCALE_UP -> scaleChangeListener?.onScaleChange(
                            EPubReaderGestureScaleChange.SCALE_UP,
                        )

                        ScaleChangeEvent.SCALE_DOWN -> scaleChangeListener?.onScaleChange(
                            EPubReaderGestureScaleChange.SCALE_DOWN,
                        )

                        else -> Unit
                    }
                }
        }

        // Handle tap section events (left/center/right)
        scope.launch {
            rendererRepository.tapSectionFlow
                .throttleFirst(timeMillis = 100)
                .collect {
                    when (it) {
                        RendererRepository.TapSection.LEFT -> {
                            // The move runs before the listener is told, so the listener sees the
                            // tap after the move request has been issued.
                            movePreviousPage()
                            clickListener?.onClick(EPubReaderClick.LEFT)
                        }

                        RendererRepository.TapSection.CENTER -> {
                            clickListener?.onClick(EPubReaderClick.CENTER)
                        }

                        RendererRepository.TapSection.RIGHT -> {
                            moveNextPage()
                            clickListener?.onClick(EPubReaderClick.RIGHT)
                        }
                    }
                }
        }
    }

    /**
     * Navigates to the previous page in the current layout mode.
     *
     * If on the last partial page, moves the renderer back.
     * Otherwise, sends a move command to the WebView unless the progress is zero.
     */
    override fun movePreviousPage() {
        // When the last page is only partly shown, the renderer steps back on its own and no
        // bridge call is made.
        if (viewerPosition?.isLastPagePartial() == true) {
            rendererRepository.frameLayout?.movePrevious()
            return
        }

        // A progress of 0f, or no position at all, means the reader is at the start, so there is
        // nothing to move back to.
        if (canMovePrevious && (viewerPosition?.getProgress() ?: 0f) != 0f) {
            // This stays false until bridgeRepository.stateListener fires; if that callback never
            // comes, later moves in either direction are refused.
            canMovePrevious = false

            bridgeRepository.callBridgeFunction(BridgeFunction.PREVIOUS_PAGE) {
                if (it is BridgeResult.Fail) {
                    nelo2Logger.logError(tag = it.exception.message ?: "movePreviousPage : Unknown Error")
                    logger.w(IllegalStateException(it.exception.message ?: "movePreviousPage : Unknown Error"))
                }
            }
        } else {
            logger.w("movePreviousPage : Not Movable")
        }
    }

    /**
     * Applies a reader style to the WebView and updates the layout mode.
     *
     * @param block DSL block to configure the style (theme, font, layout, etc.).
     */
    override fun setStyle(block: EPubReaderStyleBuilder.() -> Unit) {
        val style = EPubReaderStyleBuilder().apply(block).build()

        // Update file provider for new font
        if (style.fontFace != null) {
            (fileSettings.c as f_2).b = style.fontFace.src
        }

        val currentViewerPosition = viewerPosition
        // The position is rebuilt for the new layout while keeping cfi, progress and rates. A
        // spread keeps the old cfi as endCfi and starts with empty bookmark lists, which the next
        // scrap event fills in. A combination that matches no branch clears the position.
        val newViewerPosition = when {
            style.pageLayout == EPubReaderStyle.PageLayout.SINGLE && style.layout == EPubReaderStyle.Layout.PAGE -> {
                val cfi = currentViewerPosition?.getCfi()
                val newCfi = cfi?.let { androidx.compose.foundation.gestures.b.B(it) }

                ViewerPosition.SinglePage(
                    pageShowingRate = currentViewerPosition?.getPageShowingRate() ?: emptyList(),
                    lastPageShowing = currentViewerPosition?.isLastPageShowing ?: false,
                    cfi = newCfi ?: "",
                    contentUri = currentViewerPosition?.getContentUri() ?: "",
                    progress = currentViewerPosition?.getProgress() ?: 0f,
                    bookmarks = currentViewerPosition?.getBookmarks() ?: emptyList(),
                    pageIndex = 0,
                )
            }

            style.pageLayout == EPubReaderStyle.PageLayout.SPREAD && style.layout == EPubReaderStyle.Layout.PAGE -> {
                val cfi = currentViewerPosition?.getCfi()
                val newCfi = cfi?.let { androidx.compose.foundation.gestures.b.B(it) }

                ViewerPosition.SpreadPage(
                    pageShowingRate = currentViewerPosition?.getPageShowingRate() ?: emptyList(),
                    lastPageShowing = currentViewerPosition?.isLastPageShowing ?: false,
                    cfi = newCfi ?: "",
                    endCfi = currentViewerPosition?.getCfi(),
                    contentUri = currentViewerPosition?.getContentUri() ?: "",
                    progress = currentViewerPosition?.getProgress() ?: 0f,
                    startBookmarks = emptyList(),
                    endBookmarks = emptyList(),
                    pageIndex = 0,
                )
            }

            style.layout == EPubReaderStyle.Layout.SCROLL -> {
                val cfi = currentViewerPosition?.getCfi()
                val newCfi = cfi?.let { androidx.compose.foundation.gestures.b.B(it) }

                ViewerPosition.ScrollPosition(
                    pageShowingRate = currentViewerPosition?.getPageShowingRate() ?: emptyList(),
                    lastPageShowing = currentViewerPosition?.isLastPageShowing ?: false,
                    cfi = newCfi ?: "",
                    contentUri = currentViewerPosition?.getContentUri() ?: "",
                    progress = currentViewerPosition?.getProgress() ?: 0f,
                    bookmarks = currentViewerPosition?.getBookmarks() ?: emptyList(),
                )
            }

            else -> null
        }

        updateViewerPosition(newViewerPosition)

        scope.launch {
            // The 50 ms wait lets the renderer switch below and the position update run before the
            // style is posted.
            delay(50)
            val dto = StyleMapper.toDto(style)
            // A cfi saved by saveCfi takes priority over the style's own cfi, and an empty result
            // becomes null, so the bridge does not try to jump to a blank path.
            val path = (cfi ?: style.cfi)
                ?.let { androidx.compose.foundation.gestures.b.B(it) }
                ?.takeIf { it.isNotEmpty() }
            bridgeRepository.postStyle(dto, path) {
                when (it) {
                    is BridgeResult.Success -> {
                        val firstRate = viewerPosition?.getPageShowingRate()?.getOrNull(0)
                        // A first page rate strictly between 0 and 1 means a page is only partly
                        // in view after restyling, so the frame is reset to align it.
                        if (firstRate != null && firstRate > 0f && firstRate < 1f) {
                            rendererRepository.frameLayout?.reset()
                        }

                        style.onSuccess?.invoke()
                    }

                    is BridgeResult.Fail -> {
                        nelo2Logger.logError(tag = it.exception.message ?: "postStyle Unknown Error")
                        logger.w(IllegalStateException(it.exception.message ?: "postStyle Unknown Error"))
                        style.onFail?.invoke(it.exception.message ?: "Load Fail")
                    }
                }
            }
        }

        // The renderer is switched at once. The style itself is posted later by the launched
        // block, so this switch always comes before it.
        when (style.layout) {
            EPubReaderStyle.Layout.SCROLL -> rendererRepository.showScrollRenderer()
            EPubReaderStyle.Layout.PAGE -> rendererRepository.showPagedRenderer()
            else -> Unit
        }

        rendererRepository.endIndicator?.applyStyleHint(
            indicatorStyle = IndicatorStyleHint(
                background = style.theme.background,
                text = style.theme.foreground,
            ),
        )

        rendererRepository.contextMenuManager.webView.getContextMenuWrapperView().setStyle(style)
    }

    /**
     * Configures the continue-viewing (end-page) indicator.
     *
     * @param block DSL block to enable or disable the continue-viewing feature.
     */
    override fun setContinueViewingMode(block: ContinueViewingModeBuilder.() -> Unit) {
        val builder = ContinueViewingModeBuilder().apply(block)
        rendererRepository.endIndicatorState = EndViewIndicatorState(continueViewingMode = builder.enabled)
        rendererRepository.endIndicator?.setEnabled(builder.enabled)
        rendererRepository.frameLayout?.setEndPages(*rendererRepository.endPages)
    }

    /**
     * Navigates to the next page in the current layout mode.
     *
     * If [isFirstMove] is set, moves the renderer forward.
     * Otherwise, sends a move command to the WebView.
     */
    override fun moveNextPage() {
        if (isFirstMove) {
            rendererRepository.frameLayout?.moveNext(true)
            return
        }

        if (canMovePrevious) {
            canMovePrevious = false
            bridgeRepository.callBridgeFunction(BridgeFunction.NEXT_PAGE) {
                if (it is BridgeResult.Fail) {
                    nelo2Logger.logError(tag = it.exception.message ?: "moveNextPage : Unknown Error")
                }
            }
        } else {
            logger.w("moveNextPage : Not Movable")
        }
    }

    /**
     * Loads a new ePub file and applies a style.
     *
     * @param block DSL block specifying the file, style, CFI, and callbacks.
     */
    override fun load(block: LoadBuilder.() -> Unit) {
        // If building the load options throws, the error is logged and nothing is loaded.
        val builder = try {
            LoadBuilder().apply(block).build()
        } catch (e: Exception) {
            nelo2Logger.logError(tag = e.message ?: "EPubReaderContentSettingDelegateImpl load Error")
            logger.w(e.message ?: "EPubReaderContentSettingDelegateImpl load Error")
            null
        } ?: return

        val style = builder.style

        // Reset WebView if already loaded
        if (bridgeRepository.isLoaded) {
            rendererRepository.contentView.alpha = 0.0f
            bridgeRepository.loadJob?.cancel(null)
            bridgeRepository.loadJob = null
            bridgeRepository.isReady = false
            bridgeRepository.isLoaded = false
            bridgeRepository.pendingLoad = null
            rendererRepository.frameLayout?.reset()
            rendererRepository.webView.loadUrl("https://appassets.androidplatform.net/reader")
        }
        (fileSettings.b as EPubFileProvider).loader = EPubFileLoader(builder.loadFile)
        style?.fontFace?.let {
            (fileSettings.c as f_2).b = it.src
        }

        val currentViewerPosition = viewerPosition
        // A new book starts at progress 0 with no cfi or bookmarks. Only the page showing rates
        // carry over from before.
        val newViewerPosition = when {
            style?.pageLayout == EPubReaderStyle.PageLayout.SINGLE && style.layout == EPubReaderStyle.Layout.PAGE -> {
                ViewerPosition.SinglePage(
                    pageShowingRate = currentViewerPosition?.getPageShowingRate() ?: emptyList(),
                    lastPageShowing = false,
                    cfi = "",
                    contentUri = "",
                    progress = 0f,
                    bookmarks = emptyList(),
                    pageIndex = 0,
                )
            }

            style?.pageLayout == EPubReaderStyle.PageLayout.SPREAD && style.layout == EPubReaderStyle.Layout.PAGE -> {
                ViewerPosition.SpreadPage(
                    pageShowingRate = currentViewerPosition?.getPageShowingRate() ?: emptyList(),
                    lastPageShowing = false,
                    cfi = "",
                    endCfi = null,
                    contentUri = "",
                    progress = 0f,
                    startBookmarks = emptyList(),
                    endBookmarks = emptyList(),
                    pageIndex = 0,
                )
            }

            style?.layout == EPubReaderStyle.Layout.SCROLL -> {
                ViewerPosition.ScrollPosition(
                    pageShowingRate = currentViewerPosition?.getPageShowingRate() ?: emptyList(),
                    lastPageShowing = false,
                    cfi = "",
                    contentUri = "",
                    progress = 0f,
                    bookmarks = emptyList(),
                )
            }

            else -> null
        }

        updateViewerPosition(newViewerPosition)

        val dto = style?.let { StyleMapper.toDto(it) }
        bridgeRepository.postLoad(
            style = dto,
            cfi = builder.cfi?.let { androidx.compose.foundation.gestures.b.B(it) },
            onSuccessFlag = builder.onSuccessFlag,
            pageLayoutFlag = builder.pageLayoutFlag,
            pageNumber = builder.pageNumber,
        ) {
            when (it) {
                is BridgeResult.Success -> {
                    // Animate content into view
                    ValueAnimator.ofInt(0, 100).apply {
                        addUpdateListener {
                            rendererRepository.contentView.alpha = (animatedValue as Int) / 100f
                        }
                        duration = 1000
                        start()
                    }
                    rendererRepository.frameLayout?.reset()
                    // Disable text selection
                    bridgeRepository.callBridgeFunction(BridgeFunction.SELECTION_ENABLED, false) {}
                    builder.onLoaded?.invoke()
                }

                is BridgeResult.Fail -> {
                    builder.onError?.invoke(it.exception.message ?: "Load Fail")
                    nelo2Logger.logError(tag = it.exception.message ?: "postLoad Unknown Error")
                    logger.w(IllegalStateException(it.exception.message ?: "postLoad Unknown Error"))
                }
            }
        }

        // When there is no style, the paged renderer is used by default.
        when (style?.layout) {
            EPubReaderStyle.Layout.SCROLL -> rendererRepository.showScrollRenderer()
            else -> rendererRepository.showPagedRenderer()
        }
    }

    /**
     * Saves the current CFI for later use.
     */
    override fun saveCfi() {
        cfi = viewerPosition?.getCfi()
    }

    /**
     * Sets the views shown after the last page.
     *
     * @param views Variable number of views to place after the content.
     */
    override fun setEndPages(vararg views: View) {
        // A copy is stored, so later writes to the caller's array do not change the stored end
        // pages.
        val endPages = views.copyOf()
        rendererRepository.endPages = endPages
        rendererRepository.frameLayout?.setEndPages(*endPages)
    }

    /**
     * Moves to the end of the content, then forward through the end pages up to [pos].
     *
     * @param pos Zero-based index of the end page.
     */
    override fun moveEndPage(pos: Int) {
        bridgeRepository.moveToProgress(1f) {
            // 0..pos is inclusive, so the renderer takes pos + 1 steps: pos 0 makes one move, onto
            // the first end page. This runs whether the bridge move succeeds or fails.
            for (i in 0..pos) {
                rendererRepository.frameLayout?.moveNext(true)
            }
        }
    }

    /**
     * Attaches the continue-viewing indicator to the renderer.
     *
     * @param endIndicator The indicator view to attach.
     */
    override fun attachEndIndicator(endIndicator: EndViewIndicator) {
        rendererRepository.attachEndIndicator(endIndicator)
    }

    /**
     * Registers a listener for page state changes.
     *
     * @param listener PageStateListener to receive viewer position updates.
     */
    override fun setPageStateListener(listener: PageStateListener) {
        this.pageStateListener = listener
    }

    /**
     * Moves to a page at a specified progress value (0.0 to 1.0).
     *
     * @param progress Float value between 0.0 and 1.0 representing the target progress.
     */
    override fun movePage(progress: Float) {
        bridgeRepository.moveToProgress(progress) {
            if (it is BridgeResult.Success && viewerPosition?.isLastPagePartial() == true) {
                rendererRepository.frameLayout?.reset()
            } else if (it is BridgeResult.Fail) {
                nelo2Logger.logError(tag = it.exception.message ?: "movePage with progress : Unknown Error")
            }
        }
    }

    /**
     * Returns the current viewer position (page or scroll based).
     *
     * @return ViewerPosition representing the current location in the ePub, or null if not yet loaded.
     */
    override fun getViewerPosition(): ViewerPosition? = viewerPosition

    /**
     * Clears the cached CFI.
     */
    override fun clearCfi() {
        cfi = null
    }

    /**
     * Registers a listener for click events.
     *
     * @param eReaderPageChangeCallback RendererPageChangeListener to receive clicks.
     */
    override fun setClickListener(eReaderPageChangeCallback: RendererPageChangeListener) {
        this.clickListener = eReaderPageChangeCallback
    }

    /**
     * Registers a listener for pinch-to-zoom scale change events.
     *
     * @param scaleChangeCallback p_2 to receive scale change events.
     */
    override fun setScaleChangeListener(scaleChangeCallback: p_2) {
        this.scaleChangeListener = scaleChangeCallback
    }

    /**
     * Updates viewer position and notifies the page state listener if changed.
     *
     * @param position New viewer position to set.
     */
    fun updateViewerPosition(position: ViewerPosition?) {
        val previousPosition = viewerPosition
        viewerPosition = position
        // A change to null is stored but never reported, so the listener only ever receives
        // non-null positions.
        if (position != previousPosition) {
            position ?: return // Only notify listener if position is non-null
            pageStateListener?.onPageStateChanged(position)
        }
    }
}
