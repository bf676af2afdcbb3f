/*
 * Collapses long text to a set number of lines, ends it with an optional ellipsis and a styled
 * label, and shows the full text when tapped. Attributes read once in init set the line limit, the
 * overflow mode and the label's look. setText and width changes both feed truncateToLines, which
 * measures with StaticLayout and stores the collapsed result in displayedText.
 * applyTextAndMaxLines is the one place that pushes originalText or displayedText to the
 * superclass with the matching line limit. Public line-limit and ellipsize setters are blocked so
 * that limit stays under this class's control.
 */
package com.gardarix.yonder.feature.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatTextView
import com.gardarix.yonder.feature.common.AttrRes
import com.gardarix.yonder.feature.common.StyleableIds
import g1.f_2

/**
 * A custom TextView that displays truncated text with a "Read more" option.
 *
 * This view automatically truncates long text to fit within a maximum number of lines.
 * If the text exceeds the limit, it shows a "Read more" indicator at the end and
 * allows the user to expand/collapse the text by tapping anywhere on the view.
 *
 * ## Basic Usage
 * ```xml
 * <com.gardarix.yonder.feature.common.view.ReadMoreTextView
 *     android:id="@+id/descriptionTextView"
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     app:readMoreMaxLines="2"
 *     app:readMoreText="Read more" />
 * ```
 *
 * @see setText
 * @see setExpanded
 * @see OnStateChangeListener
 */
class ReadMoreTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs, AttrRes.readMoreTextViewStyle) {
    // Attributes
    private var maxLines: Int = 2
    /**
     * Ellipsis puts U+2026 before the label, while Clip adds nothing.
     */
    private var overflow: Overflow = Overflow.Ellipsis
    /**
     * Spaces are swapped for non-breaking ones in init so the label measures and draws as one run;
     * null or empty means no label and no separating space.
     */
    private var readMoreText: String?
    private var typeface: Typeface?
    private var textSize: Int = -1
    /**
     * This stays null unless the text appearance or readMoreTextColor supplies a value, in which
     * case the span sets no label colour of its own.
     */
    private var textColor: ColorStateList? = null
    private var textStyle: Int = 0
    private var fontFamily: String? = null
    /**
     * Only drawing is affected, so the underline is left out of the paint used to measure the
     * label.
     */
    private var underline: Boolean = false
    /**
     * When true, the view installs its own click listener that toggles expansion, and
     * setOnClickListener then always throws.
     */
    private var toggleEnabled: Boolean = true

    // View properties
    private var expanded: Boolean = false
    /**
     * Property initializers run after the superclass constructor, so these capture any text the
     * TextView constructor already set from XML.
     */
    private var originalText: CharSequence? = text
    private var displayedText: CharSequence? = text
    /**
     * The buffer type is kept from the last setText call and reused on every re-apply, so
     * expanding or collapsing keeps the caller's buffer type.
     */
    private var bufferType: BufferType? = null

    enum class Overflow(val value: Int) {
        Clip(1),
        Ellipsis(2)
    }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, StyleableIds.ReadMoreTextView, AttrRes.readMoreTextViewStyle, 0
        )

        maxLines = typedArray.getInt(
            StyleableIds.ReadMoreTextView_readMoreMaxLines, 2
        )
        val overflowInt = typedArray.getInt(
            StyleableIds.ReadMoreTextView_readMoreOverflow, Overflow.Ellipsis.value
        )
        // first throws NoSuchElementException when the XML value matches neither 1 nor 2.
        overflow = Overflow.values().first {
            it.value == overflowInt
        }
        readMoreText = typedArray.getString(
            StyleableIds.ReadMoreTextView_readMoreText
        )?.replace(' ', '\u00A0') // '\u00A0': non-breaking space
        val textAppearanceId = typedArray.getResourceId(
            StyleableIds.ReadMoreTextView_readMoreTextAppearance, 0
        )
        // Text appearance values are read first and act as defaults, and the readMore* attributes
        // read afterwards override them one by one. Example: an appearance of 16sp with
        // readMoreTextSize 12sp ends as 12sp in pixels.
        if (textAppearanceId != 0) {
            val textAppearanceAttrs = context.obtainStyledAttributes(
                textAppearanceId, R.styleable.TextAppearance
            )
            textSize =
                textAppearanceAttrs.getDimensionPixelSize(
                    R.styleable.TextAppearance_android_textSize, textSize
                )
            textColor = textAppearanceAttrs.getColorStateList(
                R.styleable.TextAppearance_android_textColor
            ) ?: textColor
            textStyle = textAppearanceAttrs.getInt(
                R.styleable.TextAppearance_android_textStyle, textStyle
            )
            // An explicit fontFamily wins. Otherwise the typeface enum maps 1, 2 and 3 to a family
            // name, and any other value leaves no family.
            fontFamily = textAppearanceAttrs.getString(
                R.styleable.TextAppearance_android_fontFamily
            ) ?: when (
                textAppearanceAttrs.getInt(
                    R.styleable.TextAppearance_android_typeface, 0
                )
            ) {
                1 -> {
                    "sans"
                }

                2 -> {
                    "serif"
                }

                3 -> {
                    "monospace"
                }

                else -> {
                    null
                }
            }
            textAppearanceAttrs.recycle()
        }
        // If neither source gives a size, -1 remains and means unset.
        textSize = typedArray.getDimensionPixelSize(
            StyleableIds.ReadMoreTextView_readMoreTextSize, textSize
        )
        textColor = typedArray.getColorStateList(
            StyleableIds.ReadMoreTextView_readMoreTextColor
        ) ?: textColor
        textStyle = typedArray.getInt(
            StyleableIds.ReadMoreTextView_readMoreTextStyle, textStyle
        )
        // This uses the same mapping as the text appearance, except that an unset or unknown
        // typeface keeps the family from the appearance instead of clearing it.
        fontFamily = typedArray.getString(
            StyleableIds.ReadMoreTextView_readMoreFontFamily
        ) ?: when (
            typedArray.getInt(
                StyleableIds.ReadMoreTextView_readMoreTypeface, 0
            )
        ) {
            1 -> {
                "sans"
            }

            2 -> {
                "serif"
            }

            3 -> {
                "monospace"
            }

            else -> {
                fontFamily
            }
        }
        // readMoreFontFamily is read again here, this time as a resource id, with -1 when absent.
        // The result is applied through CustomTypefaceSpan on top of the family named in the
        // TextAppearanceSpan.
        typeface = f_2.b(
            typedArray.getResourceId(
                StyleableIds.ReadMoreTextView_readMoreFontFamily,
                -1
            ),
            context
        )
        underline = typedArray.getBoolean(
            StyleableIds.ReadMoreTextView_readMoreTextUnderline, false
        )
        toggleEnabled = typedArray.getBoolean(
            StyleableIds.ReadMoreTextView_readMoreToggleEnabled, toggleEnabled
        )

        typedArray.recycle()

        // Apply the toggle OnClickListener if toggle is enabled
        if (toggleEnabled) {
            // Installing through super skips this class's own setOnClickListener check, which
            // would reject the call while the toggle is enabled.
            check(!hasOnClickListeners()) {
                "The app:readMoreToggleEnabled attribute must be set to false to use custom OnClickListener"
            }
            super.setOnClickListener {
                setExpanded(!expanded)
            }
        }

        // Apply the text if it was set in XML
        if (originalText != null) {
            // A view under construction has width 0, so this shows the text uncut; onSizeChanged
            // does the real truncation once a width exists.
            applyTextAndMaxLines()
        }
    }

    /**
     * The full text is stored first, and then the collapsed version is rebuilt for the current
     * width.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        originalText = text
        bufferType = type

        val textForTruncation = text ?: ""
        truncateToLines(width, textForTruncation)
        // truncateToLines already calls applyTextAndMaxLines()
    }

    /**
     * The collapsed line limit and overflow are set only through super calls in
     * applyTextAndMaxLines, so every call through this override throws.
     */
    override fun setEllipsize(where: TextUtils.TruncateAt?) {
        throw IllegalStateException(
            "The android:ellipsize attribute and setEllipsize(TextUtils.TruncateAt where) " +
                    "function are not supported. If you want to change ellipsize in the " +
                    "collapsed state, please use the app:readMoreOverflow attribute."
        )
    }

    override fun setMaxLines(maxlines: Int) {
        throw IllegalStateException(
            "The android:maxLines attribute and setMaxLines(int maxLines) function are " +
                    "not supported. If you want to change maximum lines in the collapsed state, " +
                    "please use the app:readMoreMaxLines attribute."
        )
    }

    override fun setLines(lines: Int) {
        throw IllegalStateException(
            "The android:singleLine attribute and android:lines attribute and setLines(int lines) " +
                    "function are not supported. If you want to change maximum lines in the " +
                    "collapsed state, please use the app:readMoreMaxLines attribute."
        )
    }

    /**
     * With the toggle enabled, this throws even for a null listener. With it disabled, callers own
     * the click and must call setExpanded themselves.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        check(!toggleEnabled) {
            "The app:readMoreToggleEnabled attribute must be set to false to use custom OnClickListener"
        }
        super.setOnClickListener(l)
    }

    /**
     * Only a width change triggers a rebuild, because truncation depends on width alone. The
     * height change caused by expanding therefore does not re-truncate.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuild truncated content if width changed
        if (w != oldw) {
            val currentOriginalText = originalText
            if (currentOriginalText != null) {
                truncateToLines(w, currentOriginalText)
            }
        }
    }

    /**
     * Control the expanded / collapsed state programmatically.
     */
    fun setExpanded(expanded: Boolean) {
        // Only the stored texts are re-applied, since displayedText is already computed and
        // toggling does no measuring.
        if (this.expanded != expanded) {
            this.expanded = expanded
            applyTextAndMaxLines()
        }
    }

    /**
     * Listen for expansion state changes; the listener is currently not used.
     */
    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        // no-op
    }

    interface OnStateChangeListener

    /**
     * Measures text at the content width and stores in displayedText either the text itself or a
     * cut version ending in the extra string and the label. It then always applies the result.
     */
    private fun truncateToLines(
        width: Int,
        text: CharSequence
    ) {
        // The content width excludes horizontal padding. A value of zero or less means the view is
        // not laid out yet, and a non-positive readMoreMaxLines disables collapsing.
        val w = width - (paddingLeft + paddingRight)
        if (w <= 0 || maxLines <= 0) {
            displayedText = text
            applyTextAndMaxLines()
            return
        }
        val pTvPaint: TextPaint = paint

        // The layout uses the view's own paint, spacing and padding flag with no line limit, so
        // lineCount is the true number of lines the full text takes.
        val fullLayout = StaticLayout.Builder
            .obtain(text, 0, text.length, pTvPaint, w)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .setEllipsize(null)
            .setEllipsizedWidth(w)
            .setMaxLines(Int.MAX_VALUE)
            .build()

        // Example: with maxLines 2 and text that wraps to 3 lines, the else branch runs and cuts
        // at the end of line index 1.
        if (fullLayout.lineCount <= maxLines) {
            displayedText = text
        } else {
            val spannableStringBuilder = SpannableStringBuilder()
            val lastLineIndex = maxLines - 1
            // getLineVisibleEnd excludes trailing whitespace, so the cut point ignores spaces at
            // the end of the last kept line.
            val lastLineEnd = fullLayout.getLineVisibleEnd(lastLineIndex)

            if (text.length > lastLineEnd) {
                // Example: Ellipsis mode with a label gives an ellipsis followed by a non-breaking
                // space, and Clip mode with no label gives an empty string.
                val extra = buildString {
                    if (overflow == Overflow.Ellipsis) append('\u2026') // Append Unicode Ellipsis
                    if (!readMoreText.isNullOrEmpty()) append('\u00A0')
                }

                // Calculate the width of the ellipsis
                val extraLayout = StaticLayout.Builder
                    .obtain(extra, 0, extra.length, pTvPaint, w)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0F, 1F)
                    .setIncludePad(true)
                    .setEllipsize(null)
                    .setEllipsizedWidth(w)
                    .setMaxLines(Int.MAX_VALUE)
                    .build()
                val extraWidth = extraLayout.getLineWidth(0).toInt()

                // Calculate the width and text of readMoreText using original parameters
                val adjustedReadMoreTextSize =
                    if (textSize > super.getTextSize().toInt()) super.getTextSize().toInt() else textSize
                // The label size is capped at the view's text size, so the label is never larger
                // than the body text. An unset size of -1 stays -1, and the span leaves the size
                // alone.
                val textAppearanceSpan = TextAppearanceSpan(
                    fontFamily,
                    textStyle,
                    adjustedReadMoreTextSize,
                    textColor,
                    null
                )
                val underlineSpan = if (underline) UnderlineSpan() else null
                val typefaceSpan = CustomTypefaceSpan(typeface)
                val readMoreSpans = listOfNotNull(
                    textAppearanceSpan,
                    underlineSpan,
                    typefaceSpan
                ).toTypedArray()

                val readMoreSpannableStringBuilder = SpannableStringBuilder()
                    .apply {
                        // The local copy lets the null check smart-cast the mutable property.
                        val readMoreTextLocal = readMoreText
                        if (!readMoreTextLocal.isNullOrEmpty()) {
                            val spans = readMoreSpans.copyOf()
                            val start = length
                            append(readMoreTextLocal)
                            spans.forEach { span ->
                                setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                val readMoreWithSpans = SpannedString(readMoreSpannableStringBuilder)
                // This paint copies the view paint and then applies the same size, style and
                // typeface as the label spans, so readMoreWidth matches how the label will draw.
                val readMorePaint = TextPaint().apply {
                    set(pTvPaint)
                    textAppearanceSpan.updateMeasureState(this)
                    typefaceSpan.updateMeasureState(this)
                }
                val readMoreLayout = StaticLayout.Builder
                    .obtain(readMoreWithSpans, 0, readMoreWithSpans.length, readMorePaint, w)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0F, 1F)
                    .setIncludePad(true)
                    .setEllipsize(null)
                    .setEllipsizedWidth(w)
                    .setMaxLines(Int.MAX_VALUE)
                    .build()
                val readMoreWidth = readMoreLayout.getLineWidth(0).toInt()

                // This covers the whole last kept line, including any trailing whitespace.
                val lastLineSubTextLength = fullLayout.getLineEnd(lastLineIndex) -
                        fullLayout.getLineStart(lastLineIndex)
                val lastLineSubText = text.subSequence(
                    fullLayout.getLineStart(lastLineIndex),
                    fullLayout.getLineEnd(lastLineIndex)
                )

                // Trim the sub-text of the last line to fit the remaining width
                val remainingWidth = w - (extraWidth + readMoreWidth)
                // Each pass removes one more character from the end of the last line, until the
                // line measures narrower than the width left by the extra string and the label, or
                // until nothing is left. Example: w 300 with extra 10 and label 70 leaves 220, so
                // a last line measuring 280 loses characters until it measures under 220.
                var plusCharCount = -1
                do {
                    plusCharCount++
                    val oldSubText = lastLineSubText.subSequence(
                        0, lastLineSubTextLength - plusCharCount
                    ).toString()
                    val subLabelWidth = pTvPaint.measureText(oldSubText)
                } while (plusCharCount < lastLineSubTextLength && subLabelWidth >= remainingWidth)

                // Check if the last character is a surrogate character and if it needs to be removed
                val endCheckChar =
                    lastLineSubText.getOrNull(lastLineSubTextLength - plusCharCount - 1)
                val beginCheckChar =
                    lastLineSubText.getOrNull(lastLineSubTextLength - plusCharCount)
                // When the last kept character is a surrogate and the first removed one is not a
                // high surrogate, the cut moves back to just before the last high surrogate in the
                // kept text. This drops the pair whole.
                if (endCheckChar != null &&
                    endCheckChar in '\uD800'..'\uDFFF' &&
                    beginCheckChar != null &&
                    !Character.isHighSurrogate(beginCheckChar)
                ) {
                    // Remove the last character (possibly a surrogate) based on UTF-16
                    val beforeSubText = lastLineSubText
                        .subSequence(0, lastLineSubTextLength - plusCharCount)
                        .toString()

                    // Cut back to the last high surrogate based on UTF-16
                    if (beforeSubText.isNotEmpty()) {
                        plusCharCount = lastLineSubTextLength - beforeSubText
                            .indexOfLast { char ->
                                Character.isHighSurrogate(char)
                            }
                    }
                }

                // Append sub-text, extra, and readMoreText
                spannableStringBuilder.append(
                    text.subSequence(0, lastLineEnd - plusCharCount)
                )
                // The order is kept text, then the ellipsis and separator in the view's own style,
                // then the styled label. The label spans were set on a separate builder, so they
                // cover only the label.
                spannableStringBuilder.append(extra)
                spannableStringBuilder.append(readMoreWithSpans)
            } else {
                spannableStringBuilder.append(text)
            }
            // applyTextAndMaxLines still limits the collapsed view to maxLines, so the ellipsis
            // and label sit at the end of the last shown line.
            displayedText = SpannedString(spannableStringBuilder)
        }

        // This runs on every path, so new text or a new width shows at once in the current
        // expanded state.
        applyTextAndMaxLines()
    }

    /**
     * Expanded shows originalText with no line limit, and collapsed shows displayedText limited to
     * maxLines.
     */
    private fun applyTextAndMaxLines() {
        if (expanded) {
            super.setText(originalText, bufferType)
            super.setMaxLines(Int.MAX_VALUE)
        } else {
            super.setText(displayedText, bufferType)
            super.setMaxLines(maxLines)
        }
    }
}
