/*
 * Binding helpers that turn raw values into TextView content: plain or HTML text, string and
 * plural resources, dates, compact counts, file sizes, remaining time and a leading icon. Every
 * function here writes straight to the given view, except remainingTimeText, which returns a
 * string or null for the caller to set. setDrawableText resolves a resource id and hands the
 * drawable to setTextWithDrawable. setTextWithDrawable puts that drawable into an image span at
 * the start of the text. Number rounding, compact formatting and pixel conversion are delegated to
 * NumberFormatUtil.
 */
package com.gardarix.yonder.feature.common.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.DynamicDrawableSpan.ALIGN_BASELINE
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.gardarix.yonder.feature.common.utils.DateFormatType
import com.gardarix.yonder.feature.common.FontRes as FontResources
import com.gardarix.yonder.feature.common.StringIds as PluralResources
import com.gardarix.yonder.feature.common.StringResources
import format.NumberFormatUtil
import androidx.core.text.parseAsHtml as htmlToSpanned
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal fun setDrawableText(
    textView: TextView,
    text: String?,
    drawable: Int?,
    marginHorizontal: Float,
    marginBottom: Float,
) {
    // A null or 0 id means there is no icon, so the text is set on its own.
    if (drawable != null && drawable != 0) {
        val icon = ResourcesCompat.getDrawable(textView.resources, drawable, null)
        if (icon != null) {
            // A drawable with no intrinsic width, such as a plain color, cannot size a span, so
            // the text is shown without it.
            if (icon.intrinsicWidth <= 0) {
                textView.setText(text)
            } else {
                // marginHorizontal is passed on as the gap after the icon.
                setTextWithDrawable(textView, text, icon, marginHorizontal, marginBottom)
            }
        }
    } else {
        textView.setText(text)
    }
}

internal fun setDateFormat(textView: TextView, format: String?, timestamp: Long, dateFormatType: DateFormatType?) {
    // A null type falls back to DateFormatDefault, which yields DAY, and the pattern is applied in
    // the device locale.
    val dateFormatPattern = (dateFormatType ?: DateFormatDefault()).pattern
    val dateFormat = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
    val date = dateFormat.format(timestamp)

    // format is a format string that receives the formatted date as its argument; without one, the
    // bare date is shown.
    textView.text = format?.let { guide -> guide.format(date) } ?: date
}

internal fun setHtmlText(textView: TextView, text: String?) {
    textView.setText(text?.htmlToSpanned())
}

internal fun setStringResource(textView: TextView, stringResId: Int) {
    // 0 means no resource, so the current text is kept.
    if (stringResId == 0) {
        return
    }

    textView.text = textView.context.getString(stringResId)
}

internal fun setCompactNumber(textView: TextView, number: Number) {
    val count = number.toLong()
    // 950 미만은 그대로, 950,000 미만은 천 단위("K")로 표시합니다.
    textView.text = when {
        count < 950L -> count.toString()
        // The pattern keeps at most one fraction digit and groups thousands, so a rounded value of
        // 1.0 prints as "1K" without ".0".
        count < 950_000L -> DecimalFormat("#,###.#").format(NumberFormatUtil.roundDecimal(count / 1000.0)) + "K"
        else -> NumberFormatUtil.formatCompact(count)
    }
}

internal fun setCompactCount(textView: TextView, number: Number) {
    textView.text = NumberFormatUtil.formatCompact(number.toLong())
}

internal fun TextView.setCountdownDeal(dayCount: Int) {
    // Zero and negative day counts both show the deadline-imminent text; otherwise dayCount picks
    // the plural form and also fills its placeholder.
    text = if (dayCount < 1) {
        context.getString(StringResources.countdown_deal_deadline_imminent)
    } else {
        context.resources.getQuantityString(PluralResources.title_detail_countdown_deal_day, dayCount, dayCount)
    }
}

/**
 * Binds dynamically chosen Volte font style.
 */
internal fun TextView.setVolteTypeface(isVolteSemibold: Boolean) {
    typeface = ResourcesCompat.getFont(context, if (isVolteSemibold) FontResources.volte_semibold else FontResources.volte_medium)
}

internal fun <T> setJoinedText(textView: TextView, list: List<T>?, separator: String) {
    // A null list clears the text, and each element is joined by its toString.
    textView.text = list?.joinToString(separator) ?: ""
}

internal fun setTextWithDrawable(textView: TextView, text: String?, drawable: Drawable?, marginEnd: Float, marginBottom: Float) {
    val builder = SpannableStringBuilder(text)
    drawable?.let { icon ->
        val marginIntEnd = NumberFormatUtil.toPixelSize(marginEnd)
        // The bottom margin is negated, so a positive marginBottom becomes a negative inset and
        // the icon extends that far below the baseline the span is aligned to.
        val marginIntBottom = NumberFormatUtil.toPixelSize(0f - marginBottom)
        val insetDrawable = InsetDrawable(
            icon,
            0,
            0,
            marginIntEnd,
            marginIntBottom,
        ).apply {
            // The bounds add the insets to the intrinsic size, so the icon itself is drawn at its
            // natural size.
            setBounds(0, 0, icon.intrinsicWidth + marginIntEnd, icon.intrinsicHeight + marginIntBottom)
        }

        val imageSpan = ImageSpan(insetDrawable, ALIGN_BASELINE)
        builder.insert(0, "I") // "I"는 이미지 스팬이 들어갈 자리 표시자(placeholder)입니다.
        // The span covers only the placeholder, and the exclusive flags keep text typed next to it
        // out of the span.
        builder.setSpan(imageSpan, 0, 1, SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    textView.setText(builder)
}

internal fun setFileSize(textView: TextView, fileSize: Long) {
    // Sizes use decimal units: 1E6 bytes per MB and 1E9 bytes per GB.
    textView.text = when {
        fileSize == 0L -> {
            textView.context.getString(StringResources.common_file_size_mb, 0f)
        }

        fileSize.toFloat() < 1E9f -> {
            // Sizes are floored at 0.1, so 50,000 bytes shows 0.1 MB rather than 0.05, while
            // 250,000,000 bytes shows 250 MB.
            val size = if (fileSize != 0L) max(fileSize.toFloat() / 1E6f, 0.1f) else 0f
            textView.context.getString(StringResources.common_file_size_mb, size)
        }

        else -> {
            // For example, 2,500,000,000 bytes gives 2.5 GB.
            val size = if (fileSize != 0L) max(fileSize.toFloat() / 1E9f, 0.1f) else 0f
            textView.context.getString(StringResources.common_file_size_gb, size)
        }
    }
}

internal fun remainingTimeText(context: Context, time: Long): String? {
    val remainingTimeMillis = time - System.currentTimeMillis()

    // hours and minutes are the remainders within the current day and hour, so 1 day 3 h 20 min
    // gives days 1, hours 3 and minutes 20.
    val days = TimeUnit.MILLISECONDS.toDays(remainingTimeMillis).toInt()
    val hours = TimeUnit.MILLISECONDS.toHours(remainingTimeMillis % TimeUnit.DAYS.toMillis(1)).toInt()
    val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingTimeMillis % TimeUnit.HOURS.toMillis(1)).toInt()

    val dayText = context.resources.getQuantityString(PluralResources.episode_authority_remain_time_day, days, days)
    val hourText =
        context.resources.getQuantityString(PluralResources.episode_authority_remain_time_hour, hours, hours)
    val minuteText =
        context.resources.getQuantityString(PluralResources.episode_authority_remain_time_minute, minutes, minutes)
    val leftString = context.getString(StringResources.episode_authority_remain_time_left)

    // At most two adjacent units are shown, starting from the largest non-zero one, so minutes are
    // dropped once a day remains; a time already past, or less than one minute away, gives null.
    return when {
        days > 0 && hours > 0 -> "$dayText $hourText $leftString"
        days > 0 && hours == 0 -> "$dayText $leftString"
        hours > 0 && minutes > 0 -> "$hourText $minuteText $leftString"
        hours > 0 && minutes == 0 -> "$hourText $leftString"
        minutes > 0 -> "$minuteText $leftString"
        else -> null
    }
}
