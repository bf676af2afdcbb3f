/*
 * Shows one ContextMenuView as an overlay next to a text selection. The menu stays hidden until
 * showContextMenu stores the selection rectangles; making it visible triggers a layout pass.
 * onMeasure then measures the menu, and onLayout places it below, above or over the selection,
 * kept inside the horizontal margins. Clicking a menu button hides the menu and calls
 * onClearSelection. Style and bridge selection data are passed straight through to the menu.
 */
package com.cymenix.android.epubreader.internal.core.view.webview

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.widget.RelativeLayout
import com.cymenix.android.epubreader.internal.core.view.ContextMenuDirection
import com.cymenix.android.epubreader.internal.core.view.ContextMenuStyle
import com.cymenix.android.epubreader.internal.core.view.ContextMenuView
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeSelectionChangeVO
import com.cymenix.android.epubreader.internal.delegate.model.EPubReaderStyle
import config.ContextMenuConfiguration
import util.dpToPx

internal class EPubReaderContextMenuWrapperView(context: Context) : RelativeLayout(context) {
    private val horizontalMargin = 4.dpToPx(context)
    private val verticalMargin = 8.dpToPx(context)
    /**
     * Created on first use. That first use is addView in init, so the click listener is set before
     * the menu can be shown.
     */
    private val contextMenuView: ContextMenuView by lazy {
        ContextMenuView(context).apply {
            setOnButtonClickListener {
                this@EPubReaderContextMenuWrapperView.hideContextMenu()
                this@EPubReaderContextMenuWrapperView.onClearSelection()
            }
        }
    }
    /**
     * Null while hidden, which makes onLayout leave the menu where it is. When set, onLayout reads
     * first() and last(), so the list must not be empty and must run from top to bottom.
     */
    private var selectionRects: List<Rect>? = null
    /**
     * Defaults to a no-op. It runs after the menu has already been hidden by a button click.
     */
    var onClearSelection: () -> Unit = {}

    init {
        // Turning off clipping lets the child menu draw past the padding and bounds of its parent.
        clipChildren = false
        clipToPadding = false

        addView(contextMenuView)
        contextMenuView.visibility = View.GONE
    }

    fun hideContextMenu() {
        selectionRects = null
        contextMenuView.visibility = View.GONE
    }

    /**
     * Changing the menu from GONE to VISIBLE requests a layout, which runs onLayout with these
     * rectangles.
     */
    fun showContextMenu(selectedRects: ArrayList<Rect>) {
        selectionRects = selectedRects
        contextMenuView.visibility = View.VISIBLE
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Place the menu below, above or over the selection, depending on the free space around it.
        selectionRects?.let { rects ->
            val contentTop = rects.first().top
            val contentBottom = rects.last().bottom
            val displayHeight = height
            val displayWidth = width
            // BOTTOM wins whenever there is room, and TOP is only tried after that. For example,
            // with height 2000, a measured menu height of 120 and a margin of 20, BOTTOM is chosen
            // while contentBottom is under 1860.
            val editMenuDirectionFlag = when {
                (displayHeight - contentBottom) > (contextMenuView.measuredHeight + verticalMargin) -> ContextMenuDirection.BOTTOM
                contentTop > (contextMenuView.measuredHeight + verticalMargin) -> ContextMenuDirection.TOP
                else -> ContextMenuDirection.CENTER
            }
            val centerPointX = when (editMenuDirectionFlag) {
                ContextMenuDirection.CENTER -> displayWidth / 2
                ContextMenuDirection.TOP -> rects.first().centerX()
                ContextMenuDirection.BOTTOM -> rects.last().centerX()
            }
            val centerPointY = when (editMenuDirectionFlag) {
                ContextMenuDirection.CENTER -> {
                    // For CENTER, the selection span is clipped to the view. The menu's top edge
                    // goes at the midpoint of that clipped span.
                    val halfTop = rects.first().top.coerceAtLeast(0)
                    val halfBottom = rects.last().bottom.coerceAtMost(height)
                    (halfTop + halfBottom) / 2
                }

                ContextMenuDirection.TOP -> rects.first().top
                ContextMenuDirection.BOTTOM -> rects.last().bottom
            }
            val finalCenterPointY = when (editMenuDirectionFlag) {
                ContextMenuDirection.CENTER -> centerPointY
                ContextMenuDirection.TOP -> contentTop - verticalMargin - contextMenuView.measuredHeight
                ContextMenuDirection.BOTTOM -> contentBottom + verticalMargin
            }
            val displayMenuCenterPoint = Point(
                maxOf(centerPointX - contextMenuView.measuredWidth / 2, horizontalMargin),
                finalCenterPointY
            )

            val maxWidth = displayWidth - horizontalMargin
            // If the menu would pass the right margin, it is shifted left. For example, width
            // 1000, margin 10, menu 400 and centerX 900 give left = 700, which is shifted by -110
            // to 590.
            if (displayMenuCenterPoint.x + contextMenuView.measuredWidth > maxWidth) {
                displayMenuCenterPoint.offset(maxWidth - displayMenuCenterPoint.x - contextMenuView.measuredWidth, 0)
            }
            val finalSelectCenterX = displayMenuCenterPoint.x + (contextMenuView.measuredWidth / 2)
            // Passes the gap between the selection's center and the menu's center. In the example
            // above that is 900 - 790 = 110.
            contextMenuView.setupDirection(editMenuDirectionFlag, centerPointX - finalSelectCenterX)
            contextMenuView.layout(
                displayMenuCenterPoint.x,
                displayMenuCenterPoint.y,
                displayMenuCenterPoint.x + contextMenuView.measuredWidth,
                displayMenuCenterPoint.y + contextMenuView.measuredHeight
            )
        }
    }

    fun setStyle(style: EPubReaderStyle) {
        val changedStyle = ContextMenuStyle(
            Color.parseColor(style.theme.contextMenuColor),
            Color.parseColor(style.theme.contextMenuTextColor)
        )
        contextMenuView.setStyle(changedStyle)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The menu is capped at half the wrapper's width and at its full height. These
        // measurements are what onLayout reads.
        val menuItemWidth = measuredWidth / 2
        val menuHolderWidth = MeasureSpec.makeMeasureSpec(menuItemWidth, MeasureSpec.AT_MOST)
        val menuHolderHeight = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST)
        contextMenuView.measure(menuHolderWidth, menuHolderHeight)
    }

    fun getBridgeSelectionChange(): BridgeSelectionChangeVO? = contextMenuView.bridgeSelectionChange

    fun setBridgeSelectionChange(bridgeSelectionChange: BridgeSelectionChangeVO) {
        contextMenuView.bridgeSelectionChange = bridgeSelectionChange
    }

    fun setContextMenuConfiguration(configuration: ContextMenuConfiguration) {
        // No configuration can be applied here; the call always fails.
        throw NullPointerException()
    }
}
