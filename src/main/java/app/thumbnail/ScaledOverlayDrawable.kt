/*
 * Draws a badge over the whole bounds with an image centred on top, scaled to 0.67 of the bounds
 * along the image's relatively larger axis. setBounds lays out both children and must run before
 * draw; alpha and colour filter go to both, while opacity comes from the image only.
 */
package app.thumbnail

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

class ScaledOverlayDrawable(val image: Drawable, val badge: Drawable, val maxWidth: Int?) : Drawable() {
    val scale = 0.67f
    /**
     * Always null, so the height cap in setBounds never takes effect.
     */
    val maxHeight: Int? = null

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // The badge always takes the full area; only the image is resized.
        badge.bounds = bounds
        val bounds = bounds

        val imageScaleX: Float = image.intrinsicWidth / bounds.width().toFloat()
        val imageScaleY: Float = image.intrinsicHeight / bounds.height().toFloat()

        // Scale the image along its dominant axis, capped by the optional maximum size
        var newSize = 0f
        val maxDimen: Float
        val intrinsicCurrentSize: Int
        // The axis where the image is larger relative to the bounds decides: a 100x200 image in
        // 100x100 bounds gives scaleY 2 over scaleX 1, so the height target is 67.
        if (imageScaleY > imageScaleX) {
            newSize = bounds.height() * scale
            maxDimen = maxHeight?.toFloat() ?: Float.MAX_VALUE
            newSize = if (newSize > maxDimen) maxDimen else newSize
            intrinsicCurrentSize = image.intrinsicHeight
        } else {
            newSize = bounds.width() * scale
            maxDimen = maxWidth?.toFloat() ?: Float.MAX_VALUE
            newSize = if (newSize > maxDimen) maxDimen else newSize
            intrinsicCurrentSize = image.intrinsicWidth
        }

        // In that example the scale is 67/200, so the image becomes about 33x67 and is centred on
        // the bounds' centre.
        val desiredImageScale = newSize / intrinsicCurrentSize
        val imageBounds = Rect(0, 0, (image.intrinsicWidth * desiredImageScale).toInt(), (image.intrinsicHeight * desiredImageScale).toInt())
        val left = bounds.centerX() - imageBounds.width() / 2
        val top = bounds.centerY() - imageBounds.height() / 2
        imageBounds.set(left, top, left + imageBounds.width(), top + imageBounds.height())
        image.bounds = imageBounds
    }

    override fun draw(canvas: Canvas) {
        // The badge is drawn first so the image paints over it.
        badge.draw(canvas)
        image.draw(canvas)
    }

    override fun getOpacity(): Int {
        return image.opacity
    }

    override fun setAlpha(alpha: Int) {
        badge.alpha = alpha
        image.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        badge.colorFilter = colorFilter
        image.colorFilter = colorFilter
    }
}
