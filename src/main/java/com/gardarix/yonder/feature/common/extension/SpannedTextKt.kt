/*
 * Converts Android spanned text to a Compose AnnotatedString: it copies the plain text, then maps
 * bold, italic, underline and foreground-color spans to matching SpanStyles over the same ranges.
 */
package com.gardarix.yonder.feature.common.extension

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

@Suppress("CyclomaticComplexMethod")
fun Spanned.toAnnotatedString(): AnnotatedString {
    val builder = AnnotatedString.Builder()
    val text = this.toString()
    builder.append(text)

    // Requesting Any collects spans of every type; unsupported ones map to null below and are
    // skipped.
    val spans = getSpans(0, length, Any::class.java)
    spans.forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        // A StyleSpan with any other style value, such as Typeface.NORMAL, yields no style.
        val style = when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Italic,
                )
                else -> null
            }
            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
            else -> null
        }
        // Overlapping spans are each added separately, so bold over 0..5 and italic over 2..8
        // leave 2..5 with both.
        if (style != null) {
            builder.addStyle(style, start, end)
        }
    }

    return builder.toAnnotatedString()
}
