/*
 * Sets the paint's typeface for both drawing and measuring, so measured widths match rendered
 * text; a null typeface falls back to the paint default.
 */
package com.gardarix.yonder.feature.common.view

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
