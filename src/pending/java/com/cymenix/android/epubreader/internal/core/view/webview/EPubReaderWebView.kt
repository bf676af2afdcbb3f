/*
 * Renders EPUB pages in a WebView with JavaScript on, and exposes messages from its
 * JsMessageBridge as a flow. Each loadUrl first resets the view's state, then loads, then
 * registers the bridge as "AndroidApp". Touch handling depends on isHorizontalDirection. In
 * horizontal mode it only decides when the parent may intercept. In vertical mode it acts as a
 * nested-scrolling child: it dispatches pre-scroll and scroll to the parent and records fling
 * velocity when the gesture ends. onOverScrolled later reads that velocity to pass a fling to the
 * ScrollPageRenderer two levels up. Pinch gestures are forwarded to OnScaleGestureChangedListener.
 */
package com.cymenix.android.epubreader.internal.core.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.OverScroller

import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.o_2

import com.cymenix.android.epubreader.internal.core.view.renderer.impl.ScrollPageRenderer
import com.cymenix.android.epubreader.internal.di.EPubReaderDIComponent

import kotlinx.coroutines.flow.k1_2

import kotlin.math.abs

@SuppressLint("SetJavaScriptEnabled")
internal class EPubReaderWebView(context: Context) : WebView(context), o_2 {
    private val jsBridge = JsMessageBridge()

    private val bridgeEventFlow = jsBridge.messages

    private val scaleDetector = ScaleGestureDetector(
        context,
        PinchZoomListener(
            onScaleStart = { scaleGestureListener?.onScaleBegin() },
            onScaleEnd = { scaleGestureListener?.onScaleEnd() },
            onZoomIn = { scaleGestureListener?.onZoomIn() },
            onZoomOut = { scaleGestureListener?.onZoomOut() }
        )
    )

    private var velocityTracker: VelocityTracker? = null
    /**
     * Reused on every move so no new arrays are allocated. Only index 1, the vertical value, is
     * read.
     */
    private val consumedOffset = intArrayOf(0, 0, 0)
    private val nestedOffset = intArrayOf(0, 0, 0)
    private var lastY = 0f
    private var downX = 0f
    /**
     * Vertical shift of the window gathered from nested dispatches during one gesture. It is
     * reapplied to each later event and reset on ACTION_DOWN.
     */
    private var offsetY = 0f

    // --- Fling
    private var savedScrollY = 0
    private var flingVelocity = 0
    /**
     * Limits fling handoffs to one per second. It starts at construction time, so none can happen
     * in the first second.
     */
    private var lastScrollTime = 0L
    private val overScroller: OverScroller by lazy { OverScroller(context) }

    private val nestedScrollingChildHelper: NestedScrollingChildHelper by lazy { NestedScrollingChildHelper(this) }

    var isLastPageSelected: Boolean = false
    var isLastChapterReady: Boolean = false
    private var scaleGestureListener: OnScaleGestureChangedListener? = null
    var isHorizontalDirection: Boolean = true
    /**
     * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL.
     */
    var isBeingDragged = false

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        setWebContentsDebuggingEnabled(false)
        // EPubReaderDIComponent.instance must be set before this view is built. Otherwise
        // requireNotNull throws with the given message.
        setWebViewClient(requireNotNull(EPubReaderDIComponent.instance) { "EPubReaderView isn't initialized" }.requestHandler)
        setWebChromeClient(requireNotNull(EPubReaderDIComponent.instance) { "EPubReaderView isn't initialized" }.eventHandler)

        val webViewSettings = settings.apply {
            javaScriptEnabled = true
            setSupportZoom(false)
            loadWithOverviewMode = false
        }

        // API 26 and above use the renderer priority policy. Older versions fall back to the
        // deprecated render priority setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setRendererPriorityPolicy(RENDERER_PRIORITY_IMPORTANT, false)
        } else {
            @Suppress("DEPRECATION")
            run {
                webViewSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            }
        }

        webViewSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        // Resets the view before first use: removes the bridge, clears history and cache, and
        // stops any load. This is the same sequence loadUrl repeats.
        pauseTimers()
        removeJavascriptInterface("AndroidApp")
        clearHistory()
        clearCache(true)
        stopLoading()
        resumeTimers()

        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false

        setLayerType(LAYER_TYPE_HARDWARE, null)

        isNestedScrollingEnabled = true

        lastScrollTime = System.currentTimeMillis()
    }

    override fun destroy() {
        removeJavascriptInterface("AndroidApp")
        super.destroy()
    }

    override fun loadUrl(url: String) {
        pauseTimers()
        removeJavascriptInterface("AndroidApp")
        clearHistory()
        clearCache(true)
        stopLoading()
        resumeTimers()
        super.loadUrl(url)
        addJavascriptInterface(jsBridge, "AndroidApp")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // For VelocityTracker Feed events
        velocityTracker?.addMovement(event)
        scaleDetector.onTouchEvent(event)

        // The scale detector has already seen the event. Returning here keeps multi-finger touches
        // away from the WebView's own handling.
        if (event.pointerCount > 1) {
            // consume multi touch event
            return true
        }

        var isConsumed = false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            offsetY = 0f
        }
        val eventLastY = event.y
        // eventLastY is taken before this shift, so lastY tracks raw finger positions.
        event.offsetLocation(0f, offsetY)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (isHorizontalDirection) {
                    downX = event.x
                    isConsumed = super.onTouchEvent(event)
                    // The parent may only intercept when the last page is selected.
                    requestDisallowInterceptTouchEvent(!isLastPageSelected)
                } else {
                    lastY = eventLastY
                    isConsumed = super.onTouchEvent(event)
                    nestedScrollingChildHelper.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)

                    velocityTracker?.run {
                        clear()
                    } ?: run {
                        velocityTracker = VelocityTracker.obtain()
                    }
                }
                isBeingDragged = true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isHorizontalDirection) {
                    // Interception stays blocked unless the last page is selected and the finger
                    // has moved left of where it went down.
                    requestDisallowInterceptTouchEvent(!isLastPageSelected || event.x >= downX)
                    isConsumed = super.onTouchEvent(event)
                    isBeingDragged = true
                } else {
                    // Positive when the finger moves up. For example, lastY 500 and y 460 give dy
                    // 40.
                    var dy = (lastY - eventLastY).toInt()

                    if (nestedScrollingChildHelper.dispatchNestedPreScroll(0, dy, consumedOffset, nestedOffset, ViewCompat.TYPE_TOUCH)) {
                        dy -= consumedOffset[1]
                        event.offsetLocation(0f, nestedOffset[1].toFloat())

                        offsetY += nestedOffset[1].toFloat()
                    }

                    lastY = eventLastY - nestedOffset[1]
                    super.onTouchEvent(event)
                    val scrollY = this.computeVerticalScrollOffset()
                    // Scroll distance is passed on as unconsumed to the parent only at the very
                    // bottom, and only when the last chapter is ready.
                    val overScroll = if (scrollY + height == this.computeVerticalScrollRange() && isLastChapterReady) dy else 0
                    if (nestedScrollingChildHelper.dispatchNestedScroll(0, nestedOffset[1], 0, overScroll, nestedOffset, ViewCompat.TYPE_TOUCH)) {
                        event.offsetLocation(0f, nestedOffset[1].toFloat())
                        offsetY += nestedOffset[1]
                        lastY -= nestedOffset[1]
                    }
                    isBeingDragged = true
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isConsumed = super.onTouchEvent(event)
                if (!isHorizontalDirection) {
                    nestedScrollingChildHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)

                    val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
                    velocityTracker?.run {
                        // Velocity is measured in pixels per second and capped at the system's
                        // maximum fling velocity.
                        computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    }
                    flingVelocity = (velocityTracker?.yVelocity ?: 0f).toInt()
                    savedScrollY = scrollY
                    overScroller.abortAnimation()
                    if (scrollY + height == this.computeVerticalScrollRange()) {
                        // Nested scrolling is turned off at the bottom. onScrollChanged turns it
                        // back on once the view leaves the bottom.
                        isNestedScrollingEnabled = false
                    }
                    velocityTracker?.recycle()
                    velocityTracker = null
                } else {
                    requestDisallowInterceptTouchEvent(!isLastPageSelected)
                }
                isBeingDragged = false
            }
        }
        return isConsumed
    }

    fun scrollToBottom() {
        if (this.scrollY != (this.computeVerticalScrollRange() - height)) {
            this.scrollTo(this.scrollX, (this.computeVerticalScrollRange() - height))
        }
    }

    fun getBridgeEventRawJsonFlow(): k1_2<String> = bridgeEventFlow

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // A handoff needs the last chapter ready, a vertical clamp, the one-second limit passed,
        // the view at the bottom, and enough fling speed.
        if (isLastChapterReady && clampedY && System.currentTimeMillis() - lastScrollTime > 1000) {
            if (scrollY == this.computeVerticalScrollRange() - height) {
                if (abs(flingVelocity) > ViewConfiguration.get(context).scaledMinimumFlingVelocity) {
                    lastScrollTime = System.currentTimeMillis()
                    // A negative yVelocity means an upward finger fling. The velocity is scaled by
                    // the ratio of the gesture-end scroll position to the current one. For
                    // example, 3000 / 4000 × 2000 gives 1500.
                    if (flingVelocity < 0) {
                        (parent.parent as? ScrollPageRenderer)?.fling(
                            ((savedScrollY.toFloat() / scrollY.toFloat()) * (-flingVelocity).toFloat()).toInt()
                        )
                    }
                }
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val isScrollBottom = (t + height == this.computeVerticalScrollRange())
        if (!isScrollBottom) {
            isNestedScrollingEnabled = true
        }

        if (isHorizontalDirection) {
            // In horizontal mode, the content is pinned to the end of its vertical range unless
            // the renderer two levels up is scrolled to 0.
            val isPreRenderPage = (parent.parent as? ScrollPageRenderer)?.let { it.scrollY == 0 } ?: false
            if (!isPreRenderPage) {
                this.scrollTo(this.scrollX, this.computeVerticalScrollRange())
            }
        }
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        super.setNestedScrollingEnabled(enabled)
        // Keeps the helper's flag in step with the view's own flag, since touch dispatch goes
        // through the helper.
        nestedScrollingChildHelper.isNestedScrollingEnabled = enabled
    }

    fun setOnScaleGestureChangedListener(listener: OnScaleGestureChangedListener) {
        scaleGestureListener = listener
    }

    interface OnScaleGestureChangedListener {
        fun onScaleBegin()

        fun onScaleEnd()

        fun onZoomIn()

        fun onZoomOut()
    }
}
