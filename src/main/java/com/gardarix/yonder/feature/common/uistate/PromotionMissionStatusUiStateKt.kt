package com.gardarix.yonder.feature.common.uistate

import app.viewer.benefit.PromotionMissionStatus

/**
 * Builds mission UI state; a null content gives a null messageContent, and onSeeEvent calls
 * onStartScheme only with a non-null landingSchemeUrl.
 */
fun PromotionMissionStatus.toUiState(
	onStartScheme: (String) -> Unit
) = PromotionMissionStatusUiState(
	header = header,
	messageContent = content?.toFontColorReplaceUiState(),
	onSeeEvent = {
		landingSchemeUrl?.let { url -> onStartScheme(url) }
	}
)
