/*
 * Glide bitmap transformation that scales the image to the target width, keeping its aspect ratio,
 * and keeps only the top rows up to the target height. Equality, hash and disk cache key all come
 * from the class name. As a result, every instance counts as the same transformation for caching.
 */
package com.gardarix.yonder.feature.common.databinding

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

/** Glide transformation that scales the bitmap to the target width and crops it to the target height from the top. */
class ScaleCropTransformation : com.bumptech.glide.load.resource.bitmap.BitmapTransformation() {
    private val signatureBytes = ScaleCropTransformation::class.java.name.toByteArray(Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(signatureBytes)
    }

    override fun transform(pool: BitmapPool, sourceBitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Example: a 400x1000 source with target 200x300 gives scale 0.5, a 200x500 scaled bitmap,
        // then a 200x300 crop starting at y=0. If the scaled height is below outHeight, every row
        // is kept and the result is shorter than the target.
        val scale = outWidth.toFloat() / sourceBitmap.width
        val scaledWidth = (sourceBitmap.width * scale).toInt()
        val scaledHeight = (sourceBitmap.height * scale).toInt()
        val scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, false)
        return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, minOf(outHeight, scaledBitmap.height))
    }

    override fun equals(other: Any?): Boolean = other is ScaleCropTransformation

    override fun hashCode(): Int = signatureBytes.contentHashCode()
}
