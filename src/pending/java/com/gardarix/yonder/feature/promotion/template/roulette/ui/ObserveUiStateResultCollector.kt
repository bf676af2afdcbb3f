/*
 * Skips emissions while the view model is loading; otherwise it logs a state-enter event, sets the
 * result to Loading, runs startPromotionRoulettePipeline and publishes its result.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import app.viewer.benefit.PromotionPipeData
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.eventlog.core.logEvent

internal suspend fun PromotionRouletteFragment.collectObserveUiStateResult(
    results: PromotionPipeData,
) {
    val isLoading = getViewModel().isLoading.value
    if (isLoading) {
        return
    }
    // Logging is skipped when the fragment has no context.
    context?.let { logEvent(it) { stateEnterEventLogger() } }
    getViewModel().setPromotionResult(
        result = DataResult.Loading,
    )
    val result = startPromotionRoulettePipeline.execute(
        results,
    )
    getViewModel().setPromotionResult(
        result = result,
    )
}
