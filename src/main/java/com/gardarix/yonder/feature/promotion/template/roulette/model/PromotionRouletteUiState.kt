/*
 * Bundles the roulette screen's toolbar title, its roulette panel state and an optional notice
 * block.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.model

data class PromotionRouletteUiState(
    val toolbarTitle: String,
    val roulette: PromotionTemplateRouletteUiState,
    val notices: PromotionTemplateRouletteNoticeUiState?,
)
