/*
 * Feeds throttled host state into collectObserveUiStateResult; collectLatest cancels a
 * still-running handler when a newer emission arrives.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import com.gardarix.yonder.feature.common.extension.throttle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PromotionRouletteFragment.collectObserveUiState() {
    getViewModel().promotionRouletteHostState.throttle().collectLatest { result ->
        collectObserveUiStateResult(results = result)
    }
}
