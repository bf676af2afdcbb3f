/*
 * Both directions round to the nearest int: at density 2.75, 10 dp is 27.5 and gives 28 px, and 28
 * px is about 10.18 and gives 10.
 */
package util

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to device pixels for the given context's display.
 */
fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()

@JvmName("intDpToPx")
fun Int.dpToPx(context: Context): Int = dpToPx(this, context)

/**
 * Converts device pixels to the CSS pixels the reader page works in (device pixels over density).
 */
fun Int.px(context: Context): Int = (this / context.resources.displayMetrics.density).roundToInt()
