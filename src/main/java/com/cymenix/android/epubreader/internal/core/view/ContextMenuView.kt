/*
 * Serves as a horizontal, white, elevated context menu for a text selection, and draws a black
 * outline behind its children. Callers store the current selection in bridgeSelectionChange and a
 * click callback through setOnButtonClickListener. Action code then reads both back from the view.
 * setupDirection and setStyle act on the view at once.
 */
package com.cymenix.android.epubreader.internal.core.view

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.widget.LinearLayout
import android.content.Context
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeSelectionChangeVO
import config.Configuration
import util.dpToPx

@SuppressLint("ViewConstructor")
internal class ContextMenuView(context: Context) : LinearLayout(context) {
    var configuration: Configuration?
        get() = null
        set(configuration) {
        }
    var bridgeSelectionChange: BridgeSelectionChangeVO? = null
        set(selectionChange) {
            // The field is assigned on every call, including null and repeated values; this check
            // only gates the overlapped lookup.
            if (selectionChange != null && selectionChange != field) {
                selectionChange.overlapped?.isEmpty()
            }
            field = selectionChange
        }

    init {
        orientation = HORIZONTAL_ORIENTATION
        val rootLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Uses the same 8dp margin on each side, converted with this view's context.
        rootLayoutParams.setMargins(
            dpToPx(8, context), dpToPx(8, context),
            dpToPx(8, context), dpToPx(8, context)
        )
        layoutParams = rootLayoutParams
        setBackgroundColor(Color.WHITE)
        elevation = dpToPx(4, context).toFloat()
    }

    fun setOnButtonClickListener(listener: ButtonClickListener) {
        this.buttonClickListener = listener

    }

    /**
     * Drawn before super.onDraw, the outline lies over the background but under the children,
     * which are drawn afterwards.
     */
    override fun onDraw(canvas: Canvas?) {
        canvas?.drawRect(strokeRect, blackStrokePaint)
        super.onDraw(canvas)
    }

    /**
     * Lazy, so it takes its size from the measurement at the first draw and keeps it after later
     * resizes.
     */
    private val strokeRect: Rect by lazy {
        Rect().also {
            it.set(0, 0, measuredWidth, measuredHeight)
        }
    }

    private val blackStrokePaint: Paint by lazy {
        Paint().also { paint ->
            paint.color = Color.BLACK
            paint.style = Paint.Style.STROKE
        }
    }

    /**
     * From outside, only setOnButtonClickListener can set this, and each action invokes it first.
     */
    internal var buttonClickListener: ButtonClickListener? = null
        private set

    fun interface ButtonClickListener {
        fun onButtonClick()
    }

    companion object {
        const val HORIZONTAL_ORIENTATION = 0
    }

    /**
     * Where the menu sits relative to the selection, and how far its pointer is shifted from the
     * menu's centre towards the selection.
     */
    var direction: ContextMenuDirection = ContextMenuDirection.BOTTOM
        private set
    var pointerOffset: Int = 0
        private set

    /**
     * Both values are stored before invalidate() schedules the redraw.
     */
    fun setupDirection(direction: ContextMenuDirection, pointerOffset: Int) {
        this.direction = direction
        this.pointerOffset = pointerOffset
        invalidate()
    }

    /**
     * Recolours only direct TextView children; nested views and children added later keep their
     * colours.
     */
    fun setStyle(style: ContextMenuStyle) {
        setBackgroundColor(style.contextMenuColor)
        for (i in 0 until childCount) {
            (getChildAt(i) as? android.widget.TextView)?.setTextColor(style.contextMenuTextColor)
        }
    }
}
