/*
 * Maps a FontColorReplaceData model to its UI state, turning each entry of the optional value map
 * into an item with a parsed colour int and an enum weight, while template and plainText pass
 * through unchanged.
 */
package com.gardarix.yonder.feature.common.uistate

import android.graphics.Color
import app.model.FontColorReplaceData

fun FontColorReplaceData.toFontColorReplaceUiState() = FontColorReplaceDataUiState(
    value = value?.mapValues {
        FontColorReplaceDataUiStateItem(
            data = it.value.data,
            fontColor = it.value.fontColor?.let(Color::parseColor),
            fontWeight = runCatching { FontWeight.valueOf(it.value.fontWeight ?: "") }.getOrDefault(FontWeight.MEDIUM),
            hyperlink = it.value.hyperlink,
        )
    },
    template = template,
    plainText = plainText,
)
