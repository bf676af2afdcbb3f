/*
 * Finishes the host activity, and does nothing while the fragment has no activity.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

internal suspend fun PromotionRouletteFragment.collectFinish() {
    activity?.finish()
}
