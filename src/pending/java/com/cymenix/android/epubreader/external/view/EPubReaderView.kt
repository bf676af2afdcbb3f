package com.cymenix.android.epubreader.external.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.cymenix.android.epubreader.internal.core.log.Nelo2Logger
import com.cymenix.android.epubreader.internal.di.EPubReaderDIComponent
import delegate.ContentSettingDelegate
import delegate.DebugDelegate
import delegate.ScrapDelegate
import geometry.IntSize
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.internal.f_2
import kotlinx.coroutines.launch
import readerlog.ReaderLogger

/**
 * Custom view EPubReader
 */
open class EPubReaderView(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    /**
     * Compared against the instance hash after detach, when no component exists.
     */
    companion object {
        // hash compared against when no component exists
        private const val NO_COMPONENT = 0
    }

    private var detachJob: Job? = null

    private var componentHash: Int = 0

    /**
     * Each new view destroys the previous shared component's webView and replaces the component,
     * so only the most recent view owns it.
     */
    init {
        // start invisible
        alpha = 0f

        // Every lateinit field is set only here, so in edit mode they stay unset and the overrides
        // must return early.
        if (!isInEditMode) { // 디자인모드에서는 디자인tab에서 실행하는 인스턴스 생성하지 않도록 한다.
            EPubReaderDIComponent.instance?.webView?.destroy()
            EPubReaderDIComponent.instance = null
            val component = EPubReaderDIComponent(viewContext = this)

            // Recorded so a delayed detach tears down only the component this view created, not
            // one built later.
            componentHash = component.hashCode()
            scope = component.scope
            _debugDelegate = component.debugDelegate
            contentSettingDelegate = component.contentSettingDelegate
            scrapDelegate = component.delegate
            nelo2Logger = component.logger
            logger = component.storage
        }
    }

    /**
     * Reattaching within the grace period cancels the pending teardown, keeping the component
     * alive.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detachJob?.cancel()
        detachJob = null
    }

    final override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        if (isInEditMode) return // 디자인모드에서는 디자인tab에서 실행하는 인스턴스 생성하지 않도록 한다.

        // Size is written through the shared instance, so it is dropped while no component exists.
        EPubReaderDIComponent.instance?.appInfo?.width = width
        EPubReaderDIComponent.instance?.appInfo?.height = height

        EPubReaderDIComponent.instance?.sizeFlow?.value = IntSize(width, height)

        val message = "onSizeChanged w=$width, h=$height"
        nelo2Logger.d(message)
        logger.d(message)
    }

    final override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        if (isInEditMode) return // 디자인모드에서는 디자인tab에서 실행하는 인스턴스 생성하지 않도록 한다.

        EPubReaderDIComponent.instance?.visibleFlow?.value = hasWindowFocus
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Destroy component delegated when detached from window
        detachJob = scope.launch {
            // 정리 전 유예시간(0.5초)
            delay(500L)
            val hash =
                EPubReaderDIComponent.instance?.hashCode()
                    ?: EPubReaderView.NO_COMPONENT
            // A mismatch means a newer view replaced the component, so it is left alone.
            if (this@EPubReaderView.componentHash == hash) {
                // webView 의 destroy() 는 EPubReaderDIComponent.instance 가 null 이 되기 전에 처리한다.
                EPubReaderDIComponent.instance?.webView?.destroy()
                EPubReaderDIComponent.instance = null
            }
            detachJob = null
            // Cancelling the scope ends this job, so the scope cannot launch another teardown
            // afterwards.
            scope.cancel()
        }
    }

    // when visible is false
    final override fun onInterceptTouchEvent(event: MotionEvent) = when {
        // Touches are consumed until alpha is exactly 1, so any partial fade still blocks input.
        alpha == 1f -> super.onInterceptTouchEvent(event) // normal process
        else -> true // intercept with consume motion event (alpha 가 1f(visible) 이 될 때까지 touch event 를 consume한다.)
    }

    private lateinit var scope: f_2

    lateinit var _debugDelegate: DebugDelegate
        private set

    lateinit var contentSettingDelegate: ContentSettingDelegate

    lateinit var scrapDelegate: ScrapDelegate

    lateinit var nelo2Logger: Nelo2Logger

    lateinit var logger: ReaderLogger

}
