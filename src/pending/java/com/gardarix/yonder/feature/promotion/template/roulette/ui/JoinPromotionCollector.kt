/*
 * Turns a JoinPromotion into a Spin roulette state carrying its item count and pushes that state
 * to the fragment's view model.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import app.viewer.benefit.JoinPromotion
import com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionRouletteState

internal suspend fun PromotionRouletteFragment.collectJoinPromotion(data: JoinPromotion) {
    val spin = PromotionRouletteState.Spin(data.itemCount)
    getViewModel().updateRouletteUiState(
        uiState = spin,
    )
}
