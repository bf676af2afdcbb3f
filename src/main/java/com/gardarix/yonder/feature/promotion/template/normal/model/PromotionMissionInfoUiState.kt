package com.gardarix.yonder.feature.promotion.template.normal.model

/**
 * Top-level UI State for promotion mission information pages.
 *
 * This data class represents the complete state of a promotional mission page,
 * containing all the necessary information to display mission details, rewards,
 * and interactive components.
 *
 * @param header Optional header text for the promotional page.
 * @param promotionKey Key of the promotion.
 * @param promotionComponents List of [PromotionComponentUiState] components that make up the page.
 */
data class PromotionMissionInfoUiState(
    val header: String?,
    val promotionKey: String,
    val promotionComponents: List<PromotionComponentUiState>,
)
