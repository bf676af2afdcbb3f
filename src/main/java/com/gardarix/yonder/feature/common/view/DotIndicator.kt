/*
 * Shows one rounded dot per ViewPager2 page in a horizontal row and animates the dots as pages
 * scroll. setViewPager2 builds the dots and registers a scroll callback. Each scroll event then
 * resizes and recolours every dot, so the current page's dot is wider and drawn in the selected
 * colour.
 */
package com.gardarix.yonder.feature.common.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.gardarix.yonder.feature.common.StyleableIds

class DotIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    private val dotSize: Int
    private val dotMargin: Int
    private val dotSelectedColor: Int
    private val dotUnselectedColor: Int

    private val argbEvaluator by lazy { ArgbEvaluator() }

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.DotIndicator).apply {
            dotSize = getDimensionPixelSize(StyleableIds.DotIndicator_dotSize, 0)
            // The margin defaults to the dot size, and both colours default to 0, which is
            // transparent.
            dotMargin = getDimensionPixelSize(StyleableIds.DotIndicator_dotMargin, dotSize)
            dotSelectedColor = getColor(StyleableIds.DotIndicator_dotSelectedColor, 0)
            dotUnselectedColor = getColor(StyleableIds.DotIndicator_dotUnselectedColor, 0)

            recycle()
        }
        orientation = HORIZONTAL
    }

    /**
     * Stretches the dot at position and the one after it, and blends their colours by
     * positionOffset; all other dots stay round and unselected. For example, with dotSize 10,
     * margin 5, position 2 and offset 0.25, dot 2 is (0.75·15+10)=21 wide and dot 3 is
     * (0.25·15+10)=13. The extra 15 pixels slide from one dot to the other as the offset grows.
     */
    private fun updateDotsForOffset(position: Int, positionOffset: Float) {
        val childCount = childCount

        for (index in 0 until childCount) {
            val margin: Int
            val width: Int

            margin = dotMargin

            val dotHeight = dotSize
            // The current dot shrinks and the next one grows by one dot plus margin as the page scrolls
            val widthForIndex = when (index) {
                position -> ((1 - positionOffset) * (dotHeight + margin) + dotHeight).toInt()
                position + 1 -> ((dotHeight + margin) * positionOffset + dotHeight).toInt()
                else -> dotHeight
            }
            width = widthForIndex

            val dotSelectedColor = dotSelectedColor
            val dotUnselectedColor = dotUnselectedColor
            val color = when (index) {
                position -> argbEvaluator.evaluate(positionOffset, dotSelectedColor, dotUnselectedColor)
                position + 1 -> argbEvaluator.evaluate(positionOffset, dotUnselectedColor, dotSelectedColor)
                else -> dotUnselectedColor
            } as Int

            // The last dot gets no end margin, so the row has no trailing space. Newly built dots
            // all have a margin until the first update runs.
            val compMargin = if (index == childCount - 1) {
                0
            } else {
                margin
            }
            getChildAt(index).run {
                layoutParams = LayoutParams(width, dotHeight).apply { marginEnd = compMargin }
                (background as? GradientDrawable)?.setColor(color)
            }
        }
    }

    fun setViewPager2(viewPager2: ViewPager2) {
        // Without an adapter, the existing dots stay as they are and no callback is registered.
        viewPager2.adapter ?: return
        val count = viewPager2.adapter?.itemCount ?: 0

        removeAllViews()

        for (position in 0 until count) {
            val dot = View(context)
            val dotHeight = dotSize
            dot.layoutParams = LayoutParams(dotHeight, dotHeight).apply {
                marginEnd = dotMargin
            }

            dot.background = GradientDrawable().apply {
                setColor(dotUnselectedColor)
                cornerRadius = dotHeight.toFloat() / 2
            }
            addView(dot)
        }

        // Draws the current page before any scroll event arrives.
        updateDotsForOffset(viewPager2.currentItem, 0f)
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateDotsForOffset(position, positionOffset)
            }
        })
    }
}
