package com.gardarix.yonder.feature.promotion.template.normal.ui

import app.viewer.benefit.PromotionPipeData
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.eventlog.core.logEvent

internal class PromotionResultAction(
    private val fragment: PromotionNormalFragment,
) : suspend (PromotionPipeData) -> Unit {

    override suspend fun invoke(input: PromotionPipeData) {
        // While a promotion result is loading, the click is neither logged nor processed.
        if (fragment.viewModel.isPromotionLoading.value) return

        // No event is logged when the fragment has no context.
        fragment.context?.logEvent(EventLoggerLambda(fragment))

        // Loading is set first so the UI reflects progress before the pipeline suspends.
        fragment.viewModel.setPromotionResult(DataResult.Loading)
        // The pipeline's result is never null (see StartPromotionNormalPipelineUseCase).
        @Suppress("UNCHECKED_CAST")
        fragment.viewModel.setPromotionResult(fragment.startPromotionJoinPipelineUseCase.invoke(input) as DataResult<PromotionPipeData>)
    }
}
