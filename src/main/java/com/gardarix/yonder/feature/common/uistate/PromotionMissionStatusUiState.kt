/*
 * Carries a promotion mission's header, optional styled message and see-event action.
 */
package com.gardarix.yonder.feature.common.uistate

data class PromotionMissionStatusUiState(
    val header: String,
    val messageContent: FontColorReplaceDataUiState?,
    val onSeeEvent: () -> Unit,
)
