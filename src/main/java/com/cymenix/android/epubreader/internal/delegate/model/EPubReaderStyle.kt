/*
 * Bundles the reader's display settings into one immutable value: padding, an optional font face,
 * size and line-height scales, layout, paging and transition choices, line breaking and theme
 * colours, plus an optional cfi and success and failure callbacks. The nested enums give each
 * choice a closed set of values.
 */
package com.cymenix.android.epubreader.internal.delegate.model

/**
 * The callbacks are constructor properties, so they take part in equals and hashCode; two styles
 * with equal settings but different lambda instances compare unequal.
 */
data class EPubReaderStyle(
    val contentPadding: Paddings,
    val fontFace: FontFace?,
    val fontSizeScale: Float,
    val layout: Layout,
    val lineBreak: LineBreak,
    val lineHeightScale: Float,
    val pageLayout: PageLayout,
    val pageTransition: PageTransition,
    val theme: Theme,
    val cfi: String? = null,
    val onSuccess: (() -> Unit)? = null,
    val onFail: ((String) -> Unit)? = null
) {
    enum class Layout {
        PAGE,
        SCROLL
    }

    enum class PageLayout {
        SINGLE,
        SPREAD
    }

    enum class PageTransition {
        NONE,
        SLIDE,
        CURL
    }

    enum class LineBreak {
        LETTER,
        WORD
    }

    data class Theme(
        val background: String,
        val forceApply: Boolean,
        val foreground: String,
        val contextMenuColor: String,
        val contextMenuTextColor: String
    )

    data class Paddings(
        val bottom: Int,
        val left: Int,
        val right: Int,
        val top: Int
    )

    data class FontFace(
        val src: String
    )
}
