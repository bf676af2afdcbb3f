/*
 * A text view that restyles every text it is given. setText strips existing spans and one leading
 * space, adds colour, style and size spans over each occurrence of each highlight string, and can
 * put a drawable in front. Each setter stores its value and then sets the current text again, so
 * the new settings apply to the text already shown.
 */
package com.gardarix.yonder.feature.common.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.feature.common.StyleableIds
import com.gardarix.yonder.feature.common.view.span.CenteredImageSpan
import com.gardarix.yonder.feature.common.extension.indexOfAll

class HighlightTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    MaterialTextView(context, attrs, 0) {

    /**
     * The values 0 and -1 mean unset. There is no colour span while the colour is transparent (0),
     * and no style or size span while those stay -1.
     */
    private var highlightColor: Int = 0
    private var highlightStyle: Int = -1
    private var highlightSize: Int = -1
    private var highlightTexts = listOf<String>()
    private var prefixDrawableResId: Int = 0
    private val prefixDrawablePaddingStart: Int
    private val prefixDrawablePaddingEnd: Int

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.HighlightTextView).apply {
            highlightColor = getColor(StyleableIds.HighlightTextView_highlightTextColor, 0)
            highlightSize = getDimensionPixelSize(StyleableIds.HighlightTextView_highlightTextSize, -1)
            // The style attribute is read as text and parsed to an int, which StyleSpan takes as a
            // Typeface style, such as 1 for bold.
            highlightStyle = getString(StyleableIds.HighlightTextView_highlightTextStyle)?.toInt() ?: -1
            highlightTexts =
                listOf(getString(StyleableIds.HighlightTextView_highlightText) ?: "")
            prefixDrawableResId = getResourceId(StyleableIds.HighlightTextView_prefixDrawableResId, 0)
            prefixDrawablePaddingStart = getDimensionPixelSize(StyleableIds.HighlightTextView_prefixDrawablePaddingStart, 0)
            prefixDrawablePaddingEnd = getDimensionPixelSize(StyleableIds.HighlightTextView_prefixDrawablePaddingEnd, 0)
            recycle()
        }
    }

    /**
     * Unlike the platform method, this does not call super. It sets only the span colour, not the
     * selection highlight.
     */
    override fun setHighlightColor(@ColorInt color: Int) {
        highlightColor = color
        text?.let { setText(it) }
    }

    fun setHighlightTextSet(vararg highlightTextSet: String) {
        setHighlightTextList(highlightTextSet.toList())
    }

    fun setHighlightText(highlightText: String) {
        setHighlightTextList(listOf(highlightText))
    }

    fun setHighlightTextList(highlightTextList: List<String>) {
        highlightTexts = highlightTextList
        this.text?.let { setText(it) }
    }

    fun setPrefixDrawableResId(@DrawableRes resId: Int?) {
        prefixDrawableResId = resId ?: 0
        this.text?.let { setText(it) }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        if (text == null || text.isEmpty()) {
            super.setText(text, type)
            return
        }
        // Spans carried over from the given text are removed, so only this view's spans remain.
        // This includes removing the prefix image left by an earlier call.
        var spannableString = SpannableString(text)

        spannableString.getSpans(0, spannableString.length, Any::class.java).forEach {
            spannableString.removeSpan(it)
        }
        // When the current text is set again, dropping one leading space removes the placeholder
        // inserted for a prefix drawable, so spaces do not pile up. A text that starts with its
        // own space loses that space too.
        if (spannableString.first() == ' ') {
            spannableString = SpannableString.valueOf(spannableString.removeRange(0, 1))
        }

        // The list is still unset while the superclass constructor calls setText
        for (highlightText in highlightTexts.orEmpty()) {
            val stringIndexs = spannableString.toString().indexOfAll(highlightText)
            stringIndexs.forEach { startIndex ->
                if (highlightColor != Color.TRANSPARENT) {
                    spannableString.setSpan(
                        ForegroundColorSpan(highlightColor),
                        startIndex,
                        startIndex + highlightText.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }

                if (highlightStyle != -1) {
                    spannableString.setSpan(
                        StyleSpan(highlightStyle),
                        startIndex,
                        startIndex + highlightText.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }

                if (highlightSize != -1) {
                    spannableString.setSpan(
                        AbsoluteSizeSpan(highlightSize, false),
                        startIndex,
                        startIndex + highlightText.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
        // A builder is needed because inserting the placeholder changes the text's length.
        val resultText = SpannableStringBuilder(spannableString)
        if (prefixDrawableResId != 0) {
            val imageSpan = CenteredImageSpan(prefixDrawableResId, context).apply {
                startOffset = prefixDrawablePaddingStart
                endOffset = prefixDrawablePaddingEnd
            }
            // This single space carries the image span, which receives the two padding attribute
            // values as its offsets.
            resultText.insert(0, " ")
            resultText.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        super.setText(resultText, type)
    }
}
