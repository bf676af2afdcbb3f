/*
 * Owns which renderer view fills the reader view and turns its gestures into flows for collectors.
 * Showing a renderer clears the reader view, builds a full-size paged or scrolling renderer, wires
 * its page and tap listeners, hands it the stored end pages and resets it. Any end indicator
 * attached earlier is then attached again, so it reaches the new renderer. Scale gestures from the
 * web view are hooked up once at construction and feed one shared flow. Tap sections pass through
 * another flow and are mapped to this class's own section enum.
 */
package com.cymenix.android.epubreader.internal.data.repository

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.graphics.colorspace.m_2
import androidx.compose.ui.graphics.colorspace.p_2
import androidx.compose.ui.graphics.colorspace.s_2
import com.gardarix.yonder.feature.account.eldelin.RendererPageChangeListener
import com.cymenix.android.epubreader.external.view.EPubReaderView
import com.cymenix.android.epubreader.internal.core.view.ContextMenuManager
import com.cymenix.android.epubreader.internal.core.view.renderer.Renderer
import com.cymenix.android.epubreader.internal.core.view.renderer.impl.HorizontalRenderer
import com.cymenix.android.epubreader.internal.core.view.renderer.impl.ScrollPageRenderer
import com.cymenix.android.epubreader.internal.core.view.webview.EPubReaderWebView
import com.cymenix.android.epubreader.internal.data.model.ScaleChangeEvent
import app.indicator.EndIndicator
import app.viewer.position.EndIndicatorState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

class RendererRepository(
    val windowFocusChangedFlow: SharedFlow<Boolean>,
    val context: Context,
    val ePubReaderView: EPubReaderView,
    val ePubReaderWebView: EPubReaderWebView,
    val contextMenuManager: ContextMenuManager?
) {
	enum class TapSection {
		LEFT,
		CENTER,
		RIGHT
	}

	/**
	 * Holds the renderer currently shown, or null until a show method runs; the type checks there
	 * make a repeated call for the same mode a no-op.
	 */
	private var renderer: FrameLayout? = null
	internal var endIndicator: EndIndicator? = null
	internal var endIndicatorState: EndIndicatorState = EndIndicatorState(false)
	/**
	 * The end pages are spread into each renderer only when it is created, so changing this array
	 * affects only renderers built afterwards.
	 */
	internal var endPages: Array<View> = emptyArray()

	private val _pagesFlow = MutableStateFlow<List<View>>(emptyList())
	val pagesFlow = _pagesFlow

	/**
	 * One extra buffer slot with DROP_OLDEST lets tryEmit from the gesture callbacks succeed
	 * without suspending; if a collector lags, only the newest pending event is kept.
	 */
	private val _scaleChangeFlow =
		MutableSharedFlow<ScaleChangeEvent>(
			extraBufferCapacity = 1,
			onBufferOverflow = BufferOverflow.DROP_OLDEST
		)
	val scaleChangeFlow = _scaleChangeFlow

	private val _tapSectionFlow =
		MutableSharedFlow<Renderer.Section>(
			extraBufferCapacity = 1,
			onBufferOverflow = BufferOverflow.DROP_OLDEST
		)
	/**
	 * This when has no else branch, so it compiles only while these three cases cover every
	 * Renderer.Section.
	 */
	val tapSectionFlow = _tapSectionFlow.map { renderSection ->
		when (renderSection) {
			Renderer.Section.LEFT -> TapSection.LEFT
			Renderer.Section.RIGHT -> TapSection.RIGHT
			Renderer.Section.CENTER -> TapSection.CENTER
		}
	}

	/**
	 * Runs at construction, so the web view's scale listener is replaced as soon as this
	 * repository exists.
	 */
	init {
		setupWebViewScaleGestureChangedListener()
	}

	private fun setupWebViewScaleGestureChangedListener() {
		ePubReaderWebView.onScaleGestureChangedListener =
			object : EPubReaderWebView.OnScaleGestureChangedListener {
				override fun onScaleBegin() {
					_scaleChangeFlow.tryEmit(ScaleChangeEvent.BEGIN)
				}

				override fun onScaleEnd() {
					_scaleChangeFlow.tryEmit(ScaleChangeEvent.END)
				}

				override fun onZoomIn() {
					_scaleChangeFlow.tryEmit(ScaleChangeEvent.SCALE_UP)
				}

				override fun onZoomOut() {
					_scaleChangeFlow.tryEmit(ScaleChangeEvent.SCALE_DOWN)
				}
			}
	}

	fun showPagedRenderer() {
		if (renderer is HorizontalRenderer) {
			return
		}

		// Clears the reader view before the new renderer is added, so the old renderer does not
		// stay underneath it.
		ePubReaderView.removeAllViews()

		val horizontalRenderer = HorizontalRenderer(context)
			.apply {
				layoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
				)
				ePubReaderView.addView(this)
				onPageChangedListener = RendererPageChangeListener(this@RendererRepository, 8)
				onTapListener = p_2(this@RendererRepository)
				setEndPages(*this@RendererRepository.endPages)
				reset()
			}

		renderer = horizontalRenderer

		// Attaches a stored indicator again so the newly created renderer receives it too.
		endIndicator?.let {
			attachEndIndicator(it)
		}
	}

	fun showScrollRenderer() {
		if (renderer is ScrollPageRenderer) {
			return
		}

		ePubReaderView.removeAllViews()

		val scrollPageRenderer = ScrollPageRenderer(context)
			.apply {
				layoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT,
				)
				ePubReaderView.addView(this)
				onPageChangedListener = s_2(this@RendererRepository)
				onTapListener = m_2(this@RendererRepository)
				setEndPages(*this@RendererRepository.endPages)
				reset()
			}

		renderer = scrollPageRenderer

		endIndicator?.let {
			attachEndIndicator(it)
		}
	}

	/**
	 * Stores the indicator for later renderer swaps, attaches it to the reader view, applies the
	 * current enabled state and passes it to the active renderer if one is shown.
	 */
	fun attachEndIndicator(endIndicator: EndIndicator) {
		this.endIndicator = endIndicator
		endIndicator.attach(ePubReaderView)
		endIndicator.isEnabled = endIndicatorState.isEnabled

		// The cast relies on the stored renderer coming only from the two show methods, which
		// store a HorizontalRenderer or a ScrollPageRenderer.
		renderer?.let {
			(it as Renderer).endIndicator = endIndicator
		}
	}
}
