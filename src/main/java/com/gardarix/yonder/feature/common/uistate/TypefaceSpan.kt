/*
 * Span that applies a given typeface for both measuring and drawing while keeping the paint's
 * current style.
 */
package com.gardarix.yonder.feature.common.uistate

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
	override fun updateMeasureState(textPaint: TextPaint) {
		// A paint with no typeface falls back to NORMAL style.
		textPaint.typeface = Typeface.create(
			/* family = */ typeface,
			/* style = */ textPaint.typeface?.style ?: Typeface.NORMAL
		)
	}

	override fun updateDrawState(paint: TextPaint?) {
		paint!!.typeface = Typeface.create(
			/* family = */ typeface,
			/* style = */ paint.typeface?.style ?: Typeface.NORMAL
		)
	}
}
