/*
 * Draws an image span centered vertically on the surrounding text. getSize reserves the width and
 * rewrites the line's font metrics so the image's box sits around the text's middle. draw then
 * shifts the canvas to that same middle before painting the drawable. startOffset and endOffset
 * add horizontal space before and after the image.
 */
package com.gardarix.yonder.feature.common.view.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class CenteredImageSpan(resourceId: Int, context: Context) : ImageSpan(context, resourceId) {

    private var cachedDrawable: WeakReference<Drawable?>? = null
    var startOffset = 0
    var endOffset = 0

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val drawable = cachedDrawable?.get() ?: drawable.also { cachedDrawable = WeakReference(it) }

        // startOffset and endOffset are 0 unless the owner sets them, so by default the image draws
        // at x and takes bounds.right in width.
        val translateXByStartOffset = x + startOffset

        drawable?.let { d ->
            canvas.save()

            val textHeight = paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent
            // With ascent -40, descent 10 and a 20 px image, the text middle is y - 15, so the
            // image top lands at y - 25.
            val centerY = y + paint.fontMetricsInt.descent - textHeight / 2 - d.bounds.height().toFloat() / 2

            canvas.translate(translateXByStartOffset, centerY)
            d.draw(canvas)
            canvas.restore()
        }
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
        val drawable = drawable
        val bounds = drawable.bounds

        fontMetricsInt?.let { fm ->
            val textHeight = paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent
            val centerY = textHeight / 2 + paint.fontMetricsInt.ascent
            val halfHeight = bounds.height() / 2
            val transY = centerY - halfHeight

            fm.top = transY
            fm.ascent = transY
            fm.descent = centerY + halfHeight
            fm.bottom = centerY + halfHeight
        }

        // A 24 px wide image with both offsets at 4 reserves 32 px.
        return bounds.right + startOffset + endOffset
    }
}
