/*
 * Lays out one slice of a circular roulette, sized as the slice's chord wide by the radius tall
 * and turned about a pivot at the parent's vertical centre. Its fields can be read from style
 * attributes when it is built, and the parent may overwrite them before it is measured.
 */
package com.gardarix.yonder.feature.common.promotion

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.gardarix.yonder.feature.common.StyleableIds
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class RouletteItemView(context: Context) : FrameLayout(context, null, 0) {

    var radius: Float = 0f
    var angle: Float = 0f
    var rotationAngle: Float = 0f
    var chordLength: Double = 0.0

    init {
        context.obtainStyledAttributes(null, StyleableIds.RouletteItemView).apply {
            radius = getDimension(StyleableIds.RouletteItemView_rouletteItemRadius, 0f)
            angle = getFloat(StyleableIds.RouletteItemView_rouletteItemAngle, 0f)
            rotationAngle = getFloat(StyleableIds.RouletteItemView_rouletteItemRotation, 0f)
            // Chord of the slice is 2·r·sin(angle/2); for r = 100 and angle = 90 this is about
            // 141.4.
            chordLength = 2 * radius * sin(Math.toRadians(angle / 2.0))
        }.run {
            computeApothem()
            recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        pivotX = width / 2f
        // The pivot sits at the parent's half height so each slice turns about the wheel's centre;
        // this needs a parent that is a View.
        pivotY = (parent as View).height / 2f

        rotation = rotationAngle
        // Centres the slice horizontally within the parent.
        x = (parent as View).width / 2f - width / 2f
    }

    fun computeApothem() {
        // The computed value is discarded.
        sqrt(radius.pow(2) - (chordLength / 2f).pow(2))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is the chord and height the radius, both truncated; for the example above the
        // slice measures 141 by 100.
        setMeasuredDimension(chordLength.toInt(), radius.toInt())
    }
}
