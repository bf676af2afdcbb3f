/*
 * Text span that applies a Compose DrawStyle to the paint each time text is drawn, switching
 * glyphs between filled and outlined rendering.
 */
package textstyle

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class StrokeStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is ignored. A DrawStyle that is neither Fill nor Stroke leaves the paint
        // unchanged.
        paint?.let {
            if (style == Fill) {
                paint.style = Paint.Style.FILL
            } else if (style is Stroke) {
                val stroke = style as Stroke
                paint.apply {
                    // Copies width and miter limit from the Compose stroke and maps join and cap
                    // onto the matching platform enums.
                    this.style = Paint.Style.STROKE
                    strokeWidth = stroke.width
                    strokeMiter = stroke.miter
                    // Any join outside the three known values falls back to MITER.
                    strokeJoin = when (stroke.join) {
                        StrokeJoin.Miter -> Paint.Join.MITER
                        StrokeJoin.Round -> Paint.Join.ROUND
                        StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }

                    // Any cap outside the three known values falls back to BUTT.
                    strokeCap = when (stroke.cap) {
                        StrokeCap.Butt -> Paint.Cap.BUTT
                        StrokeCap.Round -> Paint.Cap.ROUND
                        StrokeCap.Square -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }

                    // A path effect left on the paint from earlier styling is cleared, so the
                    // outline is drawn solid.
                    pathEffect = null
                }
            }
        }
    }
}
