/*
 * Maps every roulette state to the same item layout resource, whichever state is passed.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionRouletteState
import promotion.R

internal object RouletteLayerLayout : (PromotionRouletteState) -> Int {
    override fun invoke(state: PromotionRouletteState): Int = R.layout.item_promotion_template_roulette
}
