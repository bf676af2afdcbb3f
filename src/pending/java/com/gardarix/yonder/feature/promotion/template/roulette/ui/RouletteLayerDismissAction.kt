/*
 * Callback finishing the fragment's host activity; skipped when none is attached.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

internal class RouletteLayerDismissAction(
    private val fragment: PromotionRouletteFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
