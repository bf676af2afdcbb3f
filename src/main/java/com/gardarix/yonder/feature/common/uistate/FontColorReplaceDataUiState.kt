/*
 * Pairs plain text with an optional template and a keyed item map.
 */
package com.gardarix.yonder.feature.common.uistate

data class FontColorReplaceDataUiState(
	val value: Map<String, FontColorReplaceDataUiStateItem>?,
	val template: String?,
	val plainText: String
)
