/*
 * Builds a full-height rectangular outline whose left edge is widthFraction of the width, capped
 * at width - 1. Its right edge is heightFraction of the width, not the height, and is at least 1.
 * Example: size 200 by 100 with fractions 0.25 and 0.5 gives left 50 and right 100.
 */
package com.gardarix.yonder.feature.common.view.compose

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class FractionalCornerShape(
    private val widthFraction: Float,
    private val heightFraction: Float,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val rectWidth = size.width * widthFraction
        val adjustedRectWidth = rectWidth.coerceAtMost(size.width - 1f)

        val rectHeight = size.width * heightFraction
        val adjustedRectHeight = rectHeight.coerceAtLeast(1f)

        return Outline.Rectangle(
            Rect(adjustedRectWidth, 0f, adjustedRectHeight, size.height),
        )
    }
}
