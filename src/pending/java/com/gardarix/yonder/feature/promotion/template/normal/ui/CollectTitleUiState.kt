package com.gardarix.yonder.feature.promotion.template.normal.ui

/**
 * Feeds the view model's title UI state flow to this fragment's observer.
 */
suspend fun PromotionNormalFragment.collectTitleUiState() {
    p5.b.E(viewModel.titleUiStateFlow, observeTitleUiState())
}
