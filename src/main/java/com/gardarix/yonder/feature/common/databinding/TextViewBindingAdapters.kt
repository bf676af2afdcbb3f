/*
 * Binding adapters and helpers that turn model values into TextView content. They cover remaining
 * time and countdown strings from plural resources, file sizes and compact counts, templated text
 * with per-placeholder font and color spans, an icon-prefixed label, HTML, bullet lists, formatted
 * dates and joined lists. Some adapters return early on null, blank or zero input and leave the
 * previous text in place. setHtmlText, setJoinedText and setTextFromItems instead replace it, with
 * null or an empty string. setTextWithIcon delegates to setTextWithImageSpan, and setTextFromItems
 * delegates to setJoinedText.
 */
@file:JvmName("TextViewBindingAdapters")

package com.gardarix.yonder.feature.common.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import app.model.Genre
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.feature.common.DrawableRes
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.extension.formatDate
import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState
import com.gardarix.yonder.feature.common.uistate.StateBadge
import com.gardarix.yonder.feature.common.uistate.TypefaceSpan
import com.gardarix.yonder.feature.common.utils.DateFormatType
import com.gardarix.yonder.feature.common.utils.linkifyText
import com.gardarix.yonder.feature.common.view.span.BottomPaddingSpan
import com.gardarix.yonder.feature.common.view.span.ImprovedBulletSpan
import androidx.core.text.parseAsHtml
import format.NumberFormatUtil
import kotlin.math.roundToInt
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/** Returns the time remaining until [endTime] as days, hours or minutes followed by the "left" text, or null when none remains. */
@Suppress("MagicNumber")
fun formatRemainingTime(context: Context, endTime: Long): String? {
    // If the end time has passed, diff is negative, every unit is zero or below, and the result is
    // null.
    val diff = endTime - System.currentTimeMillis()

    val days = TimeUnit.MILLISECONDS.toDays(diff).toInt()
    // hours is the remainder within the current day and minutes the remainder within the current
    // hour. Example: 1 day 3 h 20 min gives days=1, hours=3, minutes=20.
    val hours = TimeUnit.MILLISECONDS.toHours(diff % TimeUnit.DAYS.toMillis(1)).toInt()
    val minutes = TimeUnit.MILLISECONDS.toMinutes(diff % TimeUnit.HOURS.toMillis(1)).toInt()
    // All three plural strings are built up front, even though at most two are used.
    val day = context.resources.getQuantityString(StringIds.episode_authority_remain_time_day, days, days)
    val hour = context.resources.getQuantityString(StringIds.episode_authority_remain_time_hour, hours, hours)
    val minute = context.resources.getQuantityString(StringIds.episode_authority_remain_time_minute, minutes, minutes)
    val left = context.getString(StringResources.episode_authority_remain_time_left)

    val time =
        when {
            // At most two adjacent units are shown. Once days are present, minutes are dropped, so
            // the example above prints the day and hour strings only.
            days > 0 && hours > 0 -> "$day $hour"
            days > 0 && hours == 0 -> day
            hours > 0 && minutes > 0 -> "$hour $minute"
            hours > 0 && minutes == 0 -> hour
            // Under one hour only minutes are shown. Under one minute the function falls through
            // to null.
            minutes > 0 -> minute
            else -> return null
        }
    return "$time $left"
}

@Suppress("MagicNumber")
@JvmName("setFileSize")
@BindingAdapter("fileSize")
fun MaterialTextView.setFileSize(fileSize: Long) {
    // Units are decimal. For example, 2_500_000 shows 2.5 MB and 3e9 shows 3.0 GB. 50_000 gives
    // 0.05, which is raised to 0.1 MB. Negative sizes also show 0.1 MB.
    this.text = when {
        fileSize == 0L -> context.getString(StringResources.common_file_size_mb, 0F)
        // The Long is converted to Float for this comparison, so sizes near 1e9 are compared with
        // float precision.
        fileSize < 1e9F -> context.getString(StringResources.common_file_size_mb, (fileSize / 1e6F).let { if (it < 0.1F) 0.1F else it })
        else -> context.getString(StringResources.common_file_size_gb, (fileSize / 1e9F).let { if (it < 0.1F) 0.1F else it })
    }
}

@Suppress("MagicNumber")
@JvmName("setCompactCount")
@BindingAdapter("compactCount")
fun MaterialTextView.setCompactCount(number: Number) {
    val value = number.toLong()
    this.text = when {
        // Values below 950, including negatives, print as they are. Up to 949_999 the value is
        // divided by 1000, for example 12_345 becomes 12.345. It is passed through roundDecimal,
        // printed with at most one fraction digit and given a K suffix. Larger values go to
        // formatCompact.
        value < 950 -> value.toString()
        value < 950_000 -> DecimalFormat("#,###.#").format(NumberFormatUtil.roundDecimal(value / 1000.0)) + "K"
        else -> NumberFormatUtil.formatCompact(value)
    }
}

/** Shows the imminent-deadline text below one day, otherwise the remaining day count. */
fun MaterialTextView.setCountdownDealDay(days: Int) {
    // Zero or negative days show the imminent-deadline text.
    text = if (days < 1) {
        context.getString(StringResources.countdown_deal_deadline_imminent)
    } else {
        context.resources.getQuantityString(StringIds.title_detail_countdown_deal_day, days, days)
    }
}

@JvmName("setStyledText")
@BindingAdapter("styledText")
fun TextView.setStyledText(uiState: FontColorReplaceDataUiState?) {
    // A null state leaves the current text untouched.
    uiState ?: return
    when (uiState.template) {
        null -> {
            text = uiState.plainText
        }

        else -> {
            val spannableBuilder = SpannableStringBuilder(uiState.template)
            // Each pass of the loop replaces the first remaining occurrence of the key and spans
            // exactly the inserted data. This way every occurrence gets its own typeface span and,
            // if a color is set, a color span.
            uiState.value?.forEach { (key, value) ->
                // replace 반복을 위해
                while (spannableBuilder.contains(key)) {
                    val newTypeface = g1.f_2.b(value.fontWeight.resId, context)
                    val start = spannableBuilder.indexOf(key)
                    spannableBuilder.replace(start, start + key.length, value.data)
                    spannableBuilder.setSpan(
                        TypefaceSpan(newTypeface),
                        start,
                        start + value.data.length,
                        SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                    // The color span is added only when fontColor is present. Otherwise the text
                    // keeps the view's color.
                    value.fontColor?.let { fontColor ->
                        spannableBuilder.setSpan(
                            ForegroundColorSpan(fontColor.toInt()),
                            start,
                            start + value.data.length,
                            SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE,
                        )
                    }
                }
            }

            // The text is set only after every replacement, then each entry that has a hyperlink
            // is linkified against its inserted data.
            text = SpannableString.valueOf(spannableBuilder)
            uiState.value?.forEach { (_, value) ->
                value.hyperlink?.let { link -> linkifyText(value.data, link) }
            }
        }
    }
}

/**
 * Sets the text by joining a list of values with a separator.
 * Falls back to empty string if the list is null.
 */
@JvmName("setJoinedText")
@BindingAdapter("items", "separator")
fun <T> TextView.setJoinedText(items: List<T>?, separator: String) {
    // A null list clears the text to an empty string. Each element is shown through its toString.
    text = items?.joinToString(separator) ?: ""
}

fun TextView.setTextWithImageSpan(text: String?, drawable: Drawable?, translateX: Float, translateY: Float) {
    val spannable = SpannableStringBuilder(text ?: "")
    drawable?.let { d ->
        val dx = translateX.roundToInt()
        // The Y offset is negated. For example, translateX 3.4 gives dx 3 and translateY 2.6 gives
        // dy -3. The bounds then become intrinsic width + 3 by intrinsic height - 3, with the
        // insets on the right and bottom.
        val dy = (0f - translateY).roundToInt()
        val inset = InsetDrawable(d, 0, 0, dx, dy).apply {
            setBounds(0, 0, d.intrinsicWidth + dx, d.intrinsicHeight + dy)
        }
        // The leading "I" is a placeholder character that the icon span replaces.
        val icon = ImageSpan(inset, ImageSpan.ALIGN_BASELINE).apply {
            // The icon is inserted directly before the text with no space and covers only index 0.
            // A null drawable skips this step, and the plain string is set.
            spannable.insert(0, "I")
            spannable.setSpan(this, 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    this.text = spannable
}

@JvmName("setTextWithIcon")
@BindingAdapter("text", "stateBadge", "translateX", "translateY")
fun MaterialTextView.setTextWithIcon(
    text: String?,
    stateBadge: Int,
    translateX: Float,
    translateY: Float,
) {
    when {
        // The NONE badge id or 0 means no icon, so the plain text is set.
        stateBadge == StateBadge.NONE.resId || stateBadge == 0 -> this.text = text
        else -> {
            val drawable = g1.f_2.a_2.a(resources, stateBadge, null)
            // If the drawable lookup returns null, neither branch runs and the previous text
            // stays.
            drawable?.let {
                // A drawable with no intrinsic width cannot size the span, so plain text is used.
                when (it.intrinsicWidth <= 0) {
                    true -> this.text = text
                    false -> setTextWithImageSpan(text, drawable, translateX, translateY)
                }
            }
        }
    }
}

@JvmName("setHtmlText")
@BindingAdapter("htmlText")
fun TextView.setHtmlText(html: String?) {
    // A null html string sets the text to null, clearing the view.
    text = html?.parseAsHtml()
}

@JvmName("setFormattedDate")
@BindingAdapter("format", "epochTime", "dateFormatType")
fun TextView.setFormattedDate(format: String?, epochTime: Long, dateFormatType: DateFormatType?) {
    // The format string gets the formatted date as its single argument. A null format shows the
    // date alone.
    val schedule = epochTime.formatDate(dateFormatType)
    text = format?.format(schedule) ?: schedule
}

@JvmName("setTextFromResource")
@BindingAdapter("textResId")
fun MaterialTextView.setTextFromResource(@StringRes resId: Int) {
    // An invalid id makes getString throw. runCatching swallows the exception and the text is left
    // unchanged.
    runCatching { context.getString(resId) }
        .getOrNull()
        ?.let { text = it }
}

@JvmName("setBulletList")
@BindingAdapter("items", "bottomPaddingPx")
fun MaterialTextView.setBulletList(items: List<String>?, bottomPaddingPx: Float?) {
    // A null list leaves the current text in place. An empty list sets empty text.
    items ?: return

    // Each item is parsed as HTML on its own, so markup cannot reach across items.
    val spannedList = items.mapTo(mutableListOf()) { item ->
        SpannableString.valueOf(item.parseAsHtml())
    }

    // The padding is truncated to an Int, so 7.9 becomes 7. Without a value, no padding span is
    // added.
    bottomPaddingPx?.toInt()?.let { paddingPx ->
        spannedList.forEach { spannable ->
            spannable.setSpan(
                BottomPaddingSpan(paddingPx),
                0,
                spannable.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }
    // Bullets are added only if the drawable loads with the view's theme.
    g1.f_2.a_2.a(resources, DrawableRes.ic_bullet, context.theme)?.let { bullet ->
        spannedList.forEach { spannable ->
            spannable.setSpan(
                ImprovedBulletSpan(
                    bulletDrawable = bullet,
                    bulletGap = ImprovedBulletSpan.STANDARD_GAP_WIDTH,
                    verticalOffset = (textSize - bullet.intrinsicHeight) / 2,
                ),
                0,
                spannable.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    val spannable = SpannableStringBuilder().apply {
        // Items are joined with a line break, so each item is its own paragraph with its own
        // bullet.
        spannedList.joinTo(buffer = this, separator = "\n")
    }
    text = spannable
}

@JvmName("setTextIfNotBlank")
@BindingAdapter("android:text")
fun TextView.setTextIfNotBlank(text: String?) {
    // Null or blank input keeps the previous text, unlike setHtmlText, which clears it.
    if (text.isNullOrBlank()) return
    this.text = text
}

@JvmName("setTextResourceIfNonZero")
@BindingAdapter("android:text")
fun TextView.setTextResourceIfNonZero(resId: Int) {
    // Zero keeps the previous text. A non-zero invalid id throws here because, unlike
    // setTextFromResource, nothing catches it.
    if (resId == 0) return
    text = context.getString(resId)
}

@JvmName("setTextFromItems")
@BindingAdapter("app_Genre_list", "android:divider")
fun MaterialTextView.setTextFromItems(items: List<Genre>?, separator: String) {
    // Genre names are joined by setJoinedText. A null list sets an empty string.
    items
        ?.map { it.name }
        ?.let { q -> setJoinedText(q, separator) }
        ?: run { text = "" }
}
