package com.gardarix.yonder.feature.promotion.template.normal.ui

/**
 * Feeds the view model's promotion results flow to this fragment's observer.
 */
suspend fun PromotionNormalFragment.collectPromotionResults() {
    p5.b.E(viewModel.promotionResultsFlow, observePromotionResults())
}
