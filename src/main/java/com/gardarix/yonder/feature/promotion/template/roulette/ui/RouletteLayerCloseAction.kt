/*
 * Callback that finishes the fragment's activity, if one is attached.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

internal class RouletteLayerCloseAction(
    private val fragment: PromotionRouletteFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
