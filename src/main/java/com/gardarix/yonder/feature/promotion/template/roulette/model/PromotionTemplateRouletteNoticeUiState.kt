/*
 * Holds a notice block's parsed background color int and its description lines.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.model

data class PromotionTemplateRouletteNoticeUiState(
    val background: Int,
    val notices: List<String>,
)
