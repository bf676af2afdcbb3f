/*
 * formatCompact divides by the unit, rounds the quotient with roundDecimal, and lets DecimalFormat
 * drop a trailing zero; toPixelSize rounds half away from zero, so -2.5 gives -3.
 */
package format

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Number formats the text bindings share: one decimal place, and counts in compact form.
 */
object NumberFormatUtil {
    /** [value] rounded half up to one decimal place. */
    @JvmStatic
    fun roundDecimal(value: Double): Double = BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toDouble()

    /** Below 950 as it is; then in thousands (K), millions (M) or billions (B) with one decimal. */
    @JvmStatic
    fun formatCompact(count: Long): String {
        val (divisor, unit) = when {
            // The cut-offs at 950 let a value that rounds up move to the next unit: 950 gives
            // 0.95, which rounds to 1.0 and shows as "1K", and 1,250,000 gives 1.25, then 1.3,
            // shown as "1.3M".
            count < 950L -> return count.toString()
            count < 950_000L -> 1e3 to "K"
            count < 950_000_000L -> 1e6 to "M"
            else -> 1e9 to "B"
        }
        return DecimalFormat("#,###.#").format(roundDecimal(count / divisor)) + unit
    }

    /** [value] in pixels rounded to a whole pixel size, as Resources.getDimensionPixelSize rounds. */
    @JvmStatic
    fun toPixelSize(value: Float): Int = (value + if (value < 0f) -0.5f else 0.5f).toInt()
}
