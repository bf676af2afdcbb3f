package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.usecase.common.pipeline.NoPipeInput

internal class ObserveLoginResultAction(
    private val fragment: PromotionNormalFragment,
) : suspend (NoPipeInput) -> Boolean {

    override suspend fun invoke(input: NoPipeInput): Boolean {
        // Skips the pipeline while a login result is loading; the result is true on both branches.
        return if (!fragment.viewModel.isLoginLoading.value) {
            // Loading is set first so observers see progress before the pipeline suspends.
            fragment.viewModel.setLoginResult(DataResult.Loading)
            fragment.viewModel.setLoginResult(fragment.startLoginPipeline.invoke(NoPipeInput))
            true
        } else {
            true
        }
    }
}
