/*
 * Collects the view model's promotion results, passing each one to a RefreshOnDataAction bound to
 * this fragment.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

suspend fun PromotionNormalFragment.collectPromotionResults() {
    viewModel.promotionResultFlow.collect(RefreshOnDataAction(this))
}
