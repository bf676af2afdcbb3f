/*
 * Feeds each promotion info result to PromotionUiStateHandler; collectLatest cancels any handling
 * still suspended when a newer result arrives.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import kotlinx.coroutines.flow.collectLatest

internal class PromotionInfoObserver(private val fragment: PromotionNormalFragment) {
    suspend fun observe() {
        fragment.viewModel.promotionInfo.collectLatest(PromotionUiStateHandler(fragment)::handle)
    }
}
