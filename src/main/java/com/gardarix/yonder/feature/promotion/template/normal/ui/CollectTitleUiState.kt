/*
 * Collects title UI states, routing each one through the handle method of a TitleClickHandler
 * bound to this fragment.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

suspend fun PromotionNormalFragment.collectTitleUiState() {
    viewModel.titleUiStateFlow.collect(TitleClickHandler(this)::handle)
}
