/*
 * Holds one replaceable text fragment with its optional colour int, weight and link.
 */
package com.gardarix.yonder.feature.common.uistate

import androidx.annotation.ColorInt

data class FontColorReplaceDataUiStateItem(
    val data: String,
    @ColorInt
    val fontColor: Int?,
    val fontWeight: FontWeight = FontWeight.MEDIUM,
    val hyperlink: String? = null,
)
