/*
 * Draws a circular roulette of equal slices, one RouletteItemView per item, each holding one
 * inflated layout, all clipped to a circle of the configured diameter. Item count and layout come
 * from the PromotionViewBinder once one is set, otherwise from style attributes. setAdapter makes
 * this view the binder's listener and rebuilds the slices. onItemChanged rebuilds only when the
 * count has changed and then rebinds every slice. onSizeChanged recomputes the slice geometry and
 * the clip circle.
 */
package com.gardarix.yonder.feature.common.promotion

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import com.gardarix.yonder.feature.common.StyleableIds
import kotlin.math.sin

class RouletteView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0),
    PromotionListener {

    private val radius: Float
        get() = diameter / 2

    private var adapter: PromotionViewBinder? = null

    private val diameter: Float
    private val defaultItemLayoutId: Int
    private val defaultItemCount: Int

    private val clipPath = Path()

    init {
        val array = context.obtainStyledAttributes(attrs, StyleableIds.RouletteView)
        diameter = array.getDimension(StyleableIds.RouletteView_rouletteDiameter, 0f)
        defaultItemLayoutId = array.getResourceId(StyleableIds.RouletteView_rouletteItemLayoutId, 0)
        defaultItemCount = array.getInteger(StyleableIds.RouletteView_rouletteItemCount, 0)
        array.recycle()
        rebuildItems()
    }

    fun setAdapter(adapter: PromotionViewBinder) {
        // Setting the same binder again returns early, so the slices are not rebuilt.
        if (this.adapter == adapter) return
        this.adapter = adapter
        adapter.listener = this
        rebuildItems()
    }

    private val itemCount: Int
        get() = adapter?.itemCount ?: defaultItemCount

    private val itemLayoutId: Int
        get() = adapter?.layoutId ?: defaultItemLayoutId

    fun forEachRouletteItem(action: (Int, RouletteItemView) -> Unit) {
        // Only RouletteItemView children are counted, so the index matches the position passed to
        // bindView in rebuildItems.
        children.filterIsInstance<RouletteItemView>()
            .forEachIndexed(action)
    }

    // region PromotionListener
    override fun onItemChanged() {
        // A rebuild happens only when the number of children differs from the item count;
        // otherwise the existing slices are reused and only rebound.
        if (childCount != itemCount)
            rebuildItems()

        forEachRouletteItem { i, view ->
            adapter?.bindView(view, i)
        }
    }
    // endregion PromotionListener

    private fun rebuildItems() {
        removeAllViews()
        // With a count of zero the loop body never runs, so no division by zero takes place here.
        repeat(itemCount) { i ->
            val rouletteItem = RouletteItemView(context).apply {
                // Each slice spans 360/count degrees and slice i is turned by i times that; with 6
                // items the slices sit at 0, 60, 120 and so on up to 300.
                angle = 360f / itemCount
                radius = this@RouletteView.radius
                rotationAngle = angle * i
                chordLength = 2 * radius * sin(Math.toRadians(angle / 2.0))
                computeApothem()
                this@RouletteView.addView(this)
            }

            // The layout is inflated with the slice as its parent for layout params but is not
            // attached, so it can be bound before it is added.
            LayoutInflater.from(context).inflate(
                itemLayoutId,
                rouletteItem,
                false
            ).also { child ->
                adapter?.bindView(child, i)
                rouletteItem.addView(child)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        clipPath.apply {
            // The circle's centre is one radius from the left edge and at half the height, so with
            // a width equal to the diameter the circle fills the view.
            val viewCenterX = radius
            val viewCenterY = height / 2f
            reset()
            addCircle(viewCenterX, viewCenterY, radius, Path.Direction.CW)
            close()
        }

        forEachRouletteItem { i, rouletteItem ->
            rouletteItem.angle = 360f / itemCount
            rouletteItem.radius = radius
            rouletteItem.rotationAngle = rouletteItem.angle * i
            rouletteItem.chordLength = 2 * radius * sin(Math.toRadians(rouletteItem.angle / 2.0))
            rouletteItem.computeApothem()
        }

        // Slices set their own size from chord and radius, so the specs passed here do not limit
        // them.
        measureChildren(0, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The view is always a square of the diameter, whatever the parent's specs.
        setMeasuredDimension(diameter.toInt(), diameter.toInt())
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Clipping in both dispatchDraw and draw keeps the background and the children inside the
        // circle.
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }

    override fun draw(canvas: Canvas) {
        canvas.clipPath(clipPath)
        super.draw(canvas)
    }
}
