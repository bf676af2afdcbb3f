/*
 * Plays the roulette finish APNG asset on the binding's result view, suspending until
 * suspendAnimateApng returns.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import com.gardarix.yonder.feature.common.utils.suspendAnimateApng
import databinding.RouletteBinding

internal suspend fun playRouletteFinishAnimation(binding: RouletteBinding) {
    val finishAnimationFile = "roulette_finish_animation.png"
    binding.rouletteResult.suspendAnimateApng(finishAnimationFile, 1)
}
