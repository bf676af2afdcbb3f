/*
 * Spreads a TabLayout's unused width as equal horizontal padding around its tabs. Each measure
 * pass clears every tab's minimum width and lets TabLayout measure natural widths. It then divides
 * the leftover width into per-side padding, never below a floor, sets that as each tab's minimum
 * width and measures the tabs again. A single tab is centred instead, and optionally the layout's
 * own start and end padding gets the same share.
 */
package com.gardarix.yonder.feature.common.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.feature.common.extension.dpToPx

class PaddingScalableTabLayout(
    context: Context,
    attrs: AttributeSet?
) : TabLayout(context, attrs, 0) {

    private val styledAttributes: TypedArray
    private val edgeEqualPadding: Boolean
    /**
     * Floor for the per-side padding: the styled value if set, otherwise 8 dp; -1 marks an absent
     * attribute.
     */
    private val tabHorizontalPadding by lazy {
        val tabHorizontalPadding =
            styledAttributes.getDimensionPixelOffset(
                R.styleable.PaddingScalableTabLayout_tabHorizontalPadding,
                -1
            )
        if (tabHorizontalPadding != -1) {
            tabHorizontalPadding.toFloat()
        } else {
            8.dpToPx()
        }
    }

    init {
        styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.PaddingScalableTabLayout,
            0,
            0
        )
        edgeEqualPadding =
            styledAttributes.getBoolean(
                R.styleable.PaddingScalableTabLayout_isEdgeEqualPadding,
                false
            )
        // A nonzero minimum width on the layout throws IllegalStateException at construction.
        check(minimumWidth == 0) { "minimumWidth is not supported" }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reset first, so minimum widths set by the previous pass do not inflate the natural
        // widths summed below.
        val childCount = tabCount
        for (i in 0 until childCount) {
            val tab = getTabAt(i)
            val tabContainerView = tab?.view
            tabContainerView?.minimumWidth = 0
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (childCount == 0) {
            return
        }
        // With one tab there is nothing to spread, so the tab strip is centred instead, if the
        // first child is a LinearLayout.
        if (childCount == 1) {
            val tabStrip = getChildAt(0) as? LinearLayout
            tabStrip?.gravity = Gravity.CENTER_HORIZONTAL
            return
        }

        var tabSumWidth = 0f
        for (i in 0 until childCount) {
            val tab = getTabAt(i)
            val tabView = tab?.view

            tabSumWidth += tabView?.measuredWidth ?: 0
        }

        // Edge padding adds one share: 1000 px wide with four tabs totalling 600 px gives 400/8 =
        // 50 px per side without it, or 400/10 = 40 px with it, plus 40 px layout padding.
        val dividerCount = if (edgeEqualPadding) childCount + 1 else childCount

        // Split the unused width evenly into padding on both sides of each tab
        var tabHorizontalPadding = ((measuredWidth - tabSumWidth) / (dividerCount * 2))
        if (tabHorizontalPadding < this.tabHorizontalPadding) {
            tabHorizontalPadding = this.tabHorizontalPadding
        }

        if (edgeEqualPadding) {
            setPadding(tabHorizontalPadding.toInt(), paddingTop, tabHorizontalPadding.toInt(), paddingBottom)
        }
        for (i in 0 until childCount) {
            val tab = getTabAt(i)
            val tabView = tab?.view
            if (tabView != null) {
                tabView.minimumWidth = (tabView.measuredWidth + tabHorizontalPadding * 2).toInt()
            }
        }

        // Remeasure so tabs take their new minimum widths; an unspecified width lets each grow to
        // that minimum, and the height stays as measured.
        measureChildren(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Always asks ancestors not to intercept, so swipes that start on the tabs stay with this
     * layout.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(event)
    }
}
