/*
 * Shows a progress ring that slides in from an edge of the reader while the user drags past the
 * end, and calls onComplete once the drag covers the container's full width or height.
 * setDirection must run before setUp, because setUp picks the layout, gravity, gradient and hidden
 * offset from the current direction. attachTo puts the container into the reader view. The host
 * then forwards scroll distances to onScroll, which turns the distance into 0..100 progress and
 * pulls the container in by the same amount. onScrollReleased then either animates the ring back
 * to 0 or completes, and setEnabled gates only onScroll.
 */
package com.gardarix.yonder.feature.viewer.endview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.cymenix.android.epubreader.external.model.EPubReaderDirection
import com.cymenix.android.epubreader.external.view.EPubReaderView
import app.viewer.binding.ProgressBindingBase as LayoutEndViewHorizentalIndicatorBinding
import app.viewer.binding.LoadingBindingBase as LayoutEndViewVerticalIndicatorBinding
import app.indicator.EndIndicator
import app.indicator.IndicatorStyleHint
import logging.Logger
import kotlin.math.min

internal class EndViewIndicator(
    private val context: Context,
    private val onComplete: () -> Unit,
) : EndIndicator {
    /**
     * One container is reused across setUp calls. Its translation along the scroll axis shows or
     * hides the indicator: 0 means fully shown at its edge, and a translation equal to the
     * container's size means fully hidden.
     */
    private val container = FrameLayout(context)
    private var indicator: CircularProgressIndicator? = null
    /**
     * Every method reads this value, and it stays RIGHTWARD until setDirection is called.
     */
    private var direction: EPubReaderDirection = EPubReaderDirection.RIGHTWARD
    private var enabled = true

    override fun setUp(styleHint: IndicatorStyleHint) {
        // Clears the ring and offsets from any earlier setUp, so setUp can run again, for example
        // after a direction change.
        container.removeAllViews()
        container.translationX = 0f
        container.translationY = 0f
        container.alpha = 0f

        indicator = when (direction) {
            EPubReaderDirection.DOWNWARD -> LayoutEndViewVerticalIndicatorBinding.inflate(
                LayoutInflater.from(context), container, true
            ).progressIndicator

            else -> LayoutEndViewHorizentalIndicatorBinding.inflate(
                LayoutInflater.from(context), container, true
            ).progressIndicator
        }

        container.layoutParams = when (direction) {
            EPubReaderDirection.DOWNWARD -> FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.BOTTOM }

            EPubReaderDirection.RIGHTWARD -> FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            ).apply { gravity = Gravity.END }

            EPubReaderDirection.LEFTWARD -> FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            ).apply { gravity = Gravity.START }
        }

        val gradientOrientation = when (direction) {
            EPubReaderDirection.DOWNWARD -> GradientDrawable.Orientation.BOTTOM_TOP
            EPubReaderDirection.RIGHTWARD -> GradientDrawable.Orientation.RIGHT_LEFT
            EPubReaderDirection.LEFTWARD -> GradientDrawable.Orientation.LEFT_RIGHT
        }
        // Color.parseColor throws IllegalArgumentException if backgroundColor is not a parseable
        // color. The gradient runs from this opaque color at the screen edge, through the same RGB
        // at alpha 0xE5, to transparent toward the page.
        val primaryColor = Color.parseColor(styleHint.backgroundColor)
        val transparentColor = Color.TRANSPARENT
        val semiTransparentColor = Color.argb(
            0xE5, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor)
        )
        container.background = GradientDrawable(
            gradientOrientation, intArrayOf(primaryColor, semiTransparentColor, transparentColor)
        )

        // Width and height are known only after layout, so the hidden offset is applied in a
        // posted runnable. For example, a 200px-wide container gets translationX 200 for RIGHTWARD
        // or -200 for LEFTWARD; DOWNWARD uses the container's height on Y.
        container.rootView.post {
            if (direction == EPubReaderDirection.DOWNWARD) {
                container.translationY = container.height.toFloat()
            } else {
                container.translationX = if (direction == EPubReaderDirection.LEFTWARD) {
                    -container.width.toFloat()
                } else {
                    container.width.toFloat()
                }
            }
        }
    }

    override fun onScroll(scrollX: Int, scrollY: Int): Boolean {
        // Returning false tells the caller the scroll was not consumed. That happens when the
        // indicator is disabled or when the drag does not move past the end in the current
        // direction.
        if (!enabled) return false
        return when (direction) {
            EPubReaderDirection.DOWNWARD -> {
                if (scrollY <= 0) false else {
                    indicator?.setProgress(toProgress(scrollY))
                    // Translation is the size minus the clamped distance, so the container settles
                    // at 0 once the drag reaches its full height.
                    val clamped = min(scrollY.toFloat(), getContainerSize())
                    container.translationY = container.height.toFloat() - clamped
                    true
                }
            }

            // LEFTWARD negates scrollX, so a drag toward the start edge counts as a positive
            // distance.
            EPubReaderDirection.LEFTWARD -> translateByScroll(-scrollX)
            EPubReaderDirection.RIGHTWARD -> translateByScroll(scrollX)
        }
    }

    override fun onScrollReleased(scrollX: Int, scrollY: Int) {
        val distance = when (direction) {
            EPubReaderDirection.DOWNWARD -> scrollY
            EPubReaderDirection.RIGHTWARD -> scrollX
            EPubReaderDirection.LEFTWARD -> -scrollX
        }
        val progress = toProgress(distance)
        // Below 100, only the ring animates back to 0 over 400 ms. At 100, onComplete runs first,
        // then the ring resets and the container returns to its hidden offset, so the next drag
        // starts from scratch.
        if (progress < 100) {
            // Snap back to 0
            ValueAnimator.ofInt(progress, 0).apply {
                addUpdateListener { indicator?.progress = it.animatedValue as Int }
                duration = 400
                interpolator = DecelerateInterpolator()
                start()
            }
        } else {
            onComplete()
            indicator?.setProgress(0)
            if (direction == EPubReaderDirection.DOWNWARD) {
                container.translationY = getContainerSize()
            } else {
                container.translationX = if (direction == EPubReaderDirection.LEFTWARD) -getContainerSize() else getContainerSize()
            }
        }
    }

    /**
     * The container size is a Float, so the division is not truncated. With width 200, a scroll of
     * 150 gives 75; a scroll of 300 gives 150, which is capped to 100; a negative scroll gives 0.
     */
    private fun toProgress(scrollPosition: Int): Int {
        Logger.timber.debug("EndViewIndicator scrollPosition : $scrollPosition")
        return min((scrollPosition / getContainerSize() * 100).toInt(), 100).coerceAtLeast(0)
    }

    private fun getContainerSize(): Float = when (direction) {
        EPubReaderDirection.DOWNWARD -> container.height.toFloat()
        else -> container.width.toFloat()
    }

    /**
     * This is the horizontal counterpart of the DOWNWARD branch. With width 200 and scrollAmount
     * 50, progress is 25 and the offset is 150; for LEFTWARD the offset is applied as -150, so the
     * container enters from the start edge.
     */
    private fun translateByScroll(scrollAmount: Int): Boolean {
        if (scrollAmount <= 0) return false
        indicator?.setProgress(toProgress(scrollAmount))
        val clamped = min(scrollAmount.toFloat(), getContainerSize())
        val offset = container.width.toFloat() - clamped
        container.translationX = if (direction == EPubReaderDirection.LEFTWARD) -offset else offset
        return true
    }

    override fun attachTo(epubReaderView: EPubReaderView) {
        // Removing first means a repeated attachTo on the same reader view neither adds the
        // container twice nor throws because the container already has a parent.
        epubReaderView.removeView(container)
        epubReaderView.addView(container)
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun setDirection(direction: EPubReaderDirection) {
        this.direction = direction
    }
}
