/*
 * Serves files from fileSource by path and rewrites some of them on the way. An .opf package file
 * is read as text and passed through k_2.S0 when it lacks a metadata element. Its item id and
 * itemref idref values then lose their slashes, so the two kinds stay equal to each other. JPEG
 * and PNG images are decoded at a sample size fitted to the current sizeFlow value and re-encoded
 * at quality 100 into an in-memory stream. Any other path gets the raw stream, and any exception
 * yields null.
 */
package com.cymenix.android.epubreader.internal.core.file.provider

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.cymenix.android.epubreader.internal.core.log.Nelo2Logger
import epub.EpubHelper
import rounding.DecimalRounder
import size.IntSize
import source.FileSource
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.text.k_2
import kotlinx.coroutines.flow.q1_2

internal class ContentFileProvider(
    private val context: EpubHelper,
    logger: Nelo2Logger,
    private val sizeFlow: q1_2<IntSize>
) {
    /**
     * Must be set before open; while it is null, every path yields null.
     */
    var fileSource: FileSource? = null

    /**
     * The path checks use full regex matches and are case-sensitive, so "book/content.opf" is
     * treated as opf but "content.opf.bak" and "cover.JPG" are not.
     */
    fun open(path: String): InputStream? {
        try {
            val stream = fileSource?.getInputStream(path)
            if (opfRegex.matches(path) && stream != null) {
                // Kotlin's String(bytes) and toByteArray both use UTF-8, so the text round-trips
                // in that charset.
                var text = String(stream.readBytes())
                stream.close()
                if (!text.contains("<metadata")) {
                    text = k_2.S0(text)
                }
                // itemIdRegex matches from each <item opening up to its id value, and
                // RemoveIdSplashItem strips slashes only from the id attribute inside that match.
                // Itemref idref values then get the same treatment.
                text = text.replace(itemIdRegex, RemoveIdSplashItem)
                text = text.replace(itemrefRegex, RemoveIdrefSplash)
                return ByteArrayInputStream(text.toByteArray())

            } else if(jpegRegex.matches(path) && stream != null) {
                val bitmap = stream.decodeSampledBitmap(sizeFlow.value.width, sizeFlow.value.height)
                if (bitmap != null) {
                    val scaled = Bitmap.createScaledBitmap(
                        bitmap,
                        bitmap.width, bitmap.height, true
                    )
                    if (scaled != null) {
                        val scaledByteArray = ByteArrayOutputStream()
                        scaled.compress(Bitmap.CompressFormat.JPEG, 100, scaledByteArray)
                        val inputStream = scaledByteArray.toByteArray()
                        stream.close()
                        return ByteArrayInputStream(inputStream)
                    }
                }
                return stream
            } else if (pngRegex.matches(path) && stream != null) {
                val bitmap = stream.decodeSampledBitmap(sizeFlow.value.width, sizeFlow.value.height)
                if (bitmap != null) {
                    val scaled = Bitmap.createScaledBitmap(
                        bitmap,
                        bitmap.width, bitmap.height, true
                    )
                    if (scaled != null) {
                        val scaledByteArray = ByteArrayOutputStream()
                        scaled.compress(Bitmap.CompressFormat.PNG, 100, scaledByteArray)
                        val inputStream = scaledByteArray.toByteArray()
                        stream.close()
                        return ByteArrayInputStream(inputStream)
                    }
                }
                return stream
            } else {
                return stream
            }
        } catch (exception: Exception) {
            return null
        }
    }

    companion object {
        /**
         * Group 1 is an optional quote and group 2 is the value, running up to that quote or to >.
         * The item and itemref forms start at the tag opening, so replacements stay inside that
         * tag.
         */
        private val itemIdRegex = "<item[^>]*?id=([\"'])?((?:.(?!\\1|>))*.?)\\1?".toRegex()
        internal val idAttributeRegex = "id=([\"'])?((?:.(?!\\1|>))*.?)\\1".toRegex()
        private val itemrefRegex = "<itemref[^>]*?idref=([\"'])?((?:.(?!\\1|>))*.?)\\1?".toRegex()
        internal val idrefRegex = "idref=([\"'])?((?:.(?!\\1|>))*.?)\\1".toRegex()
        private val opfRegex = "^.*\\.opf".toRegex()
        private val jpegRegex= "^.*\\.(jpg|jpeg)".toRegex()
        private val pngRegex= "^.*\\.(png)".toRegex()

        /**
         * Buffers the whole stream and reads only the bounds first. It then decodes once with a
         * sample size derived from the bounds and the requested size, and returns null on any
         * exception.
         */
        fun InputStream.decodeSampledBitmap(
            reqWidth: Int,
            reqHeight: Int
        ): Bitmap? {

            // The buffer grows to 2*(size+n) when the next read won't fit. With 1024-byte reads it
            // becomes 2048 on the first read and 6144 on the third.
            var bufferedInputStream = ByteArray(0)
            val temp = ByteArray(1024)
            var n: Int
            var size = 0
            val input = this
            return try {
                while (-1 < input.read(temp).also { n = it }) {
                    if (n == 0) continue
                    if (size + n > bufferedInputStream.size) {
                        val newBuffer = ByteArray(2 * (size + n))
                        System.arraycopy(bufferedInputStream, 0, newBuffer, 0, size)
                        bufferedInputStream = newBuffer
                    }
                    System.arraycopy(temp, 0, bufferedInputStream, size, n)
                    size += n
                }

                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeByteArray(bufferedInputStream, 0, size, options)
                val (height: Int, width: Int) = options.run { outHeight to outWidth }
                var inSampleSize = 1

                // An image within both limits decodes at full size. Otherwise each ratio is
                // rounded with DecimalRounder.round and the smaller one wins. For example,
                // 1000x2000 against 600x800 gives ratios of about 1.67 and 2.5, so the rounded
                // 1.67 is used.
                if (height > reqHeight || width > reqWidth) {
                    val halfHeight: Int = DecimalRounder.round(height.toFloat() / reqHeight)
                    val halfWidth: Int = DecimalRounder.round(width.toFloat() / reqWidth)
                    inSampleSize = if (halfHeight < halfWidth) halfHeight else halfWidth
                }
                options.apply {
                    this.inSampleSize = inSampleSize
                    inJustDecodeBounds = false
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
                BitmapFactory.decodeByteArray(bufferedInputStream, 0, size, options)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
